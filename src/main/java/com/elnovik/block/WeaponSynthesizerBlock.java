/*
 * Defines a block backed by a WeaponFabricatorBlockEntity, which is ticked through its serverTick.
 * Both interaction paths hand that entity to player.method_17355 without looking at the held item.
 * The shape is three stacked boxes reaching 24 sixteenths, one and a half blocks. When the block
 * is replaced by a different block, the entity's contents are dropped at pos and level.method_8455
 * is called before super runs.
 */
package com.elnovik.block;

import com.elnovik.block.entity.WeaponFabricatorBlockEntity;
import com.elnovik.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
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
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9062;

public class WeaponSynthesizerBlock extends class_2237 {
    public static final MapCodec<WeaponSynthesizerBlock> CODEC = method_54094(WeaponSynthesizerBlock::new);

    /**
     * The boxes meet at heights 3 and 9 with no gaps, and the 8-wide body is narrower than the
     * 14-wide base and the 10-wide upper section.
     */
    private static final class_265 SHAPE = class_259.method_17786(
            class_2248.method_9541(1, 0, 1, 15, 3, 15),      // base plate
            class_2248.method_9541(4, 3, 4, 12, 9, 12),        // body
            class_2248.method_9541(3, 9, 3, 13, 24, 13)        // upper section
    );

    public WeaponSynthesizerBlock(class_4970.class_2251 properties) {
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
        // The entity made here must match ModBlockEntities.WEAPON_FABRICATOR in method_31645, or
        // the cast in the ticker lambda would not hold.
        return new WeaponFabricatorBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                               class_2591<T> type) {
        // No ticker is returned while field_9236 is set, so serverTick runs only where it is
        // false.
        if (level.field_9236) return null;
        return method_31618(type, ModBlockEntities.WEAPON_FABRICATOR,
                (lvl, pos, st, be) -> WeaponFabricatorBlockEntity.serverTick(lvl, pos, st,
                        (WeaponFabricatorBlockEntity) be));
    }

    // ── Interaction: open GUI on right-click ────────────────────

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos,
                                        class_1657 player, class_3965 hit) {
        // The screen opens only where field_9236 is false, yet the result from method_29236 still
        // depends on method_8608 on both sides.
        if (!level.field_9236 && level.method_8321(pos) instanceof WeaponFabricatorBlockEntity be) {
            player.method_17355(be);
        }
        return class_1269.method_29236(level.method_8608());
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
                                        class_1657 player, class_1268 hand, class_3965 hit) {
        // The held stack is neither checked nor changed; every item takes the same path as
        // method_55766 and returns method_55644 of method_8608().
        if (!level.field_9236 && level.method_8321(pos) instanceof WeaponFabricatorBlockEntity be) {
            player.method_17355(be);
        }
        return class_9062.method_55644(level.method_8608());
    }

    // ── Container drop on break ─────────────────────────────────

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState,
                               boolean movedByPiston) {
        // The contents are kept when only the state changes, and dropped only when newState
        // belongs to another block.
        if (!state.method_27852(newState.method_26204())) {
            if (level.method_8321(pos) instanceof WeaponFabricatorBlockEntity be) {
                class_1264.method_5451(level, pos, be);
                // method_8455 is called with this block only when the entity was found and its
                // contents dropped, and super runs after both.
                level.method_8455(pos, this);
            }
        }
        super.method_9536(state, level, pos, newState, movedByPiston);
    }
}
