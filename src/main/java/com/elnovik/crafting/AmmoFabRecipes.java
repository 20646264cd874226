/*
 * Holds the fixed list of ammunition fabricator recipes, each turning a metal stack and a powder
 * stack into an ammo stack over a time value. The list is built on first access from ModItems
 * fields, so those fields must be set before all(), get() or count() is first called. get() maps
 * bad indexes to the first recipe, and isMetal and isPowder decide which items the two input slots
 * accept.
 */
package com.elnovik.crafting;

import com.elnovik.registry.ModItems;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * 弾薬製造機のレシピ定義。
 * 金属 + 火薬 → 弾薬。
 */
public final class AmmoFabRecipes {

    private AmmoFabRecipes() {}

    /**
     * time is a per-recipe duration value; each nameKey is the same string as the key of the
     * matching ammo entry in GunsmithRecipes.
     */
    public record Recipe(class_1799 output, class_1799 metal, class_1799 powder, int time, String nameKey) {}

    /**
     * Null until the first all() call; from then on it holds the immutable seven-recipe list.
     */
    private static List<Recipe> cached;

    public static List<Recipe> all() {
        if (cached == null) {
            cached = List.of(
                    new Recipe(new class_1799(ModItems.PISTOL_AMMO, 16), new class_1799(class_1802.field_8620, 1), new class_1799(class_1802.field_8054, 1), 80, "gun_legion.gunsmith.pistol_ammo"),
                    new Recipe(new class_1799(ModItems.RIFLE_AMMO, 12), new class_1799(class_1802.field_8620, 1), new class_1799(class_1802.field_8054, 1), 90, "gun_legion.gunsmith.rifle_ammo"),
                    new Recipe(new class_1799(ModItems.SHELL_AMMO, 10), new class_1799(class_1802.field_8620, 1), new class_1799(class_1802.field_8054, 1), 100, "gun_legion.gunsmith.shell_ammo"),
                    new Recipe(new class_1799(ModItems.MAGNUM_AMMO, 6), new class_1799(class_1802.field_8620, 2), new class_1799(class_1802.field_8054, 1), 120, "gun_legion.gunsmith.magnum_ammo"),
                    new Recipe(new class_1799(ModItems.ROCKET_AMMO, 3), new class_1799(class_1802.field_8620, 2), new class_1799(class_1802.field_8054, 2), 200, "gun_legion.gunsmith.rocket_ammo"),
                    new Recipe(new class_1799(ModItems.ENERGY_CELL, 6), new class_1799(class_1802.field_27022, 1), new class_1799(class_1802.field_8725, 2), 140, "gun_legion.gunsmith.energy_cell"),
                    new Recipe(new class_1799(ModItems.HEAVY_MG_AMMO, 3), new class_1799(class_1802.field_8620, 2), new class_1799(class_1802.field_8054, 2), 140, "gun_legion.gunsmith.heavy_mg_ammo")
            );
        }
        return cached;
    }

    public static Recipe get(int idx) {
        List<Recipe> all = all();
        // An index outside 0 to count()-1 falls back to recipe 0 instead of throwing. With seven
        // recipes, get(7) and get(-1) both return the pistol ammo recipe.
        return (idx < 0 || idx >= all.size()) ? all.get(0) : all.get(idx);
    }

    public static int count() {
        return all().size();
    }

    /** 入力スロットに入れ得る金属（鉄 / 銅） */
    public static boolean isMetal(class_1792 item) {
        // Accepts field_8620 and field_27022, the two metal items used across the recipes; whether
        // the placed items match the chosen recipe is not checked here.
        return item == class_1802.field_8620 || item == class_1802.field_27022;
    }

    /** 入力スロットに入れ得る火薬系（火薬 / レッドストーン） */
    public static boolean isPowder(class_1792 item) {
        // Accepts field_8054 and field_8725; field_8725 is the powder for the energy cell recipe
        // only.
        return item == class_1802.field_8054 || item == class_1802.field_8725;
    }
}
