package com.elnovik.client.render;

import com.elnovik.item.armor.ExoSuit;
import com.elnovik.network.ExoBeamPayload;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Exo Suit beam: while a player's beam runs (until the end tick its {@link ExoBeamPayload}
 * gave, and only while they still wear the full set), the twin shoulder coils fire along
 * their look up to {@link ExoBeam#RANGE} blocks or the first block in the way.
 */
public final class ExoBeamRenderer {

    /** Reach of the beam, as far as the server's damage sweep goes. */
    private static final double RANGE = 40.0;
    /** Half-width of the beam, matching the damage sweep. */
    private static final float RADIUS = 1.1f;
    /** Shoulder coils: out to each side and down from the eyes. */
    private static final double SHOULDER_SIDE = 0.38, SHOULDER_DROP = 0.25;

    /** Entity id -> world tick the beam ends. */
    private static final Map<Integer, Long> END_TICKS = new HashMap<>();

    private ExoBeamRenderer() {}

    public static void register() {
        WorldRenderEvents.AFTER_TRANSLUCENT.register(ExoBeamRenderer::renderAll);
    }

    public static void add(ExoBeamPayload payload) {
        END_TICKS.put(payload.entityId(), payload.endTick());
    }

    /** Whether this entity's beam is running now. */
    public static boolean isActive(int entityId) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return false;
        Long end = END_TICKS.get(entityId);
        return end != null && mc.field_1687.method_8510() < end
                && mc.field_1687.method_8469(entityId) instanceof class_1309 living && ExoSuit.isFull(living);
    }

    /** End tick of the local player's last beam; long past when they never fired one. */
    public static long selfEndTick() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return Long.MIN_VALUE;
        return END_TICKS.getOrDefault(mc.field_1724.method_5628(), Long.MIN_VALUE);
    }

    private static void renderAll(WorldRenderContext ctx) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        float tickDelta = ctx.tickCounter().method_60637(false);
        class_243 cam = ctx.camera().method_19326();
        class_4597.class_4598 bufferSource = mc.method_22940().method_23000();
        class_4588 vc = bufferSource.getBuffer(class_1921.method_23593());
        class_4587 ps = ctx.matrixStack();
        boolean any = false;
        for (int id : END_TICKS.keySet()) {
            if (!isActive(id)) continue;
            class_1297 shooter = mc.field_1687.method_8469(id);
            class_243 eye = shooter.method_5836(tickDelta);
            class_243 look = shooter.method_5828(tickDelta).method_1029();
            class_243 end = eye.method_1019(look.method_1021(RANGE));
            class_3965 hit = mc.field_1687.method_17742(new class_3959(eye, end,
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, shooter));
            if (hit.method_17783() != class_239.class_240.field_1333) end = hit.method_17784();
            class_243 right = look.method_1036(new class_243(0, 1, 0));
            right = right.method_1027() < 1.0e-4 ? new class_243(1, 0, 0) : right.method_1029();
            ps.method_22903();
            ps.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
            Matrix4f mat = ps.method_23760().method_23761();
            for (int side = -1; side <= 1; side += 2) {
                class_243 coil = eye.method_1019(right.method_1021(side * SHOULDER_SIDE)).method_1031(0, -SHOULDER_DROP, 0);
                BeamRenderer.tube(vc, mat, coil, end, RADIUS * 0.5f, 0.40f, 0.80f, 1.0f, 0.25f);
                BeamRenderer.tube(vc, mat, coil, end, RADIUS * 0.15f, 0.90f, 1.0f, 1.0f, 0.85f);
            }
            ps.method_22909();
            any = true;
        }
        if (any) bufferSource.method_22994(class_1921.method_23593());
    }
}
