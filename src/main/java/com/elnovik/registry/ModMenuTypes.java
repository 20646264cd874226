/*
 * Registers six menu types under the gun_legion namespace when the class loads, which the empty
 * init() triggers. Each type pairs a menu factory with the same feature-flag set. The
 * WEAPON_SYNTHESIZER factory reads its own field through the class name, which only happens when a
 * menu is opened, after the field is assigned.
 */
package com.elnovik.registry;

import com.elnovik.menu.AmmoFabricatorMenu;
import com.elnovik.menu.GunForgeMenu;
import com.elnovik.menu.GunWalkerMenu;
import com.elnovik.menu.MissileTurretMenu;
import com.elnovik.menu.SentryTurretMenu;
import com.elnovik.menu.WeaponFabricatorMenu;

import net.minecraft.class_1703;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public final class ModMenuTypes {

    private ModMenuTypes() {}

    public static final class_3917<GunForgeMenu> GUN_FORGE =
            register("gun_forge", new class_3917<>(GunForgeMenu::new, class_7701.field_40182));

    public static final class_3917<SentryTurretMenu> SENTRY_TURRET =
            register("sentry_turret", new class_3917<>(SentryTurretMenu::new, class_7701.field_40182));

    public static final class_3917<MissileTurretMenu> MISSILE_TURRET =
            register("missile_turret", new class_3917<>(MissileTurretMenu::new, class_7701.field_40182));

    // Ammo fabricator
    public static final class_3917<AmmoFabricatorMenu> AMMO_FABRICATOR =
            register("ammo_fabricator", new class_3917<>(AmmoFabricatorMenu::new, class_7701.field_40182));

    // Weapon fabricator
    public static final class_3917<WeaponFabricatorMenu> WEAPON_SYNTHESIZER =
            register("weapon_synthesizer", new class_3917<>(
                    (id, inv) -> new WeaponFabricatorMenu(ModMenuTypes.WEAPON_SYNTHESIZER, id, inv), class_7701.field_40182));

    // Gun walker screen
    public static final class_3917<GunWalkerMenu> GUN_WALKER =
            register("gun_walker", new class_3917<>(
                    GunWalkerMenu::new, class_7701.field_40182));

    /**
     * Adds the type to the menu registry under gun_legion:path and returns it unchanged. T keeps
     * the menu class tied to the field that stores it.
     */
    private static <T extends class_1703> class_3917<T> register(String path, class_3917<T> type) {
        return class_2378.method_10230(class_7923.field_41187,
                class_2960.method_60655("gun_legion", path), type);
    }

    /**
     * Has no body. Calling it forces the registrations above to run once.
     */
    public static void init() {}
}
