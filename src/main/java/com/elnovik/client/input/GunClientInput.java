package com.elnovik.client.input;

import com.elnovik.client.GunClientState;
import com.elnovik.client.hud.ExoHudOverlay;
import com.elnovik.client.render.MinigunSpinState;
import com.elnovik.item.armor.ExoSuit;
import com.elnovik.item.gun.AbstractGunItem;
import com.elnovik.network.ExoAbilityPayload;
import com.elnovik.network.FireGunPayload;
import com.elnovik.network.ReleaseFirePayload;
import com.elnovik.network.ReloadGunPayload;
import com.elnovik.registry.ModDataComponents;
import com.elnovik.registry.ModItems;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

/** Client tick handler: Exo keys, reload key, left-click fire (continuous while held),
 *  and turns any newly-set fire timestamp into local recoil + aim easing state. */

public final class GunClientInput {
    private GunClientInput() {}

    private static class_304 reloadKey;
    private static class_304 exoHudKey;
    private static class_304 exoAbilityKey;
    /** Edge-detect the (plain) reload key so each press sends exactly once. */
    private static boolean reloadWasDown = false;
    /** Previous-tick attack state, used by charge guns to detect the release. */
    private static boolean attackWasDown = false;

    public static void register() {
        reloadKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.gun_legion.reload",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                "key.categories.gun_legion"
        ));
        exoHudKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.gun_legion.exo_hud",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "key.categories.gun_legion"
        ));
        exoAbilityKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.gun_legion.exo_ability",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                "key.categories.gun_legion"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(GunClientInput::tick);
    }

    private static void tick(class_310 mc) {
        // Exo HUD mode cycling works even without a player or world.
        while (exoHudKey != null && exoHudKey.method_1436()) {
            ExoHudOverlay.cycleMode();
        }
        // Aiming is cleared here so it does not stay set while there is no player or world.
        if (mc.field_1724 == null || mc.field_1687 == null) {
            GunClientState.aiming = false;
            return;
        }
        // Queued presses are consumed even without the full suit, so they never fire later once
        // the suit is complete.
        while (exoAbilityKey != null && exoAbilityKey.method_1436()) {
            // The request is only sent while the full Exo suit is worn.
            if (ExoSuit.isFull(mc.field_1724)) {
                ClientPlayNetworking.send(new ExoAbilityPayload());
            }
        }
        class_746 player = mc.field_1724;
        class_1799 stack = player.method_6047();
        boolean holdingGun = stack.method_7909() instanceof AbstractGunItem;

        // --- ADS ---
        // Holding the use key (right-click) with a gun in hand and no screen open
        // aims down sights; ease a 0..1 ADS factor toward the target.
        boolean aiming = holdingGun && mc.field_1755 == null && mc.field_1690.field_1904.method_1434();
        GunClientState.aiming = holdingGun && aiming;
        float target = aiming ? 1f : 0f;
        GunClientState.prevAimProgress = GunClientState.aimProgress;
        // Each tick closes 35% of the remaining gap. From 0, the factor reaches 0.35, then 0.5775.
        // The previous value is saved first.
        GunClientState.aimProgress += (target - GunClientState.aimProgress) * 0.35f;

        // --- Recoil decay; a newer fire tick on the held gun kicks recoil to full.
        // The first sighting only syncs the tick, so no catch-up kick. ---
        GunClientState.prevRecoil = GunClientState.recoil;
        // Recoil shrinks by a factor of 0.55 per tick and snaps to 0 below 0.01. From 1.0 it
        // reaches 0 on the 8th tick.
        GunClientState.recoil *= 0.55f;
        if (GunClientState.recoil < 0.01f) GunClientState.recoil = 0f;
        if (holdingGun) {
            long lastFireTick = stack.method_57825(ModDataComponents.LAST_FIRE_TICK, 0L);
            // A negative value means no tick has been seen yet. Resetting it whenever no gun is
            // held keeps a switch to a gun that fired earlier from causing a kick.
            if (GunClientState.lastSeenFireTick < 0) {
                GunClientState.lastSeenFireTick = lastFireTick;
            } else if (lastFireTick > GunClientState.lastSeenFireTick) {
                GunClientState.recoil = 1.0f;
                GunClientState.lastSeenFireTick = lastFireTick;
            }
        } else {
            GunClientState.lastSeenFireTick = -1L;
        }

        // --- Minigun barrel spin: clientside prediction. Firing = a
        // LAST_FIRE_TICK within a couple ticks of now.
        boolean minigunFiring = holdingGun
                && stack.method_7909() == ModItems.MINIGUN
                && mc.field_1687.method_8510() - stack.method_57825(ModDataComponents.LAST_FIRE_TICK, 0L) <= 2;
        // This runs every tick, so the spin state also receives false when no minigun is held.
        MinigunSpinState.clientTick(minigunFiring);

        if (!holdingGun) return;

        long win = mc.method_22683().method_4490();

        // --- Reload (plain GLFW key; gated on no screen) ---
        boolean rDown = mc.field_1755 == null && class_3675.method_15987(win, GLFW.GLFW_KEY_R);
        // Edge detection sends one reload request per press, however long the key is held.
        if (rDown && !reloadWasDown) {
            ClientPlayNetworking.send(new ReloadGunPayload());
        }
        reloadWasDown = rDown;
        // Drain the reload binding's queued clicks; reload is read from the raw key above.
        reloadKey.method_1436();

        if (mc.field_1755 != null) {
            // Clearing the flag means a key released after a screen was open sends no release
            // request.
            attackWasDown = false;
            return; // don't fire while a screen is open
        }

        boolean attackDown = mc.field_1690.field_1886.method_1434();
        // The cast holds because holdingGun already checked the item type.
        boolean charge = ((AbstractGunItem) stack.method_7909()).isCharge();
        if (charge) {
            // Charge gun: holding the attack key sends fire requests, releasing it
            // sends a release request.
            if (attackDown) {
                ClientPlayNetworking.send(new FireGunPayload(aiming));
            } else if (attackWasDown) {
                // The release request goes out on the first tick after the key comes up, once per
                // release.
                ClientPlayNetworking.send(new ReleaseFirePayload(aiming));
            }
        } else if (attackDown) {
            // Other guns: a fire request every tick the attack key is held.
            ClientPlayNetworking.send(new FireGunPayload(aiming));
        }
        attackWasDown = attackDown;
    }
}
