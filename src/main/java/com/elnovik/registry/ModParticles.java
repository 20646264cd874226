/*
 * Registers one particle type, gun_legion:muzzle_flash, when the class loads, and init() only
 * triggers that.
 */
package com.elnovik.registry;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModParticles {

    private ModParticles() {}

    public static final class_2400 MUZZLE_FLASH =
            register("muzzle_flash");

    /**
     * Each call creates a new type through FabricParticleTypes.simple() and registers it under
     * gun_legion:path.
     */
    private static class_2400 register(String path) {
        return class_2378.method_10230(class_7923.field_41180,
                class_2960.method_60655("gun_legion", path),
                FabricParticleTypes.simple());
    }

    public static void init() {}
}
