/*
 * Registers one block entity type per machine block under the gun_legion namespace. Each type is
 * built with FabricBlockEntityTypeBuilder from its entity constructor and one block from
 * ModBlocks. Reading those fields initializes ModBlocks first if it has not run yet. The empty
 * init() only triggers this class's static fields.
 */
package com.elnovik.registry;

import com.elnovik.block.entity.AmmoFabricatorBlockEntity;
import com.elnovik.block.entity.GunsmithBenchBlockEntity;
import com.elnovik.block.entity.MissileTurretBlockEntity;
import com.elnovik.block.entity.ProximityMineBlockEntity;
import com.elnovik.block.entity.SentryTurretBlockEntity;
import com.elnovik.block.entity.TeslaCoilBlockEntity;
import com.elnovik.block.entity.WeaponFabricatorBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModBlockEntities {

    private ModBlockEntities() {}

    /**
     * The block passed to create is the only block this type lists as valid for its entity.
     */
    public static final class_2591<GunsmithBenchBlockEntity> GUNSMITH_BENCH =
            register("gunsmith_bench",
                    FabricBlockEntityTypeBuilder.create(GunsmithBenchBlockEntity::new,
                            ModBlocks.GUNSMITH_BENCH).build());

    public static final class_2591<SentryTurretBlockEntity> SENTRY_TURRET =
            register("sentry_turret",
                    FabricBlockEntityTypeBuilder.create(SentryTurretBlockEntity::new,
                            ModBlocks.SENTRY_TURRET).build());

    public static final class_2591<MissileTurretBlockEntity> MISSILE_TURRET =
            register("missile_turret",
                    FabricBlockEntityTypeBuilder.create(MissileTurretBlockEntity::new,
                            ModBlocks.MISSILE_TURRET).build());

    public static final class_2591<ProximityMineBlockEntity> PROXIMITY_MINE =
            register("proximity_mine",
                    FabricBlockEntityTypeBuilder.create(ProximityMineBlockEntity::new,
                            ModBlocks.PROXIMITY_MINE).build());

    public static final class_2591<TeslaCoilBlockEntity> TESLA_COIL =
            register("tesla_coil",
                    FabricBlockEntityTypeBuilder.create(TeslaCoilBlockEntity::new,
                            ModBlocks.TESLA_COIL).build());

    public static final class_2591<AmmoFabricatorBlockEntity> AMMO_FABRICATOR =
            register("ammo_fabricator",
                    FabricBlockEntityTypeBuilder.create(AmmoFabricatorBlockEntity::new,
                            ModBlocks.AMMO_FABRICATOR).build());

    /**
     * The id here is weapon_fabricator and the entity class is WeaponFabricatorBlockEntity, but
     * the bound block is ModBlocks.WEAPON_SYNTHESIZER, whose own id is weapon_synthesizer.
     */
    public static final class_2591<WeaponFabricatorBlockEntity> WEAPON_FABRICATOR =
            register("weapon_fabricator",
                    FabricBlockEntityTypeBuilder.create(WeaponFabricatorBlockEntity::new,
                            ModBlocks.WEAPON_SYNTHESIZER).build());

    /**
     * Generic over the concrete type so each field keeps its own class_2591 parameter. The id
     * becomes gun_legion:<name> in class_7923.field_41181.
     */
    private static <T extends class_2591<?>> T register(String name, T type) {
        return class_2378.method_10230(class_7923.field_41181,
                class_2960.method_60655("gun_legion", name), type);
    }

    public static void init() {}
}
