package com.elnovik.item.armor;

import com.elnovik.compat.RobotLegionRef;
import com.elnovik.network.ExoBeamPayload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_6880;

/**
 * Exo-Suit beam: a held beam in a long thin line straight in front of the wearer.
 * Only usable with a full set. Every living entity within the beam's capsule takes
 * damage repeatedly while it is active and gets the shocked effect when hit. The
 * server applies the damage ticks; activation is sent to the player and tracking
 * clients so the beam can be rendered.
 */
public final class ExoBeam {
    private ExoBeam() {}

    /** Beam duration in ticks (10 s). */
    public static final int DURATION = 200;
    public static final int COOLDOWN = 400; // 20 s
    /** Damage is applied every N ticks along the beam. */
    private static final int DAMAGE_INTERVAL = 4;
    private static final double RANGE = 40.0;
    private static final double HIT_RADIUS = 1.1;
    private static final float DAMAGE = 11.0F;
    private static final int SHOCK_TICKS = 60; // 3 s of the shocked effect

    private record State(long activeUntil, long readyAt) {}

    private static final Map<UUID, State> STATES = new HashMap<>();

    public static void activate(class_3222 player) {
        if (player == null || !(player.method_37908() instanceof class_3218 world)) {
            return;
        }
        if (!ExoSuit.isFull(player)) {
            return;
        }
        long now = world.method_8510();
        State s = STATES.get(player.method_5667());
        if (s != null && now < s.readyAt()) {
            return; // on cooldown
        }
        long end = now + DURATION;
        STATES.put(player.method_5667(), new State(end, now + COOLDOWN));

        world.method_43128(null, player.method_23317(), player.method_23320(), player.method_23321(),
                class_3417.field_14703, class_3419.field_15248, 0.9F, 1.6F);
        ExoBeamPayload payload = new ExoBeamPayload(player.method_5628(), end);
        ServerPlayNetworking.send(player, payload);
        for (class_3222 watcher : PlayerLookup.tracking(player)) {
            ServerPlayNetworking.send(watcher, payload);
        }
    }

    public static void serverTick(class_3222 player) {
        State s = STATES.get(player.method_5667());
        if (s == null) {
            return;
        }
        if (!(player.method_37908() instanceof class_3218 world)) {
            return;
        }
        long now = world.method_8510();
        if (now >= s.activeUntil()) {
            // Cooldown clock keeps running after the beam itself ends
            if (now >= s.readyAt()) {
                STATES.remove(player.method_5667());
            }
            return;
        }
        if (!ExoSuit.isFull(player)) {
            // Set no longer complete: end the beam now but keep the cooldown.
            STATES.put(player.method_5667(), new State(now, s.readyAt()));
            return;
        }
        if (now % DAMAGE_INTERVAL != 0) {
            return;
        }

        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 end = eye.method_1019(look.method_1021(RANGE));

        // Shorten the beam against any solid block first
        class_3965 hit = world.method_17742(new class_3959(eye, end,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        if (hit.method_17783() != class_239.class_240.field_1333) {
            end = hit.method_17784();
        }

        class_6880<class_1291> shocked = RobotLegionRef.shockedEffect();
        class_238 band = new class_238(eye, end).method_1014(HIT_RADIUS);
        List<class_1297> targets = world.method_8333(player, band, e ->
                e instanceof class_1309 && e != player && e.method_5805()
                        && !(e instanceof class_1321 tame && tame.method_6171(player)));
        for (class_1297 target : targets) {
            // Distance from the target's center point to the beam segment
            class_243 center = target.method_19538().method_1031(0, target.method_17682() * 0.5D, 0);
            if (distToSegment(center, eye, end) > HIT_RADIUS + target.method_17681() * 0.5D) {
                continue;
            }
            class_1309 le = (class_1309) target;
            le.method_5643(world.method_48963().method_48815(player, player), DAMAGE);
            if (shocked != null) {
                le.method_6092(new class_1293(shocked, SHOCK_TICKS, 0));
            }
        }

        // Periodic sound while the beam is live
        if (now % (DAMAGE_INTERVAL * 2) == 0) {
            world.method_43128(null, player.method_23317(), player.method_23320(), player.method_23321(),
                    class_3417.field_15045, class_3419.field_15248, 0.4F, 2.0F);
        }
    }

    /** Shortest distance from a point to the segment a-b. */
    private static double distToSegment(class_243 p, class_243 a, class_243 b) {
        class_243 ab = b.method_1020(a);
        double t = ((p.method_1020(a)).method_1026(ab));
        double len2 = ab.method_1027();
        if (len2 < 1.0e-6) {
            return p.method_1022(a);
        }
        t = Math.max(0.0D, Math.min(1.0D, t / len2));
        class_243 proj = a.method_1019(ab.method_1021(t));
        return p.method_1022(proj);
    }
}
