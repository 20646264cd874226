/*
 * Draws a small status panel in the bottom-left of the HUD for the live Gun Walker closest to the
 * player's crosshair direction. On each HUD render, render returns early if there is no player or
 * world or if an options flag is set. Otherwise it picks a target with pickLookedAt, draws the
 * frame and the header, and then fills four rows through bar. Time-based pulsing uses lerp to
 * blend between two colours. No state carries over between frames.
 */
package com.elnovik.client.hud;

import com.elnovik.client.Loc;
import com.elnovik.entity.ally.GunWalkerEntity;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * Bottom-left readout for the looked-at, owned Gun Walker: name, command,
 * HP, ammo, ultimate charge and minigun deploy/heat.
 */

public final class GunWalkerHudOverlay {

    /**
     * Colours are ARGB; PANEL's D0 alpha leaves the backdrop partly see-through, and every other
     * colour here is opaque.
     */
    private static final int PANEL   = 0xD00C1016;
    private static final int FRAME   = 0xFF2A3242;
    private static final int FRAME_HI = 0xFF4A5A76;
    private static final int CYAN    = 0xFF69EBFF;
    private static final int CYAN_DIM = 0xFF356E86;
    private static final int BRASS   = 0xFFCBA23A;
    private static final int TEXT    = 0xFFDCE6F2;
    private static final int TEXT_DIM = 0xFF8794A8;
    private static final int OK      = 0xFF6FC36A;
    private static final int WARN    = 0xFFD9A93A;
    private static final int LOW     = 0xFFD24B3A;
    private static final int TRACK   = 0xFF1B2130;

    /**
     * The panel's size in pixels; the four bar rows at offsets 17, 28, 39 and 50 each take about 8
     * pixels and fit inside H = 60.
     */
    private static final int W = 156, H = 60;

    private GunWalkerHudOverlay() {}

    /**
     * This array is indexed by the command value clamped to 0..3, so its order must match the
     * walker's command numbering.
     */
    private static final String[] CMD_KEYS = {"follow", "stay", "work", "attack"};

    public static void register() {
        HudRenderCallback.EVENT.register(GunWalkerHudOverlay::render);
    }

    private static void render(class_332 graphics, class_9779 tickCounter) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null) return;
        if (mc.field_1690.field_1842) return;

        // The partial tick keeps the eye position and look vector in step with the interpolated
        // camera.
        GunWalkerEntity walker = pickLookedAt(mc, player, tickCounter.method_60637(false));
        if (walker == null) return;

        var font = mc.field_1772;
        int x = 6;
        int y = graphics.method_51443() - H - 40;
        // Time in seconds, wrapped every 100 s so the float stays precise; pulse swings between 0
        // and 1 about every 2.1 s.
        float t = (class_156.method_658() % 100_000L) / 1000f;
        float pulse = 0.5f + 0.5f * (float) Math.sin(t * 3.0f);

        graphics.method_25294(x - 1, y - 1, x + W + 1, y + H + 1, FRAME); // border
        graphics.method_25294(x, y, x + W, y + H, PANEL);
        graphics.method_25294(x, y, x + W, y + 1, CYAN);
        graphics.method_25294(x, y, x + 1, y + H, FRAME_HI);

        // Header: name + command chip.
        graphics.method_51433(font, walker.method_5477().getString(), x + 6, y + 5, TEXT, false);
        // The clamp keeps an out-of-range command from indexing past CMD_KEYS.
        int cmd = class_3532.method_15340(walker.clientCommand(), 0, 3);
        String cmdLabel = class_2561.method_43471("robot_legion.command." + CMD_KEYS[cmd]).getString();
        int cw = font.method_1727(cmdLabel);
        // A 4-pixel cyan square sits just left of the right-aligned label: with cw = 30 the square
        // spans x+114 to x+118 and the text starts at x+120.
        graphics.method_25294(x + W - cw - 12, y + 4, x + W - cw - 8, y + 12, CYAN);
        graphics.method_51433(font, cmdLabel, x + W - cw - 6, y + 5, CYAN, false);

        int bx = x + 6, bw = W - 12;

        // HP
        float hp = walker.method_6063() > 0 ? walker.method_6032() / walker.method_6063() : 0f;
        // At 10 of 40 HP the fraction is 0.25, which fails both thresholds and is drawn in LOW.
        bar(graphics, bx, y + 17, bw, Loc.tr("体力", "HP", "生命"), (int) walker.method_6032() + "/" + (int) walker.method_6063(),
                hp, hp > 0.5f ? OK : hp > 0.25f ? WARN : LOW, font);

        // Rounds
        int rounds = walker.clientRounds(), maxR = walker.clientMaxRounds();
        boolean empty = rounds <= 0;
        bar(graphics, bx, y + 28, bw, Loc.tr("残弾", "Ammo", "余弹"),
                empty ? Loc.tr("弾切れ", "Empty", "弹尽") : rounds + "/" + maxR,
                Math.min(1f, rounds / (float) maxR), empty ? LOW : BRASS, font);

        // Ultimate: pulsing cyan while the beam fires, otherwise ready or charge %.
        int charge = walker.clientBeamCharge();
        // An active beam takes precedence over the stored charge, whatever its value.
        if (walker.clientBeamActive()) {
            bar(graphics, bx, y + 39, bw, Loc.tr("必殺", "Ult", "必杀"), Loc.tr("ビーム照射中", "Firing", "光束射击中"), 1f,
                    lerp(CYAN_DIM, CYAN, pulse), font);
        } else if (charge >= 100) {
            bar(graphics, bx, y + 39, bw, Loc.tr("必殺", "Ult", "必杀"), Loc.tr("準備完了", "Ready", "准备就绪"), 1f, OK, font);
        } else {
            bar(graphics, bx, y + 39, bw, Loc.tr("必殺", "Ult", "必杀"), charge + "%", charge / 100f, CYAN_DIM, font);
        }

        // Minigun deploy/heat while deploying or hot; otherwise the main cannon line.
        float dep = walker.clientMgDeploy();
        int heat = walker.clientMgHeat();
        // The 0.02 threshold hides a tiny leftover deploy value; the bar then fills by heat, not
        // by deploy progress.
        if (dep > 0.02f || heat > 0) {
            // At heat 95 or more the row reads as cooling in LOW; below that, a deploy value above
            // 0.5 reads as deployed.
            boolean over = heat >= 95;
            bar(graphics, bx, y + 50, bw, Loc.tr("内蔵MG", "MG", "内置MG"),
                    over ? Loc.tr("過熱冷却中", "Cooling", "过热冷却中") : dep > 0.5f ? Loc.tr("展開", "Deployed", "展开") : Loc.tr("展開中", "Deploying", "展开中"),
                    heat / 100f, over ? LOW : WARN, font);
        } else {
            graphics.method_51433(font, Loc.tr("主兵装 稼働", "Cannon Active", "主武装运作"), bx, y + 51, TEXT_DIM, false);
        }
    }

    /**
     * The label takes a fixed 44-pixel column and the rest is a 7-pixel-tall track. With w = 144
     * and frac 0.42, tw = 100 and the fill is 42 pixels; the value text is right-aligned 2 pixels
     * inside the track, over the fill.
     */
    private static void bar(class_332 g, int x, int y, int w, String label, String value,
                            float frac, int color, class_327 font) {
        int labelW = 44, track = x + labelW, tw = w - labelW;
        g.method_51433(font, label, x, y, TEXT_DIM, false);
        g.method_25294(track, y, track + tw, y + 7, TRACK);
        int fw = (int) (tw * class_3532.method_15363(frac, 0f, 1f));
        // A zero-width fill is skipped so no empty rectangle or sheen is drawn.
        if (fw > 0) {
            g.method_25294(track, y, track + fw, y + 7, color);
            g.method_25294(track, y, track + fw, y + 1, 0x66FFFFFF); // top sheen
        }
        int vw = font.method_1727(value);
        g.method_51433(font, value, track + tw - vw - 2, y, TEXT, false);
    }

    /**
     * Picks the walker whose centre is best aligned with the look vector, not the nearest one.
     * Candidates must be alive, pass method_6171 against the player, and be 0.5 to 28 blocks from
     * the eye; a dot product above 0.99 means within about 8 degrees of the crosshair.
     */
    private static GunWalkerEntity pickLookedAt(class_310 mc, class_1657 player, float partial) {
        class_243 eye = player.method_5836(partial);
        class_243 look = player.method_5828(partial).method_1029();
        GunWalkerEntity best = null;
        double bestDot = 0.99;
        for (class_1297 e : mc.field_1687.method_18112()) {
            if (!(e instanceof GunWalkerEntity walker)) continue;
            if (!walker.method_5805() || !walker.method_6171(player)) continue;
            class_243 to = walker.method_5829().method_1005().method_1020(eye);
            double dist = to.method_1033();
            if (dist > 28.0 || dist < 0.5) continue;
            // Dividing by dist makes the offset a unit vector, so the dot product is the cosine of
            // the angle to the look direction.
            double dot = to.method_1021(1.0 / dist).method_1026(look);
            if (dot > bestDot) { bestDot = dot; best = walker; }
        }
        return best;
    }

    /**
     * Blends each channel separately and forces full alpha, ignoring both inputs' alpha. Red from
     * 0x35 (53) to 0x69 (105) at t = 0.5 gives 53 + 26 = 79.
     */
    private static int lerp(int from, int to, float t) {
        t = class_3532.method_15363(t, 0f, 1f);
        int ar = (from >> 16) & 0xFF, ag = (from >> 8) & 0xFF, ab = from & 0xFF;
        int br = (to >> 16) & 0xFF, bg = (to >> 8) & 0xFF, bb = to & 0xFF;
        return 0xFF000000 | ((ar + (int) ((br - ar) * t)) << 16)
                | ((ag + (int) ((bg - ag) * t)) << 8) | (ab + (int) ((bb - ab) * t));
    }
}
