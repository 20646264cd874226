/*
 * Draws the fabricator's animated production line every frame, using world time plus the partial
 * tick. The main render method works out two values: a cycle fraction p, which stays 0 while the
 * machine is stopped, and a belt phase. It then draws the cleats, wheel, lamp and tool heads
 * through the shared draw helper. Each tool head's height and sparks depend on the weapon's
 * current x position, so the gantries respond to the passing weapon rather than to their own
 * timers. Every part is wrapped in a matrix push/pop pair, so one part's transforms never leak
 * into the next.
 */
package com.elnovik.client.render;

import com.elnovik.block.entity.WeaponFabricatorBlockEntity;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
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
import net.minecraft.class_4608;
import net.minecraft.class_4722;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

import org.joml.Matrix4f;

/**
 * Animated weapon-fabricator production line: cleats slide along the conveyor belt,
 * a drive wheel spins, a lamp pulses, and while running the selected weapon's icon
 * grows as it travels along the belt under three tool heads that plunge and throw
 * sparks as it passes, then drops off the end at the close of each cycle.
 *
 * <p>The four moving parts are drawn from dedicated per-part block models.
 */
public class WeaponFabricatorRenderer implements class_827<WeaponFabricatorBlockEntity> {

    public static final class_2960 CLEAT = class_2960.method_60655("gun_legion", "block/weapon_line_cleat");
    public static final class_2960 TOOL = class_2960.method_60655("gun_legion", "block/weapon_line_tool");
    public static final class_2960 WHEEL = class_2960.method_60655("gun_legion", "block/weapon_line_wheel");
    public static final class_2960 LAMP = class_2960.method_60655("gun_legion", "block/weapon_line_lamp");

    /**
     * One block pixel, so every position below is written in sixteenths of a block.
     */
    private static final float U = 1.0f / 16.0f;
    private static final float MID_Z = 8.0f * U; // conveyor centre line

    // Conveyor band.
    private static final float BELT_Y = 9.5f * U; // upper plane components travel on
    private static final float GUN_X0 = 2.6f * U; // input side
    private static final float GUN_X1 = 13.4f * U; // output side
    private static final float GUN_SCALE = 0.66f;
    private static final float GUN_YAW = 90f;

    // Gantry installation stations.
    private static final float[] STATION_X = { 4.5f * U, 8f * U, 11.5f * U };
    private static final float TOOL_REST_Y = 16.5f * U; // carriage head rests above the deck
    private static final float TOOL_PLUNGE_Y = 13f * U; // plunges to the weapon docked on the band
    private static final float STATION_PROX = 2.2f * U; // gantries engage when the gun nears

    private static final class_243 WHEEL_PIVOT = new class_243(14f * U, 8f * U, 8f * U);

    private static final int CLEATS = 7;
    private static final float BELT_LO = 2.2f * U; // from input limit to output limit
    private static final float BELT_HI = 13.8f * U;

    /**
     * Length of one production cycle in ticks; the weapon travels the whole belt once per 130
     * ticks.
     */
    private static final int CYCLE = 130;

    public WeaponFabricatorRenderer(class_5614.class_5615 ctx) {
    }

    @Override
    public void method_3569(WeaponFabricatorBlockEntity be, float pt, class_4587 ps, class_4597 buf, int light, int overlay) {
        class_1937 world = be.method_10997();
        // Nothing is drawn without a world, since all animation time comes from it.
        if (world == null) return;
        class_310 mc = class_310.method_1551();
        class_2680 state = be.method_11010();
        float time = world.method_8510() + pt;
        boolean running = be.running();
        // p runs from 0 up to just below 1. For example, time 195 gives 65/130 = 0.5, which places
        // the weapon at mid-belt.
        float p = running ? (time % CYCLE) / CYCLE : 0f;
        // Cleats advance four times faster while running than when idle.
        float beltPhase = time * (running ? 0.012f : 0.003f);

        class_4588 vc = buf.getBuffer(class_4722.method_24074());

        // --- Slotted conveyor cleats, moving input -> output ---------------------
        for (int i = 0; i < CLEATS; i++) {
            // Each cleat is offset by i/7 and wrapped by frac. For example, cleat 3 at phase 0.9
            // gives 1.3286, which wraps to 0.3286 of the way from BELT_LO to BELT_HI.
            float u = frac(i / (float) CLEATS + beltPhase);
            float x = BELT_LO + u * (BELT_HI - BELT_LO);
            ps.method_22903();
            ps.method_46416(x, 0, 0);
            draw(mc, ps, vc, state, CLEAT, light, overlay);
            ps.method_22909();
        }

        // --- Spinning drive wheel on the output roller ---------------------------
        float wheelSpin = time * (running ? 10f : 2f);
        ps.method_22903();
        // Translating to the pivot, rotating, then translating back spins the wheel about
        // WHEEL_PIVOT instead of the block origin.
        ps.method_22904(WHEEL_PIVOT.field_1352, WHEEL_PIVOT.field_1351, WHEEL_PIVOT.field_1350);
        ps.method_22907(class_7833.field_40718.rotationDegrees(wheelSpin));
        ps.method_22904(-WHEEL_PIVOT.field_1352, -WHEEL_PIVOT.field_1351, -WHEEL_PIVOT.field_1350);
        draw(mc, ps, vc, state, WHEEL, light, overlay);
        ps.method_22909();

        // --- Lamp pulsing at the input end ---------------------------------------
        drawLamp(mc, ps, vc, state, new class_243(3.1f * U, 3.8f * U, 1.85f * U), time, running, light, overlay);

        // --- Weapon carried input -> output, growing, then ejected ---------------
        float gx = GUN_X0 + (GUN_X1 - GUN_X0) * p;
        float gy = BELT_Y;
        // Growth finishes at p = 0.85, so the scale rises from 0.4 × 0.66 to the full 0.66 before
        // ejection starts.
        float grow = ease(Math.min(1f, p / 0.85f));
        float gs = GUN_SCALE * (0.4f + 0.6f * grow);
        boolean ejecting = running && p > 0.85f;
        if (ejecting) {
            // e goes from 0 to 1 over the last 15% of the cycle. At p = 1 the weapon has moved 1.4
            // px further, dropped 3.2 px and shrunk to 60% of its size.
            float e = (p - 0.85f) / 0.15f;
            gx += e * 1.4f * U;
            gy -= e * 3.2f * U;
            gs *= 1f - 0.4f * e;
        }
        if (running) {
            renderGun(mc, ps, buf, WeaponFabricatorBlockEntity.gun(be.selected()).icon(), gx, gy, gs);
        }

        // --- Gantries install parts; sparks fly on contact -----------------------
        for (float sx : STATION_X) {
            // prox is 1 when the weapon is directly under a station and falls linearly to 0 at 2.2
            // px away. For example, gx = 6.25U against station 4.5U gives 1 − 1.75/2.2 ≈ 0.205.
            float prox = running ? class_3532.method_15363(1f - Math.abs(gx - sx) / STATION_PROX, 0f, 1f) : 0f;
            float dock = ease(prox);
            float y = TOOL_REST_Y - (TOOL_REST_Y - TOOL_PLUNGE_Y) * dock;
            ps.method_22903();
            ps.method_46416(sx, y, MID_Z);
            // 15728880 = full-bright packed light
            draw(mc, ps, vc, state, TOOL, running && prox > 0.3f ? 15728880 : light, overlay);
            ps.method_22909();

            // Sparks need a closer approach than the lighting does, and they stop while the weapon
            // is dropping off the end.
            if (running && prox > 0.45f && !ejecting) {
                drawSparks(buf, ps, time, new class_243(sx, BELT_Y + U * 0.6f, MID_Z), prox);
            }
        }
    }

    /** Renders the weapon's icon stack full-bright, turned to lie along the belt. */
    private void renderGun(class_310 mc, class_4587 ps, class_4597 buf,
                           class_1799 stack, float x, float y, float scale) {
        // Empty stacks and near-zero scales are skipped, so nothing invisible is submitted.
        if (stack.method_7960() || scale < 0.02f) return;
        ps.method_22903();
        ps.method_46416(x, y, MID_Z);
        // Rotates by GUN_YAW degrees about the axis constant used here, so the flat icon lies
        // along the belt's length.
        ps.method_22907(class_7833.field_40716.rotationDegrees(GUN_YAW));
        ps.method_22905(scale, scale, scale);
        mc.method_1480().method_23178(stack, class_811.field_4318,
                15728880, class_4608.field_21444, ps, buf, mc.field_1687, 0);
        ps.method_22909();
    }

    private void drawSparks(class_4597 buf, class_4587 ps, float time, class_243 at, float strength) {
        class_4588 vc = buf.getBuffer(class_1921.method_23593());
        Matrix4f mat = ps.method_23760().method_23761();

        // Contact flash.
        tube(vc, mat, at.method_1031(-0.02, 0, 0), at.method_1031(0.02, 0, 0), 0.03f * strength, 1f, 1f, 1f, 0.9f);
        // The spray is suppressed in one of every three two-tick windows, which makes the sparks
        // flicker; the contact flash above is always drawn.
        if (((int) (time * 0.5f)) % 3 != 0) {
            for (int i = 0; i < 5; i++) {
                // Five streaks with angles spaced 1.4 radians apart, all rotating with time. The
                // vertical component is always positive, so sparks fly upward, and i % 3 gives
                // lengths of 0.05, 0.10, 0.15, 0.05 and 0.10.
                float a = time * 1.7f + i * 1.4f;
                class_243 dir = new class_243(
                        Math.cos(a) * 0.8,
                        0.25 + Math.abs(Math.sin(a)) * 0.4,
                        Math.sin(a) * 0.8).method_1029().method_1021(0.05 + (i % 3) * 0.05);
                tube(vc, mat, at, at.method_1019(dir), 0.010f, 0.7f, 0.95f, 1f, 0.85f * strength);
            }
        }
    }

    private void drawLamp(class_310 mc, class_4587 ps, class_4588 vc, class_2680 state, class_243 c, float time, boolean running, int light, int overlay) {
        // While running the lamp scale swings between 0.82 and 1.18; when idle it stays at 0.9.
        float pulse = running ? 1.0f + 0.18f * class_3532.method_15374(time * 0.4f) : 0.9f;
        ps.method_22903();
        // Scaling about c rather than the origin keeps the lamp in place while it pulses.
        ps.method_22904(c.field_1352, c.field_1351, c.field_1350);
        ps.method_22905(pulse, pulse, pulse);
        ps.method_22904(-c.field_1352, -c.field_1351, -c.field_1350);
        draw(mc, ps, vc, state, LAMP, running ? 15728880 : light, overlay);
        ps.method_22909();
    }

    /**
     * Emits one flat quad from s to e, 2w wide, offset sideways along the cross product of the
     * segment direction and an up axis.
     */
    private static void tube(class_4588 vc, Matrix4f mat, class_243 s, class_243 e, float w, float r, float g, float b, float a) {
        class_243 d = e.method_1020(s);
        double len = d.method_1033();
        // Zero-length segments are skipped, since normalising them would divide by zero.
        if (len < 1e-4) return;
        d = d.method_1021(1.0 / len);
        // When the direction is nearly vertical, X is used as the up axis so the cross product
        // does not collapse to zero.
        class_243 up = Math.abs(d.field_1351) > 0.99 ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        class_243 side = d.method_1036(up).method_1029().method_1021(w);
        float sx = (float) s.field_1352, sy = (float) s.field_1351, sz = (float) s.field_1350;
        float ex = (float) e.field_1352, ey = (float) e.field_1351, ez = (float) e.field_1350;
        float ux = (float) side.field_1352, uy = (float) side.field_1351, uz = (float) side.field_1350;
        vc.method_22918(mat, sx + ux, sy + uy, sz + uz).method_22915(r, g, b, a);
        vc.method_22918(mat, ex + ux, ey + uy, ez + uz).method_22915(r, g, b, a);
        vc.method_22918(mat, ex - ux, ey - uy, ez - uz).method_22915(r, g, b, a);
        vc.method_22918(mat, sx - ux, sy - uy, sz - uz).method_22915(r, g, b, a);
    }

    private static void draw(class_310 mc, class_4587 ps, class_4588 vc, class_2680 state, class_2960 id, int light, int overlay) {
        class_1087 m = mc.method_1554().getModel(id);
        // A part whose model cannot be found is simply not drawn.
        if (m == null) return;
        mc.method_1541().method_3350().method_3367(ps.method_23760(), vc, state, m, 1f, 1f, 1f, light, overlay);
    }

    private static float frac(float v) {
        // Also wraps negative values upward, for example −0.25 becomes 0.75.
        return v - (float) Math.floor(v);
    }

    private static float ease(float t) {
        t = class_3532.method_15363(t, 0f, 1f);
        // Smoothstep: 0.25 maps to 0.15625 and 0.5 maps to 0.5, which eases the motion at both
        // ends.
        return t * t * (3f - 2f * t);
    }

    @Override
    public boolean method_3563(WeaponFabricatorBlockEntity be) {
        return true;
    }

    public int method_33893() {
        return 96;
    }
}
