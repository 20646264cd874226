/*
 * Checks three item behaviours against a fresh TestWorld. Using the field manual on the server
 * must succeed without opening a screen or using up the stack. The mod's creative tab must list
 * all 36 of its items in a fixed order, with its icon and title. A set of items must give exact
 * tooltip lines.
 */
package com.elnovik.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovik.TestWorld;
import com.elnovik.registry.ModItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** The field manual's use, the creative tab, the tooltips. */
class ItemDisplayTest {

    @Test
    void fieldManualUsedOnTheServerOnlySucceeds() {
        class_3222 player = TestWorld.fresh();
        int[] opened = {0};
        // OPEN is a static hook; it is swapped for a counter here and put back in the finally
        // block, so later tests see the opener it had before.
        Runnable clientOpener = FieldManualItem.OPEN;
        FieldManualItem.OPEN = () -> opened[0]++;
        try {
            class_1799 manual = new class_1799(ModItems.FIELD_MANUAL);
            TestWorld.hold(manual);
            // The use must report success, yet the counter stays 0 and the held stack is the same
            // one with count 1.
            assertTrue(player.field_13974.method_14256(player, TestWorld.WORLD, manual, class_1268.field_5808).method_23665());
            assertEquals(0, opened[0], "the screen opens only on the client");
            assertSame(manual, player.method_6047());
            assertEquals(1, manual.method_7947());
        } finally {
            FieldManualItem.OPEN = clientOpener;
        }
    }

    @Test
    void creativeTabListsThe36ItemsInTheCodesOrder() {
        TestWorld.fresh();    // the game (and its registries) has started
        class_1761 tab = class_7923.field_44687.method_10223(class_2960.method_60655("gun_legion", "gun_legion_tab"));
        // The tab's entries are only built when this is called, so the list read below depends on
        // it.
        tab.method_47306(new class_1761.class_8128(null, false, null));
        List<String> ids = tab.method_47313().stream().map(s -> class_7923.field_41178.method_10221(s.method_7909()).toString()).toList();
        List<String> want = Arrays.stream(("field_manual gunsmith_bench ammo_fabricator weapon_synthesizer gun_walker_core"
                + " walker_chip_targeting walker_chip_armor walker_chip_cooling walker_chip_mobility shooting_target"
                + " military_rifle pistol machine_pistol heavy_rifle pump_shotgun bolt_rifle anti_material_rifle"
                + " lmg minigun steam_railgun plasma_cannon pistol_ammo rifle_ammo shell_ammo magnum_ammo rocket_ammo energy_cell"
                + " sentry_turret missile_turret tesla_coil heavy_mg_ammo proximity_mine exo_helmet exo_chestplate exo_leggings exo_boots")
                .split(" ")).map(id -> "gun_legion:" + id).toList();
        // The list must match id by id, in this order. The registry count of 36 ids under the
        // gun_legion namespace then shows the tab leaves no item out.
        assertEquals(want, ids);
        assertEquals(36, class_7923.field_41178.method_10235().stream().filter(id -> id.method_12836().equals("gun_legion")).count());
        assertSame(ModItems.MILITARY_RIFLE, tab.method_7747().method_7909());
        assertEquals("Gun Legion", tab.method_7737().getString());
    }

    private static List<String> tooltip(class_1792 item) {
        List<class_2561> lines = new ArrayList<>();
        // Each tooltip comes from a fresh one-item stack, and its lines are reduced to plain
        // strings.
        item.method_7851(new class_1799(item), class_1792.class_9635.field_51353, lines, class_1836.field_41070);
        return lines.stream().map(class_2561::getString).toList();
    }

    @Test
    void tooltipsReadAsThePlayerSeesThem() {
        TestWorld.fresh();
        // A LinkedHashMap keeps the checks in insertion order; each failure names the item through
        // its toString.
        Map<class_1792, List<String>> want = new LinkedHashMap<>();
        want.put(ModItems.SHOOTING_TARGET, List.of("Use on the top of a block to set up a target",
                "A hit powers the block beneath it; sneak-use to pick it up"));
        want.put(ModItems.FIELD_MANUAL, List.of("Right-click to read about every gun and machine"));
        want.put(ModItems.GUN_WALKER_CORE, List.of("Use on a block to deploy a Gun Walker",
                "Twin cannons, plasma stream and machine gun", "Feeds on any ammo put in its loadout",
                "Right-click it to change orders; sneak-right-click for its loadout"));
        want.put(ModItems.WALKER_CHIP_TARGETING, List.of("Walker: tighter aim, faster turning, longer range"));
        want.put(ModItems.WALKER_CHIP_ARMOR, List.of("Walker: more armor and knockback resistance"));
        want.put(ModItems.WALKER_CHIP_COOLING, List.of("Walker: faster cannon fire rate"));
        want.put(ModItems.WALKER_CHIP_MOBILITY, List.of("Walker: faster movement"));
        want.put(ModItems.WEAPON_SYNTHESIZER, List.of("Builds a chosen gun from its materials over time",
                "Pick a gun, fill its four costs, wait"));
        // All four exo pieces share these same three lines.
        List<String> exo = List.of("Full set: Exo Beam on G", "Each piece: more damage, tighter spread, faster reloads",
                "Each piece: faster movement; boots: no fall damage");
        for (class_1792 piece : List.of(ModItems.EXO_HELMET, ModItems.EXO_CHESTPLATE, ModItems.EXO_LEGGINGS, ModItems.EXO_BOOTS))
            want.put(piece, exo);
        want.forEach((item, lines) -> assertEquals(lines, tooltip(item), item.toString()));
    }
}
