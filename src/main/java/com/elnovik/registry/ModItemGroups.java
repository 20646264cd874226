/*
 * Registers the mod's only creative-inventory tab, gun_legion:gun_legion_tab, while the class
 * initializes, and the empty init() exists to trigger that. The tab shows the military rifle as
 * its icon and takes its title from a translation key. A content callback adds each of the 36
 * items that ModItems registers exactly once, in a fixed display order. The icon and the contents
 * are both lambdas, so creating and registering the tab does not read any ModItems field.
 */
package com.elnovik.registry;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItemGroups {

    private ModItemGroups() {}

    /**
     * Static fields initialize in declaration order, so the key has to stay above GUN_LEGION_TAB,
     * which passes it to the registry call.
     */
    public static final class_5321<class_1761> GUN_LEGION_TAB_KEY = class_5321.method_29179(
            class_7924.field_44688,
            class_2960.method_60655("gun_legion", "gun_legion_tab")
    );

    /**
     * The registry call returns the same tab it was given, and this field keeps it so other code
     * can refer to the registered instance.
     */
    public static final class_1761 GUN_LEGION_TAB = class_2378.method_39197(
            class_7923.field_44687,
            GUN_LEGION_TAB_KEY,
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(ModItems.MILITARY_RIFLE))
                    .method_47321(class_2561.method_43471("itemGroup.gun_legion.gun_legion_tab"))
                    // Explicit order — what you see is what you get.
                    .method_47317((context, entries) -> {
                        // Manual first
                        entries.method_45421(ModItems.FIELD_MANUAL);
                        // Forge and fabricator row
                        entries.method_45421(ModItems.GUNSMITH_BENCH);
                        entries.method_45421(ModItems.AMMO_FABRICATOR);
                        entries.method_45421(ModItems.WEAPON_SYNTHESIZER);
                        // Walker core and chips
                        entries.method_45421(ModItems.GUN_WALKER_CORE);
                        entries.method_45421(ModItems.WALKER_CHIP_TARGETING);
                        entries.method_45421(ModItems.WALKER_CHIP_ARMOR);
                        entries.method_45421(ModItems.WALKER_CHIP_COOLING);
                        entries.method_45421(ModItems.WALKER_CHIP_MOBILITY);
                        entries.method_45421(ModItems.SHOOTING_TARGET);
                        // Base tiers, bolt, anti-mat
                        entries.method_45421(ModItems.MILITARY_RIFLE);
                        entries.method_45421(ModItems.PISTOL);
                        entries.method_45421(ModItems.MACHINE_PISTOL);
                        entries.method_45421(ModItems.HEAVY_RIFLE);
                        entries.method_45421(ModItems.PUMP_SHOTGUN);
                        entries.method_45421(ModItems.BOLT_RIFLE);
                        entries.method_45421(ModItems.ANTI_MATERIAL_RIFLE);
                        // Heavy ordnance
                        entries.method_45421(ModItems.LMG);
                        entries.method_45421(ModItems.MINIGUN);
                        entries.method_45421(ModItems.STEAM_RAILGUN);
                        entries.method_45421(ModItems.PLASMA_CANNON);
                        // Ammunition
                        entries.method_45421(ModItems.PISTOL_AMMO);
                        entries.method_45421(ModItems.RIFLE_AMMO);
                        entries.method_45421(ModItems.SHELL_AMMO);
                        entries.method_45421(ModItems.MAGNUM_AMMO);
                        entries.method_45421(ModItems.ROCKET_AMMO);
                        entries.method_45421(ModItems.ENERGY_CELL);
                        // Emplacements
                        entries.method_45421(ModItems.SENTRY_TURRET);
                        entries.method_45421(ModItems.MISSILE_TURRET);
                        entries.method_45421(ModItems.TESLA_COIL);
                        // The heavy machine-gun ammo is listed with the emplacements, not in the
                        // ammunition row above.
                        entries.method_45421(ModItems.HEAVY_MG_AMMO);
                        entries.method_45421(ModItems.PROXIMITY_MINE);
                        // Exo suit
                        entries.method_45421(ModItems.EXO_HELMET);
                        entries.method_45421(ModItems.EXO_CHESTPLATE);
                        entries.method_45421(ModItems.EXO_LEGGINGS);
                        entries.method_45421(ModItems.EXO_BOOTS);
                    })
                    .method_47324()
    );

    /**
     * Has no body. Calling it loads the class, which runs the static initializers above once and
     * registers the tab.
     */
    public static void init() {}
}
