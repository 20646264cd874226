/*
 * Defines a block with no state properties whose logic lives in TeslaCoilBlockEntity. method_10123
 * creates that entity, and method_31645 wires TeslaCoilBlockEntity.serverTick to it as the ticker.
 * The shape is four stacked boxes, two blocks tall.
 */
package com.elnovik.block;

import com.elnovik.block.entity.TeslaCoilBlockEntity;
import com.elnovik.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class TeslaCoilBlock extends class_2237 {
    public static final MapCodec<TeslaCoilBlock> CODEC = method_54094(TeslaCoilBlock::new);

    /**
     * The boxes stack without gaps at 3.5, 11.5 and 25.5 sixteenths and narrow from 14 to 10 to 7
     * wide; the last two are the same width, and the top reaches 32, two blocks above the base.
     */
    private static final class_265 SHAPE = class_259.method_17786(
            class_2248.method_9541(1, 0, 1, 15, 3.5, 15),
            class_2248.method_9541(3, 3.5, 3, 13, 11.5, 13),
            class_2248.method_9541(4.5, 11.5, 4.5, 11.5, 25.5, 11.5),
            class_2248.method_9541(4.5, 25.5, 4.5, 11.5, 32, 11.5)
    );

    public TeslaCoilBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return SHAPE;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TeslaCoilBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                               class_2591<T> type) {
        // No ticker is returned while field_9236 is set, so serverTick is not called there.
        if (level.field_9236) return null;
        // The cast in the lambda relies on method_31618 matching type against
        // ModBlockEntities.TESLA_COIL.
        return method_31618(type, ModBlockEntities.TESLA_COIL,
                (lvl, pos, st, be) -> TeslaCoilBlockEntity.serverTick(lvl, pos, st,
                        (TeslaCoilBlockEntity) be));
    }
}
