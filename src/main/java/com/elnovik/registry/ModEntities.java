/*
 * Registers five entity types under gun_legion. Each is built by class_1299.class_1300.method_5903
 * from a constructor reference and a class_1311 category, and its size and the ints for
 * method_27299 and method_27300 are set in the chain. The three projectiles share category
 * field_17715 and method_27300(1). Gun_walker uses field_6294 and, like shooting_target, leaves
 * out method_27300. init() first forces these fields to register, then attaches default attributes
 * to GUN_WALKER and SHOOTING_TARGET.
 */
package com.elnovik.registry;

import com.elnovik.entity.ally.GunWalkerEntity;
import com.elnovik.entity.projectile.MissileEntity;
import com.elnovik.entity.projectile.PlasmaOrbEntity;
import com.elnovik.entity.projectile.RifleBulletEntity;
import com.elnovik.entity.target.ShootingTargetEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModEntities {

    private ModEntities() {}

    /**
     * method_5905 gets the same string as the registry name. method_17687 takes two floats, equal
     * here but 1.4f and 1.0f for the walker and 0.85f and 1.6f for the target.
     */
    public static final class_1299<RifleBulletEntity> RIFLE_BULLET = register("rifle_bullet",
            class_1299.class_1300.<RifleBulletEntity>method_5903(RifleBulletEntity::new, class_1311.field_17715)
                    .method_17687(0.2f, 0.2f)
                    .method_27299(6)
                    .method_27300(1)
                    .method_5905("rifle_bullet"));

    public static final class_1299<MissileEntity> MISSILE = register("missile",
            class_1299.class_1300.<MissileEntity>method_5903(MissileEntity::new, class_1311.field_17715)
                    .method_17687(0.35f, 0.35f)
                    .method_27299(8)
                    .method_27300(1)
                    .method_5905("missile"));

    public static final class_1299<PlasmaOrbEntity> PLASMA_ORB = register("plasma_orb",
            class_1299.class_1300.<PlasmaOrbEntity>method_5903(PlasmaOrbEntity::new, class_1311.field_17715)
                    .method_17687(0.6f, 0.6f)
                    .method_27299(8)
                    .method_27300(1)
                    .method_5905("plasma_orb"));

    public static final class_1299<GunWalkerEntity> GUN_WALKER = register("gun_walker",
            class_1299.class_1300.<GunWalkerEntity>method_5903(GunWalkerEntity::new, class_1311.field_6294)
                    .method_17687(1.4f, 1.0f)
                    .method_27299(10)
                    .method_5905("gun_walker"));

    public static final class_1299<ShootingTargetEntity> SHOOTING_TARGET = register("shooting_target",
            class_1299.class_1300.<ShootingTargetEntity>method_5903(ShootingTargetEntity::new, class_1311.field_17715)
                    .method_17687(0.85f, 1.6f)
                    .method_27299(10)
                    .method_5905("shooting_target"));

    /**
     * Ids become gun_legion:<name> in class_7923.field_41177, and the registered type is returned
     * into the field.
     */
    private static <E extends class_1297> class_1299<E> register(String name, class_1299<E> type) {
        return class_2378.method_10230(class_7923.field_41177,
                class_2960.method_60655("gun_legion", name), type);
    }

    /**
     * Reading GUN_WALKER runs the static initializers first, so both types are registered before
     * their attributes are attached.
     */
    public static void init() {
        // Each type is paired with createAttributes() from its own entity class; the three
        // projectile types get no attribute registration here.
        FabricDefaultAttributeRegistry.register(GUN_WALKER, GunWalkerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SHOOTING_TARGET, ShootingTargetEntity.createAttributes());
    }
}
