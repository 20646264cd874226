/*
 * Reads the HUD text from the frame drawn after a tick to check the gun panel's magazine, reserve
 * and reload bar, the Exo suit panel's per-piece bonuses and ability states, the walker panel and
 * the Exo HUD's three display modes. Input and world helpers come from ClientInputTest, and its
 * neutral() runs after each test so keys and screens do not carry over.
 */
package com.elnovik.client;

import static com.elnovik.TestWorld.GAME;
import static com.elnovik.TestWorld.PLAYER;
import static com.elnovik.client.ClientInputTest.MC;
import static com.elnovik.client.ClientInputTest.held;
import static com.elnovik.client.ClientInputTest.key;
import static com.elnovik.client.ClientInputTest.tap;
import static com.elnovik.client.ClientInputTest.wear;
import static com.elnovik.registry.ModDataComponents.LOADED_AMMO;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovik.TestWorld;
import com.elnovik.entity.ally.GunWalkerEntity;
import com.elnovik.item.armor.ExoBeam;
import com.elnovik.item.gun.MilitaryRifleItem;
import com.elnovik.registry.ModEntities;
import com.elnovik.registry.ModItems;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_9779;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** What the HUD shows in the frame drawn after each tick. */
class HudTest {

    @AfterEach
    void after() { ClientInputTest.neutral(); }

    static List<String> frame() {
        // Each read costs one tick, so calls to frame() also advance the world.
        GAME.tick();
        return MC.lastFrame();
    }

    @Test
    void gunPanelShowsLoadedMagazineReserveAndReloadProgress() {
        class_1799 rifle = held(ModItems.MILITARY_RIFLE);
        PLAYER.method_31548().field_7547.set(1, new class_1799(ModItems.RIFLE_AMMO, 45));
        // A new rifle shows a full 30-round magazine and the 45 rounds in slot 1 as reserve.
        assertTrue(frame().containsAll(List.of("AMMO", "30 / 30", "RESV 45")), MC.lastFrame().toString());

        rifle.method_57379(LOADED_AMMO, 12);
        class_3675.setKeyDown(GLFW.GLFW_KEY_R, true);
        // The frame drawn on the tick R goes down still shows the 12 rounds set just before.
        assertTrue(frame().contains("12 / 30"));
        class_3675.setKeyDown(GLFW.GLFW_KEY_R, false);
        // Integer division; the two halves below add up to the full reload even when reloadTicks
        // is odd only if both are ticked, as they are.
        int half = MilitaryRifleItem.PROFILE.reloadTicks() / 2;
        GAME.tick(half);
        // The HUD is drawn into a new draw context so fills() holds only this HUD's rectangles.
        class_332 hud = new class_332(MC, MC.method_22940().method_23000());
        MC.field_1705.method_1753(hud, class_9779.ON_TICK);
        // The reload bar is found by its fill colour and its 3-pixel height; the first such
        // rectangle is taken.
        int[] bar = hud.fills().stream().filter(f -> f[4] == 0xFFCBA23A && f[3] - f[1] == 3).findFirst().orElseThrow();
        // The full bar is 84 wide, so after half the reload ticks it spans 42.
        assertEquals(84 / 2, bar[2] - bar[0], "the amber reload bar is half full");
        GAME.tick(half);
        // The reload moves 18 rounds: 12 + 18 = 30 loaded and 45 − 18 = 27 in reserve.
        assertTrue(frame().containsAll(List.of("30 / 30", "RESV 27")), MC.lastFrame().toString());
    }

    @Test
    void exoPanelShowsMultipliersAndAbilityState_walkerPanelShowsWhenLookedAt() {
        TestWorld.fresh();
        GAME.tick(ExoBeam.COOLDOWN);
        wear(2);
        // With two pieces the ability line is absent, and the four bonuses read +18%, +10%, +20%
        // and +7%.
        assertTrue(frame().containsAll(List.of("EXO SUIT", "2/4", "+18%", "+10%", "+20%", "+7%")), MC.lastFrame().toString());
        assertFalse(MC.lastFrame().contains("Exo Beam"), "the ability needs the full set");
        wear(4);
        // With all four pieces each bonus is exactly double the two-piece value.
        assertTrue(frame().containsAll(List.of("4/4", "+36%", "+20%", "+40%", "+14%", "Exo Beam", "READY")), MC.lastFrame().toString());
        tap(key("exo_ability"));
        // tap() already ran the tick, so the last frame shows the ability as active.
        assertTrue(MC.lastFrame().contains("ACTIVE"));
        GAME.tick(ExoBeam.DURATION);
        assertTrue(frame().contains("COOLDOWN"));
        // COOLDOWN − DURATION more ticks bring it back to READY, so the cooldown runs from
        // activation.
        GAME.tick(ExoBeam.COOLDOWN - ExoBeam.DURATION);
        assertTrue(frame().contains("READY"));
        wear(0);

        GunWalkerEntity walker = ModEntities.GUN_WALKER.method_5883(TestWorld.WORLD);
        // The walker stands ten blocks along z, turned back toward the player, so the player is
        // looking at it.
        walker.method_5808(0.5, 0, 10, 180, 0);
        TestWorld.WORLD.method_8649(walker);
        // An undeployed walker shows no panel even when looked at.
        assertFalse(frame().contains("60/60"), "not the player's walker");
        walker.deployBy(PLAYER);
        // The stay command is what makes the panel read "Wait".
        walker.setCommand(GunWalkerEntity.CMD_STAY);
        assertTrue(frame().containsAll(List.of("Wait", "HP", "60/60", "Ammo", "Empty")), MC.lastFrame().toString());
        // Turning the player to yaw 90 takes the walker out of view and hides its panel.
        PLAYER.method_5808(0.5, 0, 0.5, 90, 0);
        assertFalse(frame().contains("60/60"), "looking away");
    }

    @Test
    void noGunNoPanel_hCyclesExoPanelFullCompactHidden() {
        TestWorld.fresh();
        assertFalse(frame().contains("AMMO"));
        // Holding ammo that is not a gun still shows no gun panel.
        TestWorld.hold(new class_1799(ModItems.RIFLE_AMMO, 10));
        assertFalse(frame().contains("AMMO"));

        wear(1);
        assertTrue(frame().containsAll(List.of("EXO SUIT", "Systems")));
        // Each tap of the HUD key moves through full, compact and hidden, then back to full on the
        // third.
        tap(key("exo_hud"));
        assertTrue(MC.lastFrame().contains("EXO SUIT"), "compact strip");
        assertFalse(MC.lastFrame().contains("Systems"));
        tap(key("exo_hud"));
        assertFalse(MC.lastFrame().contains("EXO SUIT"), "hidden");
        tap(key("exo_hud"));
        assertTrue(MC.lastFrame().contains("Systems"), "full again");
        wear(0);
    }
}
