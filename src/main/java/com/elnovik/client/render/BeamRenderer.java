/*
 * Keeps a static list of recent shots. add stamps each payload with the world tick it arrived on.
 * renderAll, once hooked in by register, runs each frame: it ages every shot, removes shots past
 * their life, and draws the rest as two nested tubes before drawing the lightning layer's batch at
 * once. tube builds the crossed ribbons, and the charge-gun and exo-beam renderers use it as well.
 */
package com.elnovik.client.render;

import com.elnovik.network.BeamPayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Steam railgun shots: each {@link BeamPayload} is drawn as a bright beam from the muzzle
 * to where it stopped, thinning and fading out over a few ticks, drawn the same way as
 * {@link GunWalkerBeamRenderer} — double-sided ribbons on the lightning layer from
 * {@code WorldRenderEvents.AFTER_TRANSLUCENT}.
 */
public final class BeamRenderer {

    /** Ticks a shot stays visible. */
    private static final float LIFE = 8.0f;

    /**
     * spawnTick is the client world time when the payload arrived, and is measured against it
     * later.
     */
    private record Beam(class_243 start, class_243 end, float halfWidth, long spawnTick) {}

    private static final List<Beam> BEAMS = new ArrayList<>();

    private BeamRenderer() {}

    public static void register() {
        WorldRenderEvents.AFTER_TRANSLUCENT.register(BeamRenderer::renderAll);
    }

    public static void add(BeamPayload payload) {
        class_310 mc = class_310.method_1551();
        // With no world there is no tick to stamp, so the shot is dropped.
        if (mc.field_1687 == null) return;
        BEAMS.add(new Beam(payload.start(), payload.end(), payload.halfWidth(), mc.field_1687.method_8510()));
    }

    private static void renderAll(WorldRenderContext ctx) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || BEAMS.isEmpty()) return;
        // Adding the partial tick fades the beam smoothly between ticks.
        float now = mc.field_1687.method_8510() + ctx.tickCounter().method_60637(false);
        class_243 cam = ctx.camera().method_19326();
        class_4597.class_4598 bufferSource = mc.method_22940().method_23000();
        class_4588 vc = bufferSource.getBuffer(class_1921.method_23593());
        class_4587 ps = ctx.matrixStack();
        ps.method_22903();
        // Moves world coordinates to camera-relative ones, because the beam ends are absolute
        // positions.
        ps.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        Matrix4f mat = ps.method_23760().method_23761();
        // Uses an iterator so expired shots can be removed during the loop.
        for (Iterator<Beam> it = BEAMS.iterator(); it.hasNext(); ) {
            Beam b = it.next();
            float age = now - b.spawnTick();
            // A shot is removed once it is 8 ticks old.
            if (age >= LIFE) {
                it.remove();
                continue;
            }
            float fade = 1.0f - age / LIFE;
            // At age 4, fade is 0.5 and the width is 0.4 + 0.3 = 0.7 of halfWidth; the width never
            // drops below 0.4 of it.
            float w = b.halfWidth() * (0.4f + 0.6f * fade);
            // A wide, faint blue glow, then a core at 35% of its width that is nearly white and
            // far more opaque.
            tube(vc, mat, b.start(), b.end(), w, 0.45f, 0.85f, 1.0f, 0.30f * fade);
            tube(vc, mat, b.start(), b.end(), w * 0.35f, 0.95f, 1.0f, 1.0f, 0.90f * fade);
        }
        ps.method_22909();
        // Draws this layer's batched vertices now, while the camera offset pushed above still
        // applies to them.
        bufferSource.method_22994(class_1921.method_23593());
    }

    /** Two perpendicular double-sided ribbons of half-width {@code w} from s to e. */
    static void tube(class_4588 vc, Matrix4f mat, class_243 s, class_243 e, float w, float r, float g, float b, float a) {
        class_243 d = e.method_1020(s);
        // A zero-length segment has no direction, so nothing is drawn.
        if (d.method_1027() < 1.0e-8) return;
        d = d.method_1029();
        // For a nearly vertical beam, the cross product with Y would be close to zero, so X is
        // used as the helper axis instead.
        class_243 up = Math.abs(d.field_1351) > 0.99 ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        class_243 u = d.method_1036(up).method_1029().method_1021(w);
        // v is perpendicular to both the beam and u, so the two ribbons cross at right angles.
        class_243 v = d.method_1036(u).method_1029().method_1021(w);
        for (class_243 off : new class_243[] {u, v}) {
            class_243[] corners = {s.method_1019(off), e.method_1019(off), e.method_1020(off), s.method_1020(off)};
            for (int i = 0; i < 8; i++) {
                // i of 0–3 gives the quad in order, and 4–7 gives corners 3, 2, 1, 0, which is the
                // same quad wound the other way so that its back is drawn too.
                class_243 c = corners[i < 4 ? i : 7 - i]; // front face, then the same quad wound back
                vc.method_22918(mat, (float) c.field_1352, (float) c.field_1351, (float) c.field_1350).method_22915(r, g, b, a);
            }
        }
    }
}
