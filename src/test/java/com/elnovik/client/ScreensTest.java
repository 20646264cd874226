/*
 * Opens the field manual by using it and each machine screen by using its block or the walker,
 * then drives the screens with mouse clicks and key presses. The results are read back from the
 * last drawn frame or from the server-side menu. Click positions come from each screen being
 * centred in the 427 x 240 GUI. useBlock() and drawn() share one flow: place the block, use it,
 * tick, then check the title and a single background fill. ClientInputTest.neutral() resets keys,
 * screens and language after each test.
 */
package com.elnovik.client;

import static com.elnovik.TestWorld.GAME;
import static com.elnovik.TestWorld.PLAYER;
import static com.elnovik.TestWorld.WORLD;
import static com.elnovik.client.ClientInputTest.MC;
import static com.elnovik.client.ClientInputTest.USE;
import static com.elnovik.client.ClientInputTest.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovik.TestWorld;
import com.elnovik.client.screen.AmmoFabricatorScreen;
import com.elnovik.client.screen.GunForgeScreen;
import com.elnovik.client.screen.GunManualScreen;
import com.elnovik.client.screen.GunWalkerScreen;
import com.elnovik.client.screen.MissileTurretScreen;
import com.elnovik.client.screen.SentryTurretScreen;
import com.elnovik.client.screen.WeaponFabricatorScreen;
import com.elnovik.crafting.GunsmithRecipes;
import com.elnovik.entity.ally.GunWalkerEntity;
import com.elnovik.item.gun.AbstractGunItem;
import com.elnovik.menu.AmmoFabricatorMenu;
import com.elnovik.menu.GunForgeMenu;
import com.elnovik.menu.WeaponFabricatorMenu;
import com.elnovik.registry.ModBlocks;
import com.elnovik.registry.ModEntities;
import com.elnovik.registry.ModItems;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The field manual and the menu screens: opened, drawn and clicked on the client. */
class ScreensTest {
    /** The GUI is 427 x 240; the manual is 300 x 216 in its middle. */
    static final int MANUAL_LEFT = (427 - 300) / 2, MANUAL_TOP = (240 - 216) / 2;

    /**
     * Resetting the language matters here because the manual test switches to Japanese and
     * Chinese.
     */
    @AfterEach
    void after() { ClientInputTest.neutral(); }

    static String text(String part) {
        // The tick draws a new frame; the first drawn line containing the text is returned, or
        // null.
        GAME.tick();
        return MC.lastFrame().stream().filter(s -> s.contains(part)).findFirst().orElse(null);
    }

    /** The manual's page indicator, "page / pages". */
    static String page() { return text(" / "); }

    static GunManualScreen openManual(String language) {
        // The language is set before the manual is opened, so the manual is built in it.
        MC.method_1526().method_4667(language);
        TestWorld.fresh();
        TestWorld.hold(new class_1799(ModItems.FIELD_MANUAL));
        tap(USE);
        // The cast screen is returned, and the test fails if the use opened anything else.
        return assertInstanceOf(GunManualScreen.class, MC.field_1755);
    }

    /** The screen drawn on its own: its background, the first rectangle it fills, is drawn once. */
    static void backgroundDrawnOnce(class_437 screen) {
        class_332 g = new class_332(MC, MC.method_22940().method_23000());
        // The screen is drawn into a fresh context with the mouse at (0, 0), so fills() holds only
        // its own rectangles.
        screen.method_25394(g, 0, 0, 0);
        int[] first = g.fills().get(0);
        assertEquals(1, g.fills().stream().filter(f -> Arrays.equals(f, first)).count(), screen + " draws its background once");
    }

    @Test
    void fieldManualOpensOnUseTurnsPagesAndFollowsTheLanguage() {
        GunManualScreen manual = openManual("en_us");
        backgroundDrawnOnce(manual);
        // The page total is read from the indicator itself, so the test does not fix how many
        // pages there are.
        String pages = page().split(" / ")[1];
        assertEquals("1 / " + pages, page());
        // The arrow sits 16 from the manual's right edge and 10 above its bottom, inside the 300 x
        // 216 box.
        manual.method_25402(MANUAL_LEFT + 300 - 16, MANUAL_TOP + 216 - 10, 0); // right arrow
        assertEquals("2 / " + pages, page());
        manual.method_25404(68, 0, 0); // D
        // D and → each advance one page: 2 → 4.
        manual.method_25404(262, 0, 0); // →
        assertEquals("4 / " + pages, page());
        assertTrue(MC.lastFrame().contains("Basics / Getting Started"), MC.lastFrame().toString());
        manual.method_25404(263, 0, 0); // ←
        // ← and the left arrow each go back one page: 4 → 2.
        manual.method_25402(MANUAL_LEFT + 16, MANUAL_TOP + 216 - 10, 0); // left arrow
        assertEquals("2 / " + pages, page());
        manual.method_25404(65, 0, 0); // A
        assertEquals("1 / " + pages, page());
        manual.method_25404(65, 0, 0);
        assertEquals("1 / " + pages, page(), "no page before the cover");
        assertTrue(MC.lastFrame().contains("← A / D → turn pages"));
        manual.method_25404(256, 0, 0); // Escape
        // Closing the manual leaves no screen at all.
        assertNull(MC.field_1755);

        // In Japanese the manual is turned one page before its hint and contents are checked.
        openManual("ja_jp").method_25404(68, 0, 0);
        assertTrue(MC.lastFrame().contains("← A / D → でページ送り"));
        assertTrue(text("基本の流れ") != null, "the contents in Japanese");
        openManual("zh_cn");
        assertTrue(text("翻页") != null);
    }

    /**
     * Two blocks along z, in front of the player.
     */
    static final class_2338 POS = new class_2338(0, 0, 2);

    /** The player uses the block in front of them with an empty hand; the screen the client opened. */
    static class_437 useBlock(class_2248 block) {
        TestWorld.fresh();
        WORLD.method_8652(POS, block.method_9564(), 3);
        // The server's interaction manager uses the block, hitting its centre on one face with the
        // main-hand stack.
        PLAYER.field_13974.method_14262(PLAYER, WORLD, PLAYER.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(POS), class_2350.field_11043, POS, false));
        return drawn();
    }

    /** The open screen, after a frame that drew it with its title. */
    static class_437 drawn() {
        GAME.tick();
        // The frame must contain the screen's title text.
        assertTrue(MC.lastFrame().contains(MC.field_1755.method_25440().getString()), MC.lastFrame().toString());
        backgroundDrawnOnce(MC.field_1755);
        return MC.field_1755;
    }

    @Test
    void eachMenuOpensItsScreenWhoseClicksReachTheServerMenu() throws InterruptedException {
        // each screen sits in the middle of the 427 x 240 GUI: its left and top from its own width and height
        AmmoFabricatorScreen ammo = assertInstanceOf(AmmoFabricatorScreen.class, useBlock(ModBlocks.AMMO_FABRICATOR));
        // The screen is 176 x 200, so x = 125 and y = 20; recipe buttons are 22 apart, and the 4th
        // is clicked at (208, 48).
        int x = (427 - 176) / 2, y = (240 - 200) / 2;
        ammo.method_25402(x + 7 + 3 * 22 + 10, y + 18 + 10, 0); // the 4th recipe button
        // The server menu's selection is zero-based, so the 4th button is 3.
        assertEquals(3, ((AmmoFabricatorMenu) PLAYER.field_7512).selected());

        WeaponFabricatorScreen synth = assertInstanceOf(WeaponFabricatorScreen.class, useBlock(ModBlocks.WEAPON_SYNTHESIZER));
        // The screen is 200 x 224, so x = 113 and y = 8; rows are 13 apart, and the 3rd row is
        // clicked at (235, 58).
        x = (427 - 200) / 2;
        y = (240 - 224) / 2;
        synth.method_25402(x + 112 + 10, y + 18 + 2 * 13 + 6, 0); // the 3rd gun row
        assertEquals(2, ((WeaponFabricatorMenu) PLAYER.field_7512).selected());

        GunForgeScreen forge = assertInstanceOf(GunForgeScreen.class, useBlock(ModBlocks.GUNSMITH_BENCH));
        TestWorld.creative(true); // assembles without materials
        List<GunsmithRecipes.Entry> entries = GunsmithRecipes.entries();
        // Indices into the full recipe list of the entries whose icon is a gun; the gun tab's 2nd
        // row maps to guns.get(1).
        List<Integer> guns = IntStream.range(0, entries.size())
                .filter(i -> entries.get(i).icon().method_7909() instanceof AbstractGunItem).boxed().toList();
        GunForgeMenu menu = (GunForgeMenu) PLAYER.field_7512;
        x = (427 - 248) / 2;
        // The screen is 248 x 236, so x = 89 and y = 2.
        y = (240 - 236) / 2;
        forge.method_25402(x + 128 + 10, y + 48 + 13 + 6, 0); // the 2nd row of the gun tab
        assertEquals(guns.get(1), menu.selected());
        forge.method_25402(x + 142 + 49, y + 118 + 10, 0); // ASSEMBLE
        GAME.tick();
        assertTrue(menu.outputStack().method_7960(), "built only once the animation has run");
        // Game ticks alone do not finish the animation; the test waits in real time before ticking
        // again.
        Thread.sleep(1150);
        GAME.tick();
        assertSame(entries.get(guns.get(1)).icon().method_7909(), menu.outputStack().method_7909());
        TestWorld.creative(false);

        assertInstanceOf(SentryTurretScreen.class, useBlock(ModBlocks.SENTRY_TURRET));
        assertInstanceOf(MissileTurretScreen.class, useBlock(ModBlocks.MISSILE_TURRET));
        // The missile turret screen has a server menu open behind it.
        assertTrue(PLAYER.field_7512 != null);
        MC.field_1755.method_25404(256, 0, 0); // Escape closes both sides
        assertNull(PLAYER.field_7512);

        TestWorld.fresh();
        GunWalkerEntity walker = ModEntities.GUN_WALKER.method_5883(WORLD);
        walker.deployBy(PLAYER);
        walker.method_5808(0.5, 0, 3, 0, 0);
        WORLD.method_8649(walker);
        // Using the walker while sneaking opens its screen; sneaking is then turned off again.
        PLAYER.method_5660(true);
        PLAYER.method_7287(walker, class_1268.field_5808);
        PLAYER.method_5660(false);
        assertInstanceOf(GunWalkerScreen.class, drawn());
        MC.field_1755.method_25404(256, 0, 0);
        assertNull(MC.field_1755);
    }
}
