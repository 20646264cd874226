package com.elnovik.block.entity;

import com.elnovik.registry.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Block entity for the gunsmith bench; it holds no state of its own.
 */
public class GunsmithBenchBlockEntity extends class_2586 {

    public GunsmithBenchBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.GUNSMITH_BENCH, pos, state);
    }
}
