/*
 * Creates and registers the mod's eight blocks under gun_legion, each from a property chain
 * started by class_4970.class_2251.method_9637(). Static fields run in source order when the class
 * initializes. ModBlockEntities reads several of these fields, so they are set before its types
 * are built. The empty init() only triggers that initialization.
 */
package com.elnovik.registry;

import com.elnovik.block.AmmoFabricatorBlock;
import com.elnovik.block.GunsmithBenchBlock;
import com.elnovik.block.MissileTurretBlock;
import com.elnovik.block.ProximityMineBlock;
import com.elnovik.block.SentryTurretBlock;
import com.elnovik.block.TargetSignalBlock;
import com.elnovik.block.TeslaCoilBlock;
import com.elnovik.block.WeaponSynthesizerBlock;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {

    private ModBlocks() {}

    /**
     * Five machine blocks share this chain: two floats to method_9629, sound
     * class_2498.field_11533, then method_22488 and method_29292. Only the float pair varies, for
     * example 3.5f and 6.0f here against 4.0f and 8.0f for the sentry turret.
     */
    public static final GunsmithBenchBlock GUNSMITH_BENCH = register("gunsmith_bench",
            new GunsmithBenchBlock(class_4970.class_2251.method_9637()
                    .method_9629(3.5f, 6.0f)
                    .method_9626(class_2498.field_11533)
                    .method_22488()
                    .method_29292()));

    public static final SentryTurretBlock SENTRY_TURRET = register("sentry_turret",
            new SentryTurretBlock(class_4970.class_2251.method_9637()
                    .method_9629(4.0f, 8.0f)
                    .method_9626(class_2498.field_11533)
                    .method_22488()
                    .method_29292()));

    public static final MissileTurretBlock MISSILE_TURRET = register("missile_turret",
            new MissileTurretBlock(class_4970.class_2251.method_9637()
                    .method_9629(4.5f, 9.0f)
                    .method_9626(class_2498.field_11533)
                    .method_22488()
                    .method_29292()));

    /**
     * The mine departs from the shared chain. It passes one float through method_9632 instead of a
     * pair, has no method_29292, and adds method_50012 with class_3619.field_15971, the same value
     * the target signal uses.
     */
    public static final ProximityMineBlock PROXIMITY_MINE = register("proximity_mine",
            new ProximityMineBlock(class_4970.class_2251.method_9637()
                    .method_9632(0.6f)
                    .method_9626(class_2498.field_11533)
                    .method_22488()
                    .method_50012(class_3619.field_15971)));

    public static final TeslaCoilBlock TESLA_COIL = register("tesla_coil",
            new TeslaCoilBlock(class_4970.class_2251.method_9637()
                    .method_9629(4.0f, 8.0f)
                    .method_9626(class_2498.field_11533)
                    .method_22488()
                    .method_29292()));

    public static final AmmoFabricatorBlock AMMO_FABRICATOR = register("ammo_fabricator",
            new AmmoFabricatorBlock(class_4970.class_2251.method_9637()
                    .method_9629(3.5f, 8.0f)
                    .method_9626(class_2498.field_11533)
                    .method_22488()
                    .method_29292()));

    public static final WeaponSynthesizerBlock WEAPON_SYNTHESIZER = register("weapon_synthesizer",
            new WeaponSynthesizerBlock(class_4970.class_2251.method_9637()
                    .method_9629(3.5f, 8.0f)
                    .method_9626(class_2498.field_11533)
                    .method_22488()
                    .method_29292()));

    /**
     * This chain also drops the sound call and adds method_42327 and method_9634, which no other
     * block here uses.
     */
    public static final TargetSignalBlock TARGET_SIGNAL = register("target_signal",
            new TargetSignalBlock(class_4970.class_2251.method_9637()
                    .method_9629(-1.0f, 3_600_000.0f) // unbreakable
                    .method_42327()
                    .method_9634()
                    .method_22488()
                    .method_50012(class_3619.field_15971)));

    /**
     * Returns the argument itself, so each field keeps its concrete block class such as
     * SentryTurretBlock.
     */
    private static <T extends class_2248> T register(String name, T block) {
        class_2378.method_10230(class_7923.field_41175,
                class_2960.method_60655("gun_legion", name), block);
        return block;
    }

    /**
     * Calling this empty method initializes the class, and that registers every block above.
     */
    public static void init() {}
}
