/*
 * Creates and registers every item of the gun_legion namespace as static fields, so loading the
 * class, which the empty init() triggers, performs all registration in declaration order.
 * Ammunition, block items, chips and armor go straight through register(). Every firearm except
 * the military rifle goes through gun(), which wraps a GunProfile and an ammunition item in a
 * GenericGunItem with a stack size of 1 and the given durability. A static block at the end runs
 * after every field is assigned. It casts the guns to AbstractGunItem to attach aim offsets,
 * scopes and special fire modes that the profiles do not carry.
 */
package com.elnovik.registry;

import com.elnovik.item.FieldManualItem;
import com.elnovik.item.GunWalkerCoreItem;
import com.elnovik.item.ShootingTargetItem;
import com.elnovik.item.WalkerChipItem;
import com.elnovik.item.WeaponLineBlockItem;
import com.elnovik.item.armor.ExoSuitArmorItem;
import com.elnovik.item.gun.AbstractGunItem;
import com.elnovik.item.gun.GenericGunItem;
import com.elnovik.item.gun.GunMotion;
import com.elnovik.item.gun.GunProfile;
import com.elnovik.item.gun.MilitaryRifleItem;
import com.elnovik.item.gun.ReloadStyle;

import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {

    private ModItems() {}

    /**
     * This settings object is shared by reference and used only by the gunsmith bench item. It
     * sets no stack size or durability, so the defaults apply.
     */
    private static final class_1792.class_1793 STD = new class_1792.class_1793();

    // Ammunition
    public static final class_1792 PISTOL_AMMO = register("pistol_ammo", new class_1792(new class_1792.class_1793().method_7889(99)));
    public static final class_1792 RIFLE_AMMO = register("rifle_ammo", new class_1792(new class_1792.class_1793().method_7889(99)));
    public static final class_1792 SHELL_AMMO = register("shell_ammo", new class_1792(new class_1792.class_1793().method_7889(99)));
    public static final class_1792 MAGNUM_AMMO = register("magnum_ammo", new class_1792(new class_1792.class_1793().method_7889(99)));
    public static final class_1792 ROCKET_AMMO = register("rocket_ammo", new class_1792(new class_1792.class_1793().method_7889(99)));
    public static final class_1792 ENERGY_CELL = register("energy_cell", new class_1792(new class_1792.class_1793().method_7889(99)));

    // Firearms
    public static final class_1792 MILITARY_RIFLE = register("military_rifle", new MilitaryRifleItem(
            new class_1792.class_1793().method_7889(1).method_7895(600)));

    /**
     * Ammunition such as PISTOL_AMMO is declared above the guns because gun() takes it as an
     * argument, and Java rejects a simple-name reference to a static field declared further down
     * in an initializer. This pistol gets durability 400 and PISTOL motion.
     */
    public static final class_1792 PISTOL = gun("pistol", GunProfile
            .ofRate(4.0f, 5.0f, 12, 1.4f, 2.6f, 3.5f, 1.5f, ReloadStyle.MAGAZINE)
            .withPitch(1.45f), PISTOL_AMMO, 400, GunMotion.PISTOL);

    public static final class_1792 MACHINE_PISTOL = gun("machine_pistol", GunProfile
            .ofRate(4.0f, 12.0f, 20, 1.8f, 2.5f, 6.0f, 2.5f, ReloadStyle.MAGAZINE)
            .withPitch(1.30f), PISTOL_AMMO, 450, GunMotion.SMG);

    public static final class_1792 HEAVY_RIFLE = gun("heavy_rifle", GunProfile
            .ofRate(9.0f, 5.0f, 20, 2.4f, 3.2f, 2.5f, 0.30f, ReloadStyle.MAGAZINE)
            .withPitch(0.90f), RIFLE_AMMO, 650, GunMotion.RIFLE);

    /**
     * withPellets and withPitch are applied in that order to the profile that ofRate returns, and
     * the result goes to gun() as one argument.
     */
    public static final class_1792 PUMP_SHOTGUN = gun("pump_shotgun", GunProfile
            .ofRate(4.0f, 1.0f, 6, 3.6f, 2.2f, 8.0f, 5.0f, ReloadStyle.SHELL_BY_SHELL)
            .withPellets(8, 4.5f)
            .withPitch(0.85f), SHELL_AMMO, 600, GunMotion.SHOTGUN);

    /**
     * The 4x scope is attached in the static block below, not through the profile.
     */
    public static final class_1792 BOLT_RIFLE = gun("bolt_rifle", GunProfile
            .ofRate(30.0f, 0.60f, 5, 3.0f, 4.5f, 1.0f, 0.05f, ReloadStyle.SHELL_BY_SHELL)
            .withPitch(0.85f), MAGNUM_AMMO, 700, GunMotion.SNIPER);

    /**
     * Its 6x scope is also set in the static block, alongside withPierce(4) here.
     */
    public static final class_1792 ANTI_MATERIAL_RIFLE = gun("anti_material_rifle", GunProfile
            .ofRate(50.0f, 0.40f, 5, 3.5f, 5.0f, 1.2f, 0.05f, ReloadStyle.SHELL_BY_SHELL)
            .withPierce(4)
            .withPitch(0.70f), MAGNUM_AMMO, 800, GunMotion.SNIPER);

    public static final class_1792 LMG = gun("lmg", GunProfile
            .ofRate(6.0f, 11.0f, 100, 5.0f, 3.2f, 4.0f, 2.0f, ReloadStyle.MAGAZINE)
            .withPitch(0.95f), RIFLE_AMMO, 800, GunMotion.LMG);

    /**
     * The steam-on-empty behaviour is switched on in the static block below.
     */
    public static final class_1792 MINIGUN = gun("minigun", GunProfile
            .ofRate(4.0f, 20.0f, 200, 6.0f, 3.6f, 6.0f, 3.5f, ReloadStyle.MAGAZINE)
            .withPitch(1.00f), RIFLE_AMMO, 900, GunMotion.MINIGUN);

    /**
     * Its beam mode is enabled in the static block below. The profile itself only adds pierce 8
     * and charge 30.
     */
    public static final class_1792 STEAM_RAILGUN = gun("steam_railgun", GunProfile
            .ofRate(24.0f, 0.67f, 5, 3.5f, 6.0f, 0.5f, 0.0f, ReloadStyle.CHARGE)
            .withPierce(8)
            .withCharge(30)
            .withPitch(0.75f), ENERGY_CELL, 750, GunMotion.CHARGE);

    /**
     * The plasma-orb mode is enabled in the static block below. ENERGY_CELL is shared with the
     * steam railgun as ammunition.
     */
    public static final class_1792 PLASMA_CANNON = gun("plasma_cannon", GunProfile
            .ofRate(28.0f, 1.0f, 6, 2.5f, 1.1f, 3.0f, 1.0f, ReloadStyle.SPECIAL)
            .withCharge(25)
            .withPitch(1.15f), ENERGY_CELL, 700, GunMotion.PLASMA);

    // Ammunition
    public static final class_1792 HEAVY_MG_AMMO = register("heavy_mg_ammo", new class_1792(new class_1792.class_1793().method_7889(16)));

    // Block items
    public static final class_1792 GUNSMITH_BENCH = register("gunsmith_bench", new class_1747(ModBlocks.GUNSMITH_BENCH, STD));
    /**
     * These block items wrap blocks taken from ModBlocks, so that class is initialized, if it has
     * not been already, when these fields run. Each stacks to 16.
     */
    public static final class_1792 SENTRY_TURRET = register("sentry_turret", new class_1747(ModBlocks.SENTRY_TURRET, new class_1792.class_1793().method_7889(16)));

    public static final class_1792 MISSILE_TURRET = register("missile_turret", new class_1747(ModBlocks.MISSILE_TURRET, new class_1792.class_1793().method_7889(16)));
    public static final class_1792 PROXIMITY_MINE = register("proximity_mine", new class_1747(ModBlocks.PROXIMITY_MINE, new class_1792.class_1793().method_7889(16)));
    public static final class_1792 TESLA_COIL = register("tesla_coil", new class_1747(ModBlocks.TESLA_COIL, new class_1792.class_1793().method_7889(16)));

    // Fabricators
    public static final class_1792 AMMO_FABRICATOR = register("ammo_fabricator", new class_1747(ModBlocks.AMMO_FABRICATOR, new class_1792.class_1793().method_7889(16)));
    /**
     * This entry uses WeaponLineBlockItem instead of a plain block item, and it is registered
     * under weapon_synthesizer.
     */
    public static final class_1792 WEAPON_SYNTHESIZER = register("weapon_synthesizer", new WeaponLineBlockItem(ModBlocks.WEAPON_SYNTHESIZER, new class_1792.class_1793().method_7889(16)));

    // Gun walker core
    public static final class_1792 GUN_WALKER_CORE = register("gun_walker_core", new GunWalkerCoreItem(new class_1792.class_1793().method_7889(16)));

    // The 4 walker chips (targeting, armor, cooling, mobility)
    public static final class_1792 WALKER_CHIP_TARGETING = register("walker_chip_targeting", new WalkerChipItem(new class_1792.class_1793().method_7889(16), "walker_chip_targeting"));
    /**
     * Like the targeting chip above it, each chip repeats its registry path as the WalkerChipItem
     * string argument. The two strings are kept equal by hand.
     */
    public static final class_1792 WALKER_CHIP_ARMOR = register("walker_chip_armor", new WalkerChipItem(new class_1792.class_1793().method_7889(16), "walker_chip_armor"));
    public static final class_1792 WALKER_CHIP_COOLING = register("walker_chip_cooling", new WalkerChipItem(new class_1792.class_1793().method_7889(16), "walker_chip_cooling"));
    public static final class_1792 WALKER_CHIP_MOBILITY = register("walker_chip_mobility", new WalkerChipItem(new class_1792.class_1793().method_7889(16), "walker_chip_mobility"));

    /**
     * The target stacks to 16 and the field manual below stacks to 1.
     */
    public static final class_1792 SHOOTING_TARGET = register("shooting_target",
            new ShootingTargetItem(new class_1792.class_1793().method_7889(16)));
    // The field manual
    public static final class_1792 FIELD_MANUAL = register("field_manual",
            new FieldManualItem(new class_1792.class_1793().method_7889(1)));

    // Exo suit
    private static final int EXO_DURA = 40;
    /**
     * All four exo pieces use the EXO material. Each takes its durability from its own slot type
     * combined with EXO_DURA, so changing that one constant changes the durability of every piece.
     */
    public static final class_1792 EXO_HELMET = register("exo_helmet",
            new ExoSuitArmorItem(ModArmorMaterials.EXO,
                    class_1738.class_8051.field_41934,
                    new class_1792.class_1793().method_7895(class_1738.class_8051.field_41934.method_56690(EXO_DURA))));

    public static final class_1792 EXO_CHESTPLATE = register("exo_chestplate",
            new ExoSuitArmorItem(ModArmorMaterials.EXO,
                    class_1738.class_8051.field_41935,
                    new class_1792.class_1793().method_7895(class_1738.class_8051.field_41935.method_56690(EXO_DURA))));

    public static final class_1792 EXO_LEGGINGS = register("exo_leggings",
            new ExoSuitArmorItem(ModArmorMaterials.EXO,
                    class_1738.class_8051.field_41936,
                    new class_1792.class_1793().method_7895(class_1738.class_8051.field_41936.method_56690(EXO_DURA))));

    public static final class_1792 EXO_BOOTS = register("exo_boots",
            new ExoSuitArmorItem(ModArmorMaterials.EXO,
                    class_1738.class_8051.field_41937,
                    new class_1792.class_1793().method_7895(class_1738.class_8051.field_41937.method_56690(EXO_DURA))));

    // Aim offsets, scopes and special fire modes
    static {
        // Runs only after every field above is assigned, because static initializers execute in
        // source order. Each cast throws ClassCastException if the item is not an AbstractGunItem.
        // The military rifle gets no aim call here.
        aim(MACHINE_PISTOL, -0.62f, 0.36f, 0.06f);
        aim(HEAVY_RIFLE, -0.62f, 0.36f, 0.06f);
        aim(PUMP_SHOTGUN, -0.62f, 0.35f, 0.06f);
        aim(BOLT_RIFLE, -0.62f, 0.42f, -0.20f);
        aim(ANTI_MATERIAL_RIFLE, -0.62f, 0.44f, -0.22f);
        ((AbstractGunItem) BOLT_RIFLE).setScope(4.0f);
        ((AbstractGunItem) ANTI_MATERIAL_RIFLE).setScope(6.0f);
        ((AbstractGunItem) STEAM_RAILGUN).setBeam(true);
        ((AbstractGunItem) PLASMA_CANNON).setPlasmaOrb(true);
        ((AbstractGunItem) MINIGUN).setSteamOnEmpty(true);

        aim(LMG, -0.62f, 0.36f, 0.06f);
        aim(MINIGUN, -0.62f, 0.36f, 0.05f);
        aim(STEAM_RAILGUN, -0.62f, 0.37f, 0.06f);
        aim(PLASMA_CANNON, -0.62f, 0.37f, 0.06f);

        aim(PISTOL, -0.62f, 0.34f, 0.06f);
    }

    /**
     * Casts the item and forwards x, y and z unchanged to setAim, which keeps each line of the
     * static block short.
     */
    private static void aim(class_1792 item, float x, float y, float z) {
        ((AbstractGunItem) item).setAim(x, y, z);
    }

    /**
     * Shorthand for the five-argument form that uses RIFLE motion.
     */
    private static class_1792 gun(String id, GunProfile p, class_1792 ammo, int durability) {
        return gun(id, p, ammo, durability, GunMotion.RIFLE);
    }

    /**
     * Each call builds fresh settings, so stack size 1 and the durability stay per gun. The motion
     * is set before registration, and the registered item is returned for the field to store.
     */
    private static class_1792 gun(String id, GunProfile p, class_1792 ammo, int durability, GunMotion motion) {
        GenericGunItem g = new GenericGunItem(
                new class_1792.class_1793().method_7889(1).method_7895(durability), p, ammo);
        g.setMotion(motion);
        return register(id, g);
    }

    /**
     * Adds the item to the game's item registry under gun_legion:path and returns that same item,
     * so a field can register and store in one expression. Registering a path twice, or after the
     * registries are frozen, fails.
     */
    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655("gun_legion", path), item);
    }

    /**
     * Has no body. Calling it loads the class, which runs all the registrations above once.
     */
    public static void init() {}
}
