package com.elnovik.client.render;

import com.elnovik.block.entity.TeslaCoilBlockEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

import org.joml.Matrix4f;

/**
 * Tesla coil emitter: a luminous energy core, two counter-rotating orbital rings, idle
 * sparks while charged, and crackling bolts along the most recent chain zap. Everything
 * is drawn as open quads in both windings on the lightning layer, so it shows from
 * either side.
 */
public class TeslaCoilRenderer implements class_827<TeslaCoilBlockEntity> {

    private static final float CR = 0.42f, CG = 0.92f, CB = 1.0f;   // shared cyan
    private static final double EY = 1.75;      // emitter hub height
    private static final int ARC_LIFE = 7;

    public TeslaCoilRenderer(class_5614.class_5615 ctx) { }

    @Override
    public void method_3569(TeslaCoilBlockEntity be, float partial, class_4587 ps, class_4597 buf,
                       int light, int overlay) {
        if (be.method_10997() == null) return;
        float tt = be.method_10997().method_8510() + partial;
        long now = be.method_10997().method_8510();
        float charge = be.chargeFrac(now);

        class_4588 vc = buf.getBuffer(class_1921.method_23593());
        Matrix4f mat = ps.method_23760().method_23761();
        class_243 e = new class_243(0.5, EY, 0.5);

        // Energy core: a star of bright cross-planes that swells & brightens with charge.
        float pulse = 0.6f + 0.4f * class_3532.method_15374(tt * 0.3f) + charge * 0.6f;
        float er = 0.14f + charge * 0.07f;
        glowOrb(vc, mat, e, er, Math.min(1.2f, pulse));

        // Two orbital rings, precessing — brighten with charge.
        float spin = tt * (0.06f + charge * 0.1f);
        float ringA = 0.45f + charge * 0.4f;
        ring(vc, mat, e, 0.42, new class_243(1, 0, 0), new class_243(0, 0, 1), spin, ringA);
        ring(vc, mat, e, 0.36, new class_243(1, 0, 0.35).method_1029(), new class_243(0, 1, 0), -spin * 1.2f, ringA);

        // Idle crackle: while charged, little forks bite off the emitter constantly.
        if (charge > 0.02f) {
            int n = 3 + (int)(charge * 4f);
            for (int i = 0; i < n; i++) {
                float a = tt * 0.5f + i * 2.399f;
                class_243 dir = new class_243(Math.cos(a), 0.4 + 0.6 * Math.sin(a * 1.7), Math.sin(a)).method_1029();
                class_243 end = e.method_1019(dir.method_1021(0.30 + 0.32 * charge));
                jagged(vc, mat, e, end, tt + i, 3, 0.05, 0.60f * charge);
            }
        }

        // Crackling chain: jagged bolts along the chain points provided by the block entity, fading out.
        float tage = tt - be.zapTime();
        double[] ch = be.chain();
        if (tage >= 0 && tage < ARC_LIFE && ch.length >= 3) {
            float fade = 1f - (tage / ARC_LIFE);
            class_2338 bp = be.method_11016();
            class_243 prev = e;
            for (int i = 0; i + 2 < ch.length; i += 3) {
                class_243 p = new class_243(ch[i] - bp.method_10263(), ch[i + 1] - bp.method_10264(), ch[i + 2] - bp.method_10260());
                jagged(vc, mat, prev, p, tt + i, 6, 0.14, fade);
                prev = p;
            }
        }
    }

    // ── Draw helpers (open quads, both windings: no back-face dependence) ──

    /** A ring of radius r around c in the plane spanned by u and v, rotated by phase. */
    private static void ring(class_4588 vc, Matrix4f mat, class_243 c, double r, class_243 u, class_243 v, float phase, float a) {
        int seg = 16;
        class_243 prev = null, first = null;
        for (int i = 0; i <= seg; i++) {
            double ang = phase + i * (Math.PI * 2 / seg);
            class_243 p = c.method_1019(u.method_1021(Math.cos(ang) * r)).method_1019(v.method_1021(Math.sin(ang) * r));
            if (i == 0) first = p;
            if (prev != null) {
                tube(vc, mat, prev, p, 0.020f, CR, CG, CB, 0.6f * a);   // saturated light
                tube(vc, mat, prev, p, 0.008f, 0.9f, 0.98f, 1f, 0.9f * a);  // hot white core
            }
            prev = p;
        }
    }

    /** Jagged multi-segment bolt (cyan halo + white core) between two points. */
    private static void jagged(class_4588 vc, Matrix4f mat, class_243 a, class_243 b, float seed, int subdiv, double jit, float alpha) {
        class_243 d = b.method_1020(a);
        double len = d.method_1033();
        if (len < 1e-4) return;
        class_243 dir = d.method_1021(1.0 / len);
        class_243 up = Math.abs(dir.field_1351) > 0.9 ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        class_243 n1 = dir.method_1036(up).method_1029();
        class_243 n2 = dir.method_1036(n1).method_1029();
        class_243 prev = a;
        for (int i = 1; i <= subdiv; i++) {
            double t = (double) i / subdiv;
            class_243 base = a.method_1019(d.method_1021(t));
            class_243 p;
            if (i == subdiv) {
                p = b;
            } else {
                double j1 = Math.sin(seed * 7.3 + i * 2.1) * jit;
                double j2 = Math.cos(seed * 5.7 + i * 3.4) * jit;
                p = base.method_1019(n1.method_1021(j1)).method_1019(n2.method_1021(j2));
            }
            tube(vc, mat, prev, p, 0.050f, CR, CG, CB, 0.35f * alpha);  // cyan halo (subtle)
            tube(vc, mat, prev, p, 0.018f, 0.9f, 0.98f, 1f, 0.95f * alpha);  // white core
            prev = p;
        }
    }

    /** The energy core: three orthogonal cyan tubes through the orb centre, one along each axis. */
    private static void glowOrb(class_4588 vc, Matrix4f mat, class_243 c, float r, float a) {
        tube(vc, mat, c.method_1031(-r, 0, 0), c.method_1031(r, 0, 0), r, CR, CG, CB, 0.50f * a);
        tube(vc, mat, c.method_1031(0, -r, 0), c.method_1031(0, r, 0), r, CR, CG, CB, 0.50f * a);
        tube(vc, mat, c.method_1031(0, 0, -r), c.method_1031(0, 0, r), r, CR, CG, CB, 0.50f * a);
    }

    /** An emissive tube: two crossed (start→end) quad bands of half-width w perpendicular to
     *  its axis. */
    private static void tube(class_4588 vc, Matrix4f mat, class_243 s, class_243 e, float w, float r, float g, float b, float a) {
        class_243 d = e.method_1020(s);
        double len = d.method_1033();
        if (len < 1e-4) return;
        d = d.method_1021(1.0 / len);
        class_243 up = Math.abs(d.field_1351) > 0.99 ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        class_243 u = d.method_1036(up).method_1029().method_1021(w);
        class_243 v = d.method_1036(u).method_1029().method_1021(w);
        quad(vc, mat, s, e, u, r, g, b, a);
        quad(vc, mat, s, e, v, r, g, b, a);
    }

    /** One open quad spanning s..e offset by ±off, emitted in both windings. */
    private static void quad(class_4588 vc, Matrix4f mat,
                             class_243 s, class_243 e, class_243 off, float r, float g, float b, float a) {
        float sx = (float)(s.field_1352 + off.field_1352), sy = (float)(s.field_1351 + off.field_1351), sz = (float)(s.field_1350 + off.field_1350);
        float sx2 = (float)(s.field_1352 - off.field_1352), sy2 = (float)(s.field_1351 - off.field_1351), sz2 = (float)(s.field_1350 - off.field_1350);
        float ex = (float)(e.field_1352 + off.field_1352), ey = (float)(e.field_1351 + off.field_1351), ez = (float)(e.field_1350 + off.field_1350);
        float ex2 = (float)(e.field_1352 - off.field_1352), ey2 = (float)(e.field_1351 - off.field_1351), ez2 = (float)(e.field_1350 - off.field_1350);
        // Emit the four corners twice (both windings) so it renders from either face.
        vc.method_22918(mat, sx, sy, sz).method_22915(r, g, b, a);
        vc.method_22918(mat, ex, ey, ez).method_22915(r, g, b, a);
        vc.method_22918(mat, ex2, ey2, ez2).method_22915(r, g, b, a);
        vc.method_22918(mat, sx2, sy2, sz2).method_22915(r, g, b, a);
        // reverse order
        vc.method_22918(mat, sx2, sy2, sz2).method_22915(r, g, b, a);
        vc.method_22918(mat, ex2, ey2, ez2).method_22915(r, g, b, a);
        vc.method_22918(mat, ex, ey, ez).method_22915(r, g, b, a);
        vc.method_22918(mat, sx, sy, sz).method_22915(r, g, b, a);
    }

    @Override public boolean method_3563(TeslaCoilBlockEntity be) { return true; }
    public int method_33893() { return 96; }
}
