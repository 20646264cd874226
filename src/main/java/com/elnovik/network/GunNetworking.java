/*
 * Sets up the mod's gun and Exo Suit packets on the server. registerServer first registers every
 * payload type with its codec for its direction, then attaches a receiver to each of the four
 * client-to-server types. Each receiver passes its work to the server through execute. The gun
 * handlers re-read the player's stack from method_6047 and stop unless its item is an
 * AbstractGunItem. Fire and release split on isCharge: charge guns build up in chargeHold and
 * shoot in releaseFire, and other guns shoot directly from tryFire.
 */
package com.elnovik.network;

import com.elnovik.item.armor.ExoBeam;
import com.elnovik.item.gun.AbstractGunItem;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class GunNetworking {

    private GunNetworking() {}

    /**
     * Call once during server setup. The six type registrations come before the receivers, so
     * every TYPE used below already has its codec.
     */
    public static void registerServer() {
        PayloadTypeRegistry.playC2S().register(FireGunPayload.TYPE, FireGunPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(ReloadGunPayload.TYPE, ReloadGunPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(ReleaseFirePayload.TYPE, ReleaseFirePayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(ExoAbilityPayload.TYPE, ExoAbilityPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(BeamPayload.TYPE, BeamPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(ExoBeamPayload.TYPE, ExoBeamPayload.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(FireGunPayload.TYPE, (payload, ctx) ->
                ctx.server().execute(() -> handleFire(ctx.player(), payload.aiming())));
        ServerPlayNetworking.registerGlobalReceiver(ReloadGunPayload.TYPE, (payload, ctx) ->
                ctx.server().execute(() -> handleReload(ctx.player())));
        ServerPlayNetworking.registerGlobalReceiver(ReleaseFirePayload.TYPE, (payload, ctx) ->
                ctx.server().execute(() -> handleRelease(ctx.player(), payload.aiming())));
        // Unlike the gun handlers, this one does no held-item check; the player goes straight to
        // ExoBeam.activate.
        ServerPlayNetworking.registerGlobalReceiver(ExoAbilityPayload.TYPE, (payload, ctx) ->
                ctx.server().execute(() -> ExoBeam
                        .activate(ctx.player())));
    }

    private static void handleFire(class_3222 player, boolean aiming) {
        if (player == null) return;
        class_1799 stack = player.method_6047();
        if (!(stack.method_7909() instanceof AbstractGunItem gun)) return;
        // Guns act on a server level, so a player whose level is not a class_3218 is skipped.
        if (!(player.method_37908() instanceof class_3218 level)) return;

        if (gun.isCharge()) {
            // Charge weapons build up while the button is held; the shot goes off on release.
            gun.chargeHold(level, player, stack);
        } else {
            // Non-charge guns ignore nothing from the press: the aiming flag goes straight into
            // the shot.
            gun.tryFire(level, player, stack, aiming);
        }
    }

    private static void handleRelease(class_3222 player, boolean aiming) {
        if (player == null) return;
        class_1799 stack = player.method_6047();
        if (!(stack.method_7909() instanceof AbstractGunItem gun)) return;
        if (!(player.method_37908() instanceof class_3218 level)) return;
        // Releases of non-charge guns are dropped, because those guns already fired on the press
        // in handleFire.
        if (gun.isCharge()) {
            gun.releaseFire(level, player, stack, aiming);
        }
    }

    private static void handleReload(class_3222 player) {
        if (player == null) return;
        class_1799 stack = player.method_6047();
        // Reload needs no level, so unlike fire and release it skips the class_3218 check.
        if (!(stack.method_7909() instanceof AbstractGunItem gun)) return;
        gun.startReload(player, stack);
    }

}
