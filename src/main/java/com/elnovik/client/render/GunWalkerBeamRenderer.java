package com.elnovik.client.render;

import com.elnovik.entity.ally.GunWalkerEntity;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Renders every gun walker's beam, from inside
 * {@code WorldRenderEvents.AFTER_TRANSLUCENT}.
 *
 * Geometry: the beam is nested pairs of perpendicular world-space ribbons
 * drawn as quads, plus a short wider bloom at the emitter. The end point is
 * traced against the blocks so the beam stops at terrain.
 */
public final class GunWalkerBeamRenderer {

    /** Maximum beam length before it is clipped against terrain. */
    private static final double RANGE = 40.0;

    /**
     * Static-only holder.
     */
    private GunWalkerBeamRenderer() {
    }

    /**
     * Call this once during client init. Each call adds another listener, and every beam would
     * then draw once more.
     */
    public static void register() {
        WorldRenderEvents.AFTER_TRANSLUCENT.register(GunWalkerBeamRenderer::renderAll);
    }

    private static void renderAll(WorldRenderContext ctx) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        float tickDelta = ctx.tickCounter().method_60637(false);
        long now = mc.field_1687.method_8510();
        class_243 cam = ctx.camera().method_19326();

        // All beams share one buffer of one render type, which is flushed once after the loop.
        class_4597.class_4598 bufferSource = mc.method_22940().method_23000();
        class_4588 vc = bufferSource.getBuffer(class_1921.method_23593());
        class_4587 ps = ctx.matrixStack();

        boolean any = false;
        for (class_1297 e : mc.field_1687.method_18112()) {
            if (!(e instanceof GunWalkerEntity drone)) continue;
            // Only living walkers whose client state says the beam is on are drawn.
            if (!drone.method_5805() || !drone.clientBeamActive()) continue;
            any = true;

            float prog = drone.clientBeamProgress();
            float bodyYaw = class_3532.method_17821(tickDelta,
                    drone.field_6220, drone.field_6283);
            // The turret yaw is relative to the interpolated body yaw, so the two are summed to
            // get the world aim.
            class_243 fwd = class_243.method_1030(drone.clientAimPitch(), bodyYaw + drone.clientAimYaw()); // along the turret's aim
            class_243 up = new class_243(0.0, 1.0, 0.0);
            class_243 right = fwd.method_1036(up);
            // Aiming nearly straight up or down gives fwd × up a length below 0.01. The x axis is
            // used instead so that normalising stays stable.
            if (right.method_1027() < 1.0e-4) right = new class_243(1.0, 0.0, 0.0);
            right = right.method_1029();

            // emitter: 0.4 to 1.0 m in front of the body, moving out with the beam progress
            class_243 base = drone.method_30950(tickDelta);
            // The emitter sits 0.85 above the walker's position. It is 0.4 ahead at progress 0 and
            // 1.0 ahead at progress 1.
            class_243 origin = base.method_1031(0.0, 0.85, 0.0)
                    .method_1019(fwd.method_1021(0.4 + 0.6 * prog));
            class_243 end = origin.method_1019(fwd.method_1021(RANGE));

            // stop the beam at terrain
            class_3965 bhr = mc.field_1687.method_17742(new class_3959(origin, end,
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348,
                    drone));
            // A miss keeps the full 40 length, and any hit moves the end to the hit point. The
            // walker itself is passed in so the ray ignores it.
            if (bhr.method_17783() != class_239.class_240.field_1333) {
                end = bhr.method_17784();
            }

            // gentle shimmer at the far end
            float jt = (now + tickDelta) * 1.9f;
            // Offsets reach up to 0.08 along right and up. Only the far end moves, so the emitter
            // stays put.
            class_243 jit = right.method_1021(Math.sin(jt) * 0.08)
                    .method_1019(up.method_1021(Math.cos(jt * 1.3f) * 0.08));
            class_243 endJ = end.method_1019(jit);

            // Pushing and popping per walker keeps the shared stack balanced for later passes.
            ps.method_22903();
            // Vertices are world coordinates. Subtracting the camera position makes them
            // camera-relative.
            ps.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
            Matrix4f mat = ps.method_23760().method_23761();

            // Width is 0.35 at progress 0 and 0.6 at progress 1. The inner layers take 55% and 24%
            // of it, e.g. 0.33 and 0.144 at full progress.
            float w = 0.35f + 0.25f * prog;
            // outer ribbons (soft, wide) down to the core (bright, thin)
            tube(vc, mat, origin, endJ, w, 0.42f, 0.92f, 1.0f, 0.28f);
            tube(vc, mat, origin, endJ, w * 0.55f, 0.70f, 0.97f, 1.0f, 0.55f);
            tube(vc, mat, origin, endJ, w * 0.24f, 0.90f, 1.0f, 1.0f, 0.95f);

            // aperture bloom right at the emitter
            tube(vc, mat, origin.method_1020(fwd.method_1021(0.3)),
                    origin.method_1019(fwd.method_1021(0.6)),
                    w * 1.5f, 0.80f, 1.0f, 1.0f, 0.5f);

            ps.method_22909();
        }
        // Nothing is flushed when no beam was drawn.
        if (any) bufferSource.method_22994(class_1921.method_23593());
    }

    /** Two perpendicular double-sided ribbons from s to e. */
    private static void tube(class_4588 vc, Matrix4f mat, class_243 s, class_243 e,
                             float w, float r, float g, float b, float a) {
        class_243 d = e.method_1020(s);
        double len = d.method_1033();
        // Zero-length segments are skipped, since normalising them would divide by zero.
        if (len < 1.0e-4) return;
        d = d.method_1021(1.0 / len);
        // For an almost vertical beam, crossing with y would give near zero, so x is used instead.
        class_243 up = Math.abs(d.field_1351) > 0.99
                ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        // u and v are perpendicular to the beam and to each other, each of length w. The two
        // ribbons form a cross with a full width of 2w.
        class_243 u = d.method_1036(up).method_1029().method_1021(w);
        class_243 v = d.method_1036(u).method_1029().method_1021(w);
        quad(vc, mat, s, e, u, r, g, b, a);
        quad(vc, mat, s, e, v, r, g, b, a);
    }

    /** Single double-sided quad spanned by (+off, -off) from s to e. */
    private static void quad(class_4588 vc, Matrix4f mat, class_243 s, class_243 e,
                             class_243 off, float r, float g, float b, float a) {
        // The corners are s+off, e+off, e−off and s−off, narrowed to float for the vertex
        // consumer.
        float sx = (float) (s.field_1352 + off.field_1352);
        float sy = (float) (s.field_1351 + off.field_1351);
        float sz = (float) (s.field_1350 + off.field_1350);
        float sx2 = (float) (s.field_1352 - off.field_1352);
        float sy2 = (float) (s.field_1351 - off.field_1351);
        float sz2 = (float) (s.field_1350 - off.field_1350);
        float ex = (float) (e.field_1352 + off.field_1352);
        float ey = (float) (e.field_1351 + off.field_1351);
        float ez = (float) (e.field_1350 + off.field_1350);
        float ex2 = (float) (e.field_1352 - off.field_1352);
        float ey2 = (float) (e.field_1351 - off.field_1351);
        float ez2 = (float) (e.field_1350 - off.field_1350);
        // front face
        vc.method_22918(mat, sx, sy, sz).method_22915(r, g, b, a);
        vc.method_22918(mat, ex, ey, ez).method_22915(r, g, b, a);
        vc.method_22918(mat, ex2, ey2, ez2).method_22915(r, g, b, a);
        vc.method_22918(mat, sx2, sy2, sz2).method_22915(r, g, b, a);
        // back face (opposite winding, so the quad shows despite backface culling)
        vc.method_22918(mat, sx2, sy2, sz2).method_22915(r, g, b, a);
        vc.method_22918(mat, ex2, ey2, ez2).method_22915(r, g, b, a);
        vc.method_22918(mat, ex, ey, ez).method_22915(r, g, b, a);
        vc.method_22918(mat, sx, sy, sz).method_22915(r, g, b, a);
    }
}
