/*
 * Drives the client through its own key bindings and tick loop to check gun fire, recoil, reload,
 * aiming, minigun spin, railgun charge and the Exo beam. It also checks the guards that block
 * input while a screen is open or the armour set is incomplete. The static helpers here are shared
 * with the HUD and screen tests, which import them. Key state, the open screen and the language
 * live in the one shared client, so every test relies on neutral() running after it.
 */
package com.elnovik.client;

import static com.elnovik.TestWorld.GAME;
import static com.elnovik.TestWorld.PLAYER;
import static com.elnovik.TestWorld.WORLD;
import static com.elnovik.registry.ModDataComponents.LOADED_AMMO;
import static com.elnovik.registry.ModDataComponents.RELOAD_END_TICK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovik.TestWorld;
import com.elnovik.client.render.ExoBeamRenderer;
import com.elnovik.client.render.MinigunSpinState;
import com.elnovik.client.screen.GunManualScreen;
import com.elnovik.entity.projectile.RifleBulletEntity;
import com.elnovik.item.armor.ExoBeam;
import com.elnovik.item.gun.MilitaryRifleItem;
import com.elnovik.network.ExoAbilityPayload;
import com.elnovik.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Client input, aiming and the beam renderers: keys pressed on the client, ticks and frames run. */
class ClientInputTest {
    /**
     * The single client shared by all client tests; other test classes reach it through a static
     * import.
     */
    static final class_310 MC = GAME.client;
    /**
     * These two bindings are pressed directly, while reload is pressed through the raw R key
     * state.
     */
    static final class_304 ATTACK = MC.field_1690.field_1886, USE = MC.field_1690.field_1904;
    /**
     * SLOTS and PIECES line up by index, so wear(n) puts PIECES[i] into SLOTS[i] for the first n
     * indices.
     */
    static final class_1304[] SLOTS = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
    static final class_1792[] PIECES = {ModItems.EXO_HELMET, ModItems.EXO_CHESTPLATE, ModItems.EXO_LEGGINGS, ModItems.EXO_BOOTS};

    /** Keys let go, no screen, English: the client as the next test expects it. */
    @AfterEach
    void after() { neutral(); }

    static void neutral() {
        // List.of rejects null, so a binding missing from the registry fails every test here at
        // teardown.
        for (class_304 k : List.of(ATTACK, USE, key("reload"), key("exo_hud"), key("exo_ability"))) {
            // Releasing alone leaves earlier presses queued; the empty loop drains them so a press
            // from one test is not consumed in the next.
            k.method_23481(false);
            while (k.method_1436()) { }
        }
        // The reload key is held through the raw key state, not a binding, so it is released
        // separately.
        class_3675.setKeyDown(GLFW.GLFW_KEY_R, false);
        // Any container the player still has open is closed before the screen is dropped.
        if (MC.field_1724.field_7512 != null) MC.field_1724.method_7346();
        MC.method_1507(null);
        // The language is put back because ScreensTest switches to other languages.
        MC.method_1526().method_4667("en_us");
    }

    /**
     * The prefix matches the binding names ClientStartTest looks up.
     */
    static class_304 key(String name) { return KeyBindingHelper.find("key.gun_legion." + name); }

    /** The key pressed for one client tick, then let go. */
    static void tap(class_304 key) {
        key.method_23481(true);
        // Exactly one tick passes with the key down, so checks right after tap() read the frame
        // drawn in that tick.
        GAME.tick();
        key.method_23481(false);
    }

    static class_1799 held(class_1792 item) {
        // Each call starts a fresh world, so earlier entities and gun state are gone; the tick
        // below lets the client see the new stack before any key press.
        TestWorld.fresh();
        class_1799 stack = new class_1799(item);
        TestWorld.hold(stack);
        GAME.tick();
        return stack;
    }

    static void wear(int pieces) {
        // Slots at and beyond the count get the empty stack, so wear(0) strips the whole set.
        for (int i = 0; i < 4; i++) PLAYER.method_5673(SLOTS[i], i < pieces ? new class_1799(PIECES[i]) : class_1799.field_8037);
    }

    static List<RifleBulletEntity> bullets() { return WORLD.entities().stream().filter(RifleBulletEntity.class::isInstance).map(RifleBulletEntity.class::cast).toList(); }

    /**
     * Vertices drawn in the "lightning" layer, 0 if it was never drawn; tests compare counts
     * before and after a step rather than fixed values.
     */
    static int lightning() { return MC.method_22940().method_23000().vertices().getOrDefault("lightning", 0); }

    @Test
    void attackFiresEachTickWithRecoil_rReloads_minigunSpins_useAims() {
        class_1799 rifle = held(ModItems.MILITARY_RIFLE);
        // Twenty rounds in inventory slot 1 serve as the reserve for the reload further down.
        PLAYER.method_31548().field_7547.set(1, new class_1799(ModItems.RIFLE_AMMO, 20));
        int interval = MilitaryRifleItem.PROFILE.fireIntervalTicks();
        ATTACK.method_23481(true);
        GAME.tick();
        // The magazine starts at 30, and the first tick with attack held fires one round.
        assertEquals(29, rifle.method_57824(LOADED_AMMO));
        assertEquals(1, bullets().size());
        assertEquals(0.18, bullets().get(0).method_23317(), 1e-6, "hip fire leaves the hip muzzle");
        GAME.tick();
        assertEquals(1f, GunClientState.recoil, "the new fire tick kicks recoil");
        // Counting the two ticks so far, 2 × interval + 1 ticks pass in all, with shots on ticks
        // 1, 1 + interval and 1 + 2 × interval: 30 − 3 = 27.
        GAME.tick(2 * interval - 1);
        assertEquals(27, rifle.method_57824(LOADED_AMMO), "one shot per fire interval while held");
        ATTACK.method_23481(false);
        // With attack released, six ticks fire nothing more while recoil decays below 0.1.
        GAME.tick(6);
        assertTrue(GunClientState.recoil < 0.1f, "recoil settles");
        assertEquals(27, rifle.method_57824(LOADED_AMMO));

        // R stays down for two ticks, yet only one reload may start.
        class_3675.setKeyDown(GLFW.GLFW_KEY_R, true);
        GAME.tick(2);
        class_3675.setKeyDown(GLFW.GLFW_KEY_R, false);
        long end = rifle.method_57825(RELOAD_END_TICK, 0L);
        // The reload began on the first of the two ticks, one tick before the current world time;
        // a second start would give now + reloadTicks instead.
        assertEquals(WORLD.method_8510() - 1 + MilitaryRifleItem.PROFILE.reloadTicks(), end, "one reload per press");
        GAME.tick(MilitaryRifleItem.PROFILE.reloadTicks());
        // 27 loaded plus 3 taken from the reserve makes 30.
        assertEquals(30, rifle.method_57824(LOADED_AMMO));

        // Aiming: use held eases the aim in; the shot then leaves the aimed muzzle on the eye line
        USE.method_23481(true);
        // Twelve ticks with use held are enough for aimProgress to reach 1.
        GAME.tick(12);
        assertTrue(GunClientState.aiming);
        assertEquals(1f, GunClientState.aimProgress, 0.01f);
        // Earlier bullets are discarded so that index 0 is the aimed shot.
        bullets().forEach(b -> b.method_31472());
        tap(ATTACK);
        assertEquals(0.45, bullets().get(0).method_23317(), 1e-6);
        USE.method_23481(false);
        // Twelve ticks after use is released, the aim eases fully back to 0.
        GAME.tick(12);
        assertEquals(0f, GunClientState.aimProgress, 0.01f);

        // held() starts a fresh world, so the rifle and its bullets are gone before the minigun is
        // checked.
        held(ModItems.MINIGUN);
        ATTACK.method_23481(true);
        GAME.tick(10);
        assertTrue(MinigunSpinState.speed > 30f, "spun up: " + MinigunSpinState.speed);
        ATTACK.method_23481(false);
        // Two hundred idle ticks bring the spin speed back to exactly 0.
        GAME.tick(200);
        assertEquals(0f, MinigunSpinState.speed);
    }

    @Test
    void railgunReleaseShootsAndTheBeamIsDrawn_gWithFullSetDrawsTheExoBeam() {
        held(ModItems.STEAM_RAILGUN);
        // The target starts at 40 health, eight blocks along z, in line with the railgun's shot.
        TestWorld.Hostile target = TestWorld.hostile(0.5, 0, 8);
        ATTACK.method_23481(true);
        GAME.tick(30);
        assertEquals(40f, target.method_6032(), "nothing fires while charging");
        // Lightning vertices are counted before release so the beam's drawing can be told apart.
        int drawn = lightning();
        ATTACK.method_23481(false);
        GAME.tick();
        assertTrue(target.method_6032() < 40f, "the release fired the beam");
        assertTrue(lightning() > drawn, "the beam is drawn in the frame after the shot");
        // Ten ticks are given for the beam to fade, then the count is compared across one more
        // tick.
        GAME.tick(10);
        drawn = lightning();
        GAME.tick();
        assertEquals(drawn, lightning(), "and fades out");

        TestWorld.fresh();
        // The wait of ExoBeam.COOLDOWN is the same one HudTest uses before the ability shows
        // READY.
        GAME.tick(ExoBeam.COOLDOWN);
        wear(4);
        drawn = lightning();
        tap(key("exo_ability"));
        long now = WORLD.method_8510();
        // The renderer's end tick is the press time plus ExoBeam.DURATION.
        assertEquals(now + ExoBeam.DURATION, ExoBeamRenderer.selfEndTick());
        assertTrue(ExoBeamRenderer.isActive(PLAYER.method_5628()));
        assertTrue(lightning() > drawn, "the Exo beam is drawn");
        // Taking the set off must stop the beam by the next tick.
        wear(0);
        GAME.tick();
        drawn = lightning();
        GAME.tick();
        assertEquals(drawn, lightning(), "no beam once the set is off");
    }

    @Test
    void screenOpenBlocksFireAndReload_incompleteSetSendsNoAbility() {
        class_1799 rifle = held(ModItems.MILITARY_RIFLE);
        rifle.method_57379(LOADED_AMMO, 10);
        PLAYER.method_31548().field_7547.set(1, new class_1799(ModItems.RIFLE_AMMO, 20));
        // With the manual open, five ticks of attack and an R press change neither the loaded
        // count nor the reload end tick.
        MC.method_1507(new GunManualScreen());
        ATTACK.method_23481(true);
        GAME.tick(5);
        assertEquals(10, rifle.method_57824(LOADED_AMMO));
        assertTrue(bullets().isEmpty());
        ATTACK.method_23481(false);
        class_3675.setKeyDown(GLFW.GLFW_KEY_R, true);
        GAME.tick();
        class_3675.setKeyDown(GLFW.GLFW_KEY_R, false);
        // 0 is the default passed in, so this means no reload was ever scheduled.
        assertEquals(0L, rifle.method_57825(RELOAD_END_TICK, 0L));
        MC.method_1507(null);
        tap(ATTACK);
        // A single tap once the screen is closed fires one round: 10 → 9.
        assertEquals(9, rifle.method_57824(LOADED_AMMO), "fires again once the screen is closed");

        TestWorld.fresh();
        GAME.tick(ExoBeam.COOLDOWN);
        // Three of the four pieces is one short of the full set.
        wear(3);
        long before = ExoBeamRenderer.selfEndTick();
        // Only packets sent after this point come from the press below.
        int sent = ClientPlayNetworking.sent().size();
        tap(key("exo_ability"));
        assertTrue(ClientPlayNetworking.sent().subList(sent, ClientPlayNetworking.sent().size()).stream()
                .noneMatch(p -> p instanceof ExoAbilityPayload), "the client sends no ability request");
        // Completing the set afterwards must not start a beam from the earlier, refused press.
        wear(4);
        GAME.tick();
        assertEquals(before, ExoBeamRenderer.selfEndTick(), "no beam, and the press is not kept for later");
        assertFalse(ExoBeamRenderer.isActive(PLAYER.method_5628()));
        wear(0);
    }
}
