/*
 * Builds the gunsmith bench catalogue as one immutable list, created on first use, of entries that
 * pair a display stack and a translation key with the stacks they cost. Entries are appended in a
 * fixed order: the military rifle, ten guns, then ammo, turrets and devices mixed together, walker
 * chips, and exo armour. A list index keeps pointing at the same entry only while that order stays
 * the same. gunRecipe() is a shorthand for guns with a count-1 icon, and every entry is tagged
 * GIVE_ITEM.
 */
package com.elnovik.crafting;

import com.elnovik.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * ガンスミス作業台のレシピ定義。
 */
public final class GunsmithRecipes {

    private GunsmithRecipes() {}

    /** レシピ結果の種別 */
    public enum ResultKind {
        /**
         * The only kind defined, and every entry built below uses it.
         */
        GIVE_ITEM
    }

    /**
     * icon holds the item and a count (24 for pistol ammo, 1 where no count is given). cost lists
     * each required stack with its count; for example, the military rifle needs 6 field_8620, 2
     * field_27022 and 1 field_8725.
     */
    public record Entry(class_1799 icon, String nameKey, List<class_1799> cost, ResultKind kind) {}

    /**
     * Null until entries() first runs; after that, the same unmodifiable list is returned on every
     * call.
     */
    private static List<Entry> cached;

    public static List<Entry> entries() {
        // ModItems values are read here on the first call, so that call must come after those
        // fields are set.
        if (cached == null) {
            List<Entry> list = new ArrayList<>();
            // Index 0. It is built directly instead of through gunRecipe(), but ends up the same
            // shape: a count-1 icon and GIVE_ITEM.
            list.add(new Entry(new class_1799(ModItems.MILITARY_RIFLE), "gun_legion.gunsmith.military_rifle",
                    List.of(new class_1799(class_1802.field_8620, 6), new class_1799(class_1802.field_27022, 2), new class_1799(class_1802.field_8725, 1)),
                    ResultKind.GIVE_ITEM));
            // 銃バリエーション（10種）
            list.add(gunRecipe(ModItems.PISTOL, "gun_legion.gunsmith.pistol", new class_1799(class_1802.field_8620, 3), new class_1799(class_1802.field_8145, 2)));
            // This line and the gunRecipe() lines around it fill indexes 1 to 10, starting with
            // the pistol. Their costs run from two stacks (pistol) to four (plasma cannon), which
            // the varargs of gunRecipe() allows.
            list.add(gunRecipe(ModItems.MACHINE_PISTOL, "gun_legion.gunsmith.machine_pistol", new class_1799(class_1802.field_8620, 4), new class_1799(class_1802.field_27022, 1), new class_1799(class_1802.field_8366, 1)));
            list.add(gunRecipe(ModItems.HEAVY_RIFLE, "gun_legion.gunsmith.heavy_rifle", new class_1799(class_1802.field_8620, 7), new class_1799(class_1802.field_27022, 2), new class_1799(class_1802.field_8773, 1)));
            list.add(gunRecipe(ModItems.PUMP_SHOTGUN, "gun_legion.gunsmith.pump_shotgun", new class_1799(class_1802.field_8620, 6), new class_1799(class_1802.field_27022, 1), new class_1799(class_1802.field_8054, 3)));
            list.add(gunRecipe(ModItems.BOLT_RIFLE, "gun_legion.gunsmith.bolt_rifle", new class_1799(class_1802.field_8620, 6), new class_1799(class_1802.field_27022, 2), new class_1799(class_1802.field_8155, 2)));
            list.add(gunRecipe(ModItems.ANTI_MATERIAL_RIFLE, "gun_legion.gunsmith.anti_material_rifle", new class_1799(class_1802.field_8620, 9), new class_1799(class_1802.field_27022, 2), new class_1799(class_1802.field_22021, 2)));
            // The LMG at index 7 is also one of the costs of the sentry turret further down, so
            // one must be crafted here first.
            list.add(gunRecipe(ModItems.LMG, "gun_legion.gunsmith.lmg", new class_1799(class_1802.field_8620, 8), new class_1799(class_1802.field_27022, 3), new class_1799(class_1802.field_23983, 2)));
            list.add(gunRecipe(ModItems.MINIGUN, "gun_legion.gunsmith.minigun", new class_1799(class_1802.field_8620, 10), new class_1799(class_1802.field_27022, 4), new class_1799(class_1802.field_8249, 2)));
            list.add(gunRecipe(ModItems.STEAM_RAILGUN, "gun_legion.gunsmith.steam_railgun", new class_1799(class_1802.field_8620, 8), new class_1799(class_1802.field_27022, 5), new class_1799(class_1802.field_27063, 3)));
            // The plasma cannon is the only gun with four cost stacks.
            list.add(gunRecipe(ModItems.PLASMA_CANNON, "gun_legion.gunsmith.plasma_cannon", new class_1799(class_1802.field_8620, 7), new class_1799(class_1802.field_27022, 3), new class_1799(class_1802.field_8894, 2), new class_1799(class_1802.field_27063, 2)));
            // 弾薬（6種）
            list.add(new Entry(new class_1799(ModItems.PISTOL_AMMO, 24), "gun_legion.gunsmith.pistol_ammo",
                    List.of(new class_1799(class_1802.field_8620, 1), new class_1799(class_1802.field_8054, 1)), ResultKind.GIVE_ITEM));
            // The ammo entries at indexes 11 to 15 cost the same as in AmmoFabRecipes but show
            // larger counts: pistol 24 against 16, rifle 16 against 12, shell 12 against 10,
            // magnum 8 against 6, rocket 4 against 3.
            list.add(new Entry(new class_1799(ModItems.RIFLE_AMMO, 16), "gun_legion.gunsmith.rifle_ammo",
                    List.of(new class_1799(class_1802.field_8620, 1), new class_1799(class_1802.field_8054, 1)), ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.SHELL_AMMO, 12), "gun_legion.gunsmith.shell_ammo",
                    List.of(new class_1799(class_1802.field_8620, 1), new class_1799(class_1802.field_8054, 1)), ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.MAGNUM_AMMO, 8), "gun_legion.gunsmith.magnum_ammo",
                    List.of(new class_1799(class_1802.field_8620, 2), new class_1799(class_1802.field_8054, 1)), ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.ROCKET_AMMO, 4), "gun_legion.gunsmith.rocket_ammo",
                    List.of(new class_1799(class_1802.field_8620, 2), new class_1799(class_1802.field_8054, 2)), ResultKind.GIVE_ITEM));
            // Index 16. The energy cell's cost also differs from its fabricator recipe: it adds 1
            // field_27063 and gives 8 instead of 6.
            list.add(new Entry(new class_1799(ModItems.ENERGY_CELL, 8), "gun_legion.gunsmith.energy_cell",
                    List.of(new class_1799(class_1802.field_27022, 1), new class_1799(class_1802.field_8725, 2), new class_1799(class_1802.field_27063, 1)), ResultKind.GIVE_ITEM));
            // Index 17. Its cost includes a crafted LMG stack along with the base materials, so it
            // cannot be made from raw items alone.
            list.add(new Entry(new class_1799(ModItems.SENTRY_TURRET), "gun_legion.gunsmith.sentry_turret",
                    List.of(new class_1799(class_1802.field_8620, 12), new class_1799(class_1802.field_27022, 4),
                            new class_1799(class_1802.field_8725, 3), new class_1799(ModItems.LMG, 1)),
                    ResultKind.GIVE_ITEM));
            // Heavy MG ammo sits at index 18, after the sentry turret. It costs 3 field_8054 plus
            // 1 field_27022, against the fabricator's 2 field_8054 and no field_27022, and gives 4
            // instead of 3.
            list.add(new Entry(new class_1799(ModItems.HEAVY_MG_AMMO, 4), "gun_legion.gunsmith.heavy_mg_ammo",
                    List.of(new class_1799(class_1802.field_8620, 2), new class_1799(class_1802.field_8054, 3),
                            new class_1799(class_1802.field_27022, 1)), ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.MISSILE_TURRET), "gun_legion.gunsmith.missile_turret",
                    List.of(new class_1799(class_1802.field_8620, 14), new class_1799(class_1802.field_27022, 5),
                            new class_1799(class_1802.field_8725, 3), new class_1799(class_1802.field_8054, 4)),
                    ResultKind.GIVE_ITEM));
            // The proximity mine is the only entry other than ammo with a count above 1, giving 2
            // per craft.
            list.add(new Entry(new class_1799(ModItems.PROXIMITY_MINE, 2), "gun_legion.gunsmith.proximity_mine",
                    List.of(new class_1799(class_1802.field_8620, 4), new class_1799(class_1802.field_8725, 2),
                            new class_1799(class_1802.field_8054, 3)), ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.TESLA_COIL), "gun_legion.gunsmith.tesla_coil",
                    List.of(new class_1799(class_1802.field_8620, 8), new class_1799(class_1802.field_27022, 6),
                            new class_1799(class_1802.field_8725, 5), new class_1799(class_1802.field_27063, 3)),
                    ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.AMMO_FABRICATOR), "gun_legion.gunsmith.ammo_fabricator",
                    List.of(new class_1799(class_1802.field_8620, 10), new class_1799(class_1802.field_27022, 4),
                            new class_1799(class_1802.field_8725, 4), new class_1799(class_1802.field_8054, 2)),
                    ResultKind.GIVE_ITEM));
            // This is the largest cost by total item count: 16 + 8 + 10 + 4 = 38.
            list.add(new Entry(new class_1799(ModItems.GUN_WALKER_CORE), "gun_legion.gunsmith.gun_walker_core",
                    List.of(new class_1799(class_1802.field_8620, 16), new class_1799(class_1802.field_27022, 8),
                            new class_1799(class_1802.field_8725, 10), new class_1799(class_1802.field_27063, 4)),
                    ResultKind.GIVE_ITEM));
            // This is the only entry whose cost uses field_8529.
            list.add(new Entry(new class_1799(ModItems.FIELD_MANUAL), "gun_legion.gunsmith.field_manual",
                    List.of(new class_1799(class_1802.field_8529, 1), new class_1799(class_1802.field_27022, 1)),
                    ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.SHOOTING_TARGET), "gun_legion.gunsmith.shooting_target",
                    List.of(new class_1799(class_1802.field_8620, 4), new class_1799(class_1802.field_27022, 2),
                            new class_1799(class_1802.field_8725, 1)),
                    ResultKind.GIVE_ITEM));
            // The walker chips fill indexes 26 to 29; mobility (29) is the only chip with two cost
            // stacks instead of three.
            list.add(new Entry(new class_1799(ModItems.WALKER_CHIP_TARGETING), "gun_legion.gunsmith.walker_chip_targeting",
                    List.of(new class_1799(class_1802.field_27022, 3), new class_1799(class_1802.field_8725, 3),
                            new class_1799(class_1802.field_27063, 2)),
                    ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.WALKER_CHIP_ARMOR), "gun_legion.gunsmith.walker_chip_armor",
                    List.of(new class_1799(class_1802.field_8620, 5), new class_1799(class_1802.field_27022, 2),
                            new class_1799(class_1802.field_8725, 2)),
                    ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.WALKER_CHIP_COOLING), "gun_legion.gunsmith.walker_chip_cooling",
                    List.of(new class_1799(class_1802.field_27022, 4), new class_1799(class_1802.field_8725, 3),
                            new class_1799(class_1802.field_27063, 1)),
                    ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.WALKER_CHIP_MOBILITY), "gun_legion.gunsmith.walker_chip_mobility",
                    List.of(new class_1799(class_1802.field_27022, 3), new class_1799(class_1802.field_8725, 4)),
                    ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.WEAPON_SYNTHESIZER), "gun_legion.gunsmith.weapon_synthesizer",
                    List.of(new class_1799(class_1802.field_8620, 10), new class_1799(class_1802.field_27022, 8),
                            new class_1799(class_1802.field_8725, 6), new class_1799(class_1802.field_27063, 4)),
                    ResultKind.GIVE_ITEM));
            // エグゾアーマー
            list.add(new Entry(new class_1799(ModItems.EXO_HELMET), "gun_legion.gunsmith.exo_helmet",
                    List.of(new class_1799(class_1802.field_8620, 5), new class_1799(class_1802.field_27022, 3),
                            new class_1799(class_1802.field_8725, 2)),
                    ResultKind.GIVE_ITEM));
            // Exo armour fills indexes 31 to 34, after the weapon synthesizer at 30. The helmet
            // and boots have the same cost, and only the chestplate needs field_22021.
            list.add(new Entry(new class_1799(ModItems.EXO_CHESTPLATE), "gun_legion.gunsmith.exo_chestplate",
                    List.of(new class_1799(class_1802.field_8620, 8), new class_1799(class_1802.field_27022, 4),
                            new class_1799(class_1802.field_8725, 4), new class_1799(class_1802.field_22021, 1)),
                    ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.EXO_LEGGINGS), "gun_legion.gunsmith.exo_leggings",
                    List.of(new class_1799(class_1802.field_8620, 7), new class_1799(class_1802.field_27022, 4),
                            new class_1799(class_1802.field_8725, 3)),
                    ResultKind.GIVE_ITEM));
            list.add(new Entry(new class_1799(ModItems.EXO_BOOTS), "gun_legion.gunsmith.exo_boots",
                    List.of(new class_1799(class_1802.field_8620, 5), new class_1799(class_1802.field_27022, 3),
                            new class_1799(class_1802.field_8725, 2)),
                    ResultKind.GIVE_ITEM));
            // List.copyOf freezes the 35 entries so callers cannot add or remove any; it is a
            // shallow copy, so the stack objects inside are shared with every later caller.
            cached = List.copyOf(list);
        }
        return cached;
    }

    private static Entry gunRecipe(class_1792 gun, String nameKey, class_1799... cost) {
        // The icon is a single item with count 1, and List.of turns the varargs array into an
        // unmodifiable list, rejecting null stacks.
        return new Entry(new class_1799(gun), nameKey, List.of(cost), ResultKind.GIVE_ITEM);
    }
}
