package com.elnovik.client.render;

import com.elnovik.block.GunsmithBenchBlock;
import com.elnovik.block.entity.GunsmithBenchBlockEntity;

import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4722;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Matrix4f;

/**
 * The assembly bench: the frame is the baked block model (static), but this
 * brings it to life every frame —
 *
 *  - the <b>grindwheel</b> spins continuously about its own pivot, and throws
 *    little sparks off the rim in periodic bursts,
 *  - the <b>soul-lamp</b> flame flickers,
 *  - the <b>coil</b> pulses,
 *
 * All parts are first rotated to match the block's facing.
 */
public class GunsmithBenchRenderer implements class_827<GunsmithBenchBlockEntity> {
    public static final class_2960 GRINDWHEEL = class_2960.method_60655("gun_legion", "block/gunsmith_grindwheel");
    public static final class_2960 LAMP = class_2960.method_60655("gun_legion", "block/gunsmith_lamp");
    public static final class_2960 COIL = class_2960.method_60655("gun_legion", "block/gunsmith_coil");

    // Pivot points in block coordinates.
    private static final float W_X = 0.6875f, W_Y = 16f / 16f + 1f / 16f, W_Z = 8f / 16f; // 1.0625
    private static final float LAMP_X = 0.5f, LAMP_Y = 1.2125f,   LAMP_Z = 0.4375f;
    private static final float COIL_X = 0.125f, COIL_Y = 1.0875f, COIL_Z = 0.8f;

    public GunsmithBenchRenderer(class_5614.class_5615 ctx) {
    }

    @Override
    public void method_3569(GunsmithBenchBlockEntity be, float tickDelta, class_4587 ms,
                       class_4597 bufs, int light, int overlay) {
        class_310 mc = class_310.method_1551();
        class_1937 level = be.method_10997();
        if (level == null) return;
        class_2680 state = be.method_11010();
        // wrapped at whole spin (72), spark (18) and flicker (37) cycles, so the float keeps the partial tick
        float time = level.method_8510() % 23976L + tickDelta;
        float facing = facingAngle(state);

        // Every push here, including the early return in drawSparks, is matched by a pop, so the
        // caller's stack comes back unchanged.
        ms.method_22903();
        // The bench turns about the vertical axis through the block centre (0.5, 0, 0.5), so it
        // stays in its own cell; the pivots below are in the unrotated frame.
        if (facing != 0f) { // facing-correct the whole bench onto the local axes
            ms.method_22904(0.5, 0, 0.5);
            ms.method_22907(class_7833.field_40716.rotationDegrees(-facing));
            ms.method_22904(-0.5, 0, -0.5);
        }

        // All three baked models share this one buffer; the sparks get their own glow layer.
        class_4588 vc = bufs.getBuffer(class_4722.method_24074());

        // --- grindwheel: constant spin about its own shaft ---
        float spin = time * 5f; // deg/tick
        ms.method_22903();
        // Translate, rotate, translate back, so the wheel spins about its shaft at W_X, W_Y, W_Z
        // rather than the block origin.
        ms.method_46416(W_X, W_Y, W_Z);
        ms.method_22907(class_7833.field_40714.rotationDegrees(spin));
        ms.method_46416(-W_X, -W_Y, -W_Z);
        draw(mc, ms, vc, state, GRINDWHEEL, light, overlay);
        ms.method_22909();

        // --- soul-lamp: steady ember with a slow breathing pulse + an occasional
        // soft flicker. Tied to a smooth low-frequency wave, so the light settles
        // instead of jittering ---
        float flick = 0.90f + 0.10f * class_3532.method_15374(time * 0.5f)
                + (((long) time % 37L) < 2L ? 0.15f : 0f);
        ms.method_22903();
        ms.method_46416(LAMP_X, LAMP_Y, LAMP_Z);
        // The lamp scales about its own pivot, so it pulses in place instead of drifting toward
        // the origin.
        ms.method_22905(flick, flick, flick);
        ms.method_46416(-LAMP_X, -LAMP_Y, -LAMP_Z);
        // 0xF000F0 is full block and sky light, so the lamp stays bright in dark rooms.
        draw(mc, ms, vc, state, LAMP, 0xF000F0, overlay); // self-lit
        ms.method_22909();

        // --- coil: gentle shine pulse ---
        float cp = 1.0f + 0.18f * class_3532.method_15374(time * 0.35f);
        ms.method_22903();
        ms.method_46416(COIL_X, COIL_Y, COIL_Z);
        ms.method_22905(cp, cp, cp);
        ms.method_46416(-COIL_X, -COIL_Y, -COIL_Z);
        draw(mc, ms, vc, state, COIL, 0xF000F0, overlay); // self-lit
        ms.method_22909();

        // --- spark shower off the rim, in periodic bursts ---
        drawSparks(bufs, ms, time);

        ms.method_22909();
    }

    /** Small glowing streaks flying out from the grindwheel rim, only during a
     *  burst. Procedural (no texture needed). */
    private static void drawSparks(class_4597 bufs, class_4587 ms, float time) {
        // Example: time 10 gives phase 3, so no sparks. Phases 0–2 are on, 9 ticks on then 9 off,
        // which is the 18-tick cycle.
        int phase = (int)(time / 3) % 6; // sparks in three of every six 3-tick phases
        if (phase >= 3) {
            return;
        }
        class_4588 vcGlow = bufs.getBuffer(class_1921.method_23593());
        Matrix4f m = ms.method_23760().method_23761();
        class_243 hub = new class_243(W_X, 0.95, 0.4); // rim height, out toward the viewer
        int count = 4; // kept low
        for (int i = 0; i < count; i++) {
            float s = time * 0.9f + i * 1.7f;
            // Spark lengths are 0.06, 0.11 or 0.16, and they shift with the phase so each burst
            // looks different.
            double len = 0.06 + 0.05 * ((i + phase) % 3);
            // The z part is fixed at -0.8, so after normalising every spark leans toward -Z with a
            // wobble in x and y.
            class_243 dir = new class_243(Math.cos(s) * 0.5, -0.4 - 0.3 * Math.sin(s * 1.3), -0.8).method_1029();
            tube(vcGlow, m, hub, hub.method_1019(dir.method_1021(len)), 0.012f, 0.55f, 0.95f, 1.0f, 0.9f);
        }
    }

    /** A flat ribbon from a to b, w wide on each side of the line. */
    private static void tube(class_4588 vc, Matrix4f m, class_243 a, class_243 b, float w,
                             float r, float g, float bl, float alpha) {
        class_243 dir = b.method_1020(a);
        double len = dir.method_1033();
        // A zero-length segment has no direction to normalise, so it is skipped.
        if (len < 1e-4) {
            return;
        }
        dir = dir.method_1021(1.0 / len);
        // The reference must not be parallel to dir, or the cross product is zero. A near-vertical
        // dir therefore uses the X axis.
        class_243 ref = Math.abs(dir.field_1351) > 0.99 ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        // up is perpendicular to the segment and w long, giving a ribbon 2w wide.
        class_243 up = dir.method_1036(ref).method_1029().method_1021(w);
        float ax = (float) a.field_1352, ay = (float) a.field_1351, az = (float) a.field_1350;
        float bx = (float) b.field_1352, by = (float) b.field_1351, bz = (float) b.field_1350;
        float ux = (float) up.field_1352, uy = (float) up.field_1351, uz = (float) up.field_1350;
        // The four corners a+up, b+up, b-up, a-up, in this order, make one quad.
        vc.method_22918(m, ax + ux, ay + uy, az + uz).method_22915(r, g, bl, alpha);
        vc.method_22918(m, bx + ux, by + uy, bz + uz).method_22915(r, g, bl, alpha);
        vc.method_22918(m, bx - ux, by - uy, bz - uz).method_22915(r, g, bl, alpha);
        vc.method_22918(m, ax - ux, ay - uy, az - uz).method_22915(r, g, bl, alpha);
    }

    private static float facingAngle(class_2680 state) {
        // A state without FACING draws unrotated.
        if (!state.method_28498(GunsmithBenchBlock.FACING)) return 0f;
        return switch (state.method_11654(GunsmithBenchBlock.FACING)) {
            case field_11034 -> 90f;
            case field_11035 -> 180f;
            case field_11039 -> 270f;
            default -> 0f;
        };
    }

    private static void draw(class_310 mc, class_4587 ms, class_4588 vc,
                             class_2680 state, class_2960 id, int light, int overlay) {
        class_1087 model = mc.method_1554().getModel(id);
        // A model that is not loaded is skipped without drawing.
        if (model == null) return;
        mc.method_1541().method_3350()
                .method_3367(ms.method_23760(), vc, state, model, 1f, 1f, 1f, light, overlay);
    }

    @Override
    public boolean method_3563(GunsmithBenchBlockEntity be) {
        return true;
    }

    @Override
    public int method_33893() {
        return 96;
    }
}
