/*
 * Draws the container screen for the missile turret menu: a monitor with an animated turret
 * picture, an ammo gauge, a status lamp, a radar of nearby targets, and the slot frames for the
 * ammo slot and the player's inventory. The background method takes one time value and the menu's
 * rounds, lock flag and block position, then passes them to the monitor, LCD and radar helpers.
 * Every helper paints fills in order, so later fills cover earlier ones. The labels are drawn
 * separately, at positions set in the constructor. The full render calls the parent first and then
 * one more pass using the mouse position.
 */
package com.elnovik.client.screen;

import com.elnovik.block.entity.MissileTurretBlockEntity;
import com.elnovik.client.GuiGhost;
import com.elnovik.client.Loc;
import com.elnovik.menu.MissileTurretMenu;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * ミサイルターレット GUI。
 *
 * モニタ（左）: 横向きターレット図案とアニメーション。その下に残弾 LCD。
 * レーダー（右上）: 索敵レンジ内の敵対モブと他プレイヤーを円形表示。
 * 弾薬枠（右）: 1 スロット。インベントリ/ホットバーはデフォルト配置。
 */
public class MissileTurretScreen extends class_465<MissileTurretMenu> {

    /** 弾薬枠のスロット位置 */
    public static final int AMMO_X = 149;
    /**
     * Offsets from the screen origin. The ammo slot frame, its ghost, and its label (10 px above
     * and 1 px left) are all placed from these.
     */
    public static final int AMMO_Y = 48;

    // ── パレット ──
    private static final int C_BORDER     = 0xFF15171B;
    private static final int C_PANEL      = 0xFF363B43;
    private static final int C_PANEL_LIGHT = 0xFF3F444C;
    private static final int C_MON_BG     = 0xFF120C08;
    private static final int C_MON_FRAME  = 0xFF352A1E;
    private static final int C_SLOT       = 0xFF8B8B8B;
    private static final int C_SLOT_SHADOW = 0xFF373737;
    private static final int C_TITLE      = 0xFFFAEEDF;
    private static final int C_LABEL      = 0xFFCBB9A6;
    private static final int C_LOW        = 0xFFE0563B;
    private static final int C_AMBER      = 0xFFF0A24A;
    private static final int C_AMBER_DIM  = 0xFF8C5A26;

    // ── ターレット描画用パレット ──
    private static final int P_DARK      = 0xFF14161C;
    private static final int P_NAVY      = 0xFF2A3552;
    private static final int P_NAVY_HI   = 0xFF3B4A72;
    private static final int P_NAVY_SH   = 0xFF1B2338;
    private static final int P_STEEL     = 0xFF565E6C;
    private static final int P_SILVER    = 0xFF98A4B2;
    private static final int P_SILVER_HI = 0xFFC4CED8;
    private static final int P_BRASS     = 0xFFB98A3C;
    private static final int P_BRASS_HI  = 0xFFE2BA5E;
    private static final int P_RED       = 0xFFC13A2E;
    private static final int P_RED_HI    = 0xFFE86A4C;
    private static final int P_RED_SH    = 0xFF7E2018;
    private static final int P_CYAN      = 0xFF69EBFF;
    private static final int P_CYAN_DIM  = 0xFF357E8C;
    private static final int P_WHITE     = 0xFFFFFFFF;
    private static final int P_FLASH     = 0xFFFFE9A0;
    private static final int P_SMOKE     = 0xB0707880;

    // ── レーダー用パレット ──
    private static final int C_RADAR_BG   = 0xFF1A1206;
    private static final int C_RADAR_RING = 0xFF5C3E12;
    private static final int C_RADAR_SWEEP = 0xFFF7C77A;

    // ── 各パネル寸法 ──
    private static final int MON_X = 8, MON_Y = 14, MON_W = 88, MON_H = 41;
    private static final int LCD_X = 8, LCD_Y = 57, LCD_W = 88, LCD_H = 13;
    private static final int RADAR_CX = 130, RADAR_CY = 31, RADAR_R = 15;

    public MissileTurretScreen(MissileTurretMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        // The 176 by 166 size here bounds every panel fill in the background method. The next four
        // values are where the title (8,4) and the inventory label (8,72) are drawn.
        this.field_2792 = 176;
        this.field_2779 = 166;
        this.field_25267 = 8;
        this.field_25268 = 4;
        this.field_25269 = 8;
        this.field_25270 = 72;
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        // The time value is read once per frame, and every animation (scan line, eye pulse, launch
        // alternation, radar sweep and blink) is derived from it, so they stay in step within one
        // frame.
        final int x = this.field_2776, y = this.field_2800;
        final long t = class_156.method_658();
        final int rounds = this.field_2797.rounds();
        final boolean locked = this.field_2797.locked();
        // Any count at or below zero counts as empty, so a negative count is shown as no ammo.
        final boolean empty = rounds <= 0;

        // 外枠・本体
        g.method_25294(x - 1, y - 1, x + field_2792 + 1, y + field_2779 + 1, C_BORDER);
        // Order matters. The panel is painted over the 1 px border, the amber strip over the panel
        // top, and the lighter backing from y+82 sits behind the inventory rows.
        g.method_25294(x, y, x + field_2792, y + field_2779, C_PANEL);
        g.method_25294(x, y, x + field_2792, y + 2, C_AMBER);
        g.method_25294(x + 6, y + 82, x + field_2792 - 6, y + field_2779 - 6, C_PANEL_LIGHT);
        corner(g, x + 4, y + 4);
        // The right rivet starts at width minus 6, so its 2 px square ends 4 px from the right
        // edge, mirroring the left one.
        corner(g, x + field_2792 - 6, y + 4);

        // モニタ / LCD / レーダー
        drawMonitor(g, x + MON_X, y + MON_Y, MON_W, MON_H, t, locked, empty);
        drawAmmoLcd(g, x + LCD_X, y + LCD_Y, LCD_W, LCD_H, rounds, empty);
        drawRadar(g, x + RADAR_CX, y + RADAR_CY, RADAR_R, t);

        // 交戦状態ランプ＋ラベル
        int status = empty ? C_LOW : (locked ? C_LOW : C_AMBER);
        // Empty is tested before locked, so a locked turret with no rounds reads No Ammo. Both of
        // these states use the red lamp color.
        String sText = empty ? Loc.tr("弾切れ", "No Ammo", "弹尽")
                : (locked ? Loc.tr("交戦中", "Engaging", "交战中")
                : Loc.tr("警戒中", "Alert", "警戒中"));
        // The lamp is a 6x6 border with a 4x4 inset in the status color. The label starts 2 px to
        // its right at the same y.
        g.method_25294(x + 100, y + 50, x + 106, y + 56, C_BORDER);
        g.method_25294(x + 101, y + 51, x + 105, y + 55, status);
        g.method_51433(field_22793, sText, x + 108, y + 50, status, false);

        // 弾薬枠ラベル＋スロット枠
        g.method_51433(field_22793, Loc.tr("ロケット弾", "Rockets", "火箭弹"),
                x + AMMO_X - 1, y + AMMO_Y - 10, C_LABEL, false);
        // The slot frame is drawn before the ghost, so the ghost appears inside the frame.
        drawSlot(g, x + AMMO_X, y + AMMO_Y);

        // 弾薬枠が空のときだけ弾薬のゴーストを表示
        drawAmmoGhost(g, x + AMMO_X, y + AMMO_Y);

        // プレイヤーインベントリ / ホットバー
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                drawSlot(g, x + 8 + col * 18, y + 84 + row * 18);
        // The three inventory rows end at 84 + 3*18 = 138, so the hotbar at y+142 sits after a 4
        // px gap.
        for (int col = 0; col < 9; col++)
            drawSlot(g, x + 8 + col * 18, y + 142);
    }

    /** 弾薬枠が空のとき、装填すべき弾薬のゴーストを描画する。 */
    private void drawAmmoGhost(class_332 g, int sx, int sy) {
        // Slot 0 of the menu's slot list is the one checked. When the call on it returns true, the
        // method returns early and no ghost is drawn.
        if (field_2797.field_7761.get(0).method_7681()) return;
        GuiGhost.render(g, this.field_2797.ammoItem(), sx, sy);
    }

    // ─────────────────────────────────────────────────────────────
    // モニタ本体（横向きターレット＋砲の可動アニメ）
    // ─────────────────────────────────────────────────────────────
    private void drawMonitor(class_332 g, int mx, int my, int mw, int mh, long t, boolean locked, boolean empty) {
        g.method_25294(mx - 1, my - 1, mx + mw + 1, my + mh + 1, C_MON_FRAME);
        g.method_25294(mx, my, mx + mw, my + mh, C_MON_BG);
        // グリッド
        for (int gx = mx + 4; gx < mx + mw; gx += 8) g.method_25294(gx, my, gx + 1, my + mh, 0x14AE7A34);
        for (int gy = my + 4; gy < my + mh; gy += 8) g.method_25294(mx, gy, mx + mw, gy + 1, 0x14AE7A34);

        // ターレット（図案 x:0..64, y:0..40 を中央寄せ）
        int ox = mx + (mw - 64) / 2;
        int oy = my + (mh - 40) / 2;
        drawTurretArt(g, ox, oy, t, locked, empty);

        // 走査ライン＋上端グロー
        int scan = my + (int) ((t / 22) % mh);
        g.method_25294(mx, scan, mx + mw, scan + 1, 0x30F0A24A);
        g.method_25294(mx, scan + 1, mx + mw, scan + 2, 0x18F0A24A);
        // The glow and scan line are painted after the turret picture, so they overlay it.
        g.method_25294(mx, my, mx + mw, my + 1, 0x40F0A24A);
    }

    /** 横向き（射撃方向＝右）のターレット図案。ベース＋旋回座＋砲身＋ロケットランチャー（2重）。 */
    private void drawTurretArt(class_332 g, int ox, int oy, long t, boolean locked, boolean empty) {
        // ── キャタピラ＋転輪 ──
        r(g, ox, oy, 6, 37, 54, 41, P_DARK);
        // Coordinates are on the 64x40 picture grid. Each stage's highlight and shadow strips
        // overwrite the edges of the fill painted just before them.
        r(g, ox, oy, 8, 34, 52, 38, P_STEEL);
        r(g, ox, oy, 8, 34, 52, 35, P_SILVER);
        r(g, ox, oy, 10, 39, 50, 40, C_AMBER_DIM);
        // rx runs 12, 18, ..., 48, which draws seven wheel highlights.
        for (int rx = 12; rx <= 48; rx += 6) r(g, ox, oy, rx, 36, rx + 1, 37, P_SILVER_HI);

        // ── 車体 ──
        r(g, ox, oy, 14, 30, 46, 34, P_NAVY);
        r(g, ox, oy, 14, 30, 46, 31, P_NAVY_HI);
        r(g, ox, oy, 14, 33, 46, 34, P_NAVY_SH);
        // 履帯カバー
        r(g, ox, oy, 18, 27, 42, 30, P_STEEL);
        r(g, ox, oy, 18, 27, 42, 28, P_SILVER);

        // ── 旋回座 ──
        r(g, ox, oy, 16, 15, 40, 30, P_NAVY);
        r(g, ox, oy, 16, 15, 40, 17, P_NAVY_HI);
        r(g, ox, oy, 16, 28, 40, 30, P_NAVY_SH);
        // 前面の影＋識別帯
        r(g, ox, oy, 38, 15, 40, 30, P_NAVY_SH);
        r(g, ox, oy, 16, 24, 40, 27, P_BRASS);
        r(g, ox, oy, 16, 24, 40, 25, P_BRASS_HI);
        // rx takes 20, 25 and 30, since 35 exceeds 34, so three rivets are drawn.
        for (int rx = 20; rx <= 34; rx += 5) r(g, ox, oy, rx, 20, rx + 1, 21, P_SILVER_HI);

        // ── 砲身（横向き・射撃方向＝右）＋マズル ──
        r(g, ox, oy, 40, 18, 46, 21, P_BRASS);
        r(g, ox, oy, 40, 18, 46, 19, P_BRASS_HI);
        r(g, ox, oy, 45, 17, 48, 22, P_SILVER);

        // ── キューポラ（視覚センサー）。シアンで脈動し、照準ロック中は速くなる ──
        r(g, ox, oy, 18, 17, 27, 25, P_DARK);
        r(g, ox, oy, 18, 17, 27, 18, P_SILVER);
        // When locked, sp swings over 0..1 with a period of 2π*130 (about 817 units). Otherwise it
        // swings over 0.05..0.75 with a period of about 2262 units, so the lock makes the pulse
        // faster and brighter.
        float sp = locked ? 0.5f + 0.5f * (float) Math.sin(t / 130.0) : (0.40f + 0.35f * (float) Math.sin(t / 360.0));
        int eye = blend(P_CYAN_DIM, P_CYAN, sp);
        r(g, ox, oy, 19, 18, 26, 24, eye);
        r(g, ox, oy, 21, 19, 24, 23, blend(eye, P_WHITE, 0.45f));
        r(g, ox, oy, 22, 20, 23, 22, P_WHITE);
        r(g, ox, oy, 20, 18, 21, 19, 0x80FFFFFF);

        // ── ロケットランチャー（2重ラック） ──
        // 後段
        r(g, ox, oy, 26, 12, 50, 22, P_STEEL);
        r(g, ox, oy, 26, 12, 50, 13, P_SILVER);
        r(g, ox, oy, 26, 21, 50, 22, P_DARK);
        // 前段
        r(g, ox, oy, 30, 8, 54, 18, P_STEEL);
        r(g, ox, oy, 30, 8, 54, 9, P_SILVER);
        // rx takes 30, 35, 40 and 45, giving four brass stripes.
        for (int rx = 30; rx <= 46; rx += 5) r(g, ox, oy, rx, 14, rx + 1, 15, P_BRASS_HI);
        // 弾頭（4発）
        missile(g, ox, oy, 40, 9);
        missile(g, ox, oy, 36, 12);
        missile(g, ox, oy, 42, 15);
        missile(g, ox, oy, 38, 18);

        // ── 発射炎（ロック中＋弾ありで1本ずつ交互発射）──
        if (locked && !empty) {
            // The parity of t/110 flips every 110 units, alternating between the upper flame at
            // (60,11) and the lower one at (62,17).
            boolean upper = ((t / 110) % 2) == 0;
            if (upper) launchFx(g, ox, oy, 60, 11);
            else launchFx(g, ox, oy, 62, 17);
        }
    }

    /** 弾頭1発（進行方向＝右）。 */
    private void missile(class_332 g, int ox, int oy, int bx, int by) {
        // A missile spans bx-2 to bx+19: a 2 px fin, a 12 px body, a 5 px red head and a 2 px cyan
        // tip, all 4 px tall. The missile at (40,9) ends at x 59, so the upper flame at x 60
        // starts just past its tip; the one at (42,15) ends at 61, just before the lower flame at
        // 62.
        r(g, ox, oy, bx, by, bx + 12, by + 4, P_SILVER);
        r(g, ox, oy, bx, by, bx + 12, by + 1, P_SILVER_HI);
        r(g, ox, oy, bx, by + 3, bx + 12, by + 4, P_STEEL);
        r(g, ox, oy, bx - 2, by, bx, by + 4, P_STEEL);
        r(g, ox, oy, bx - 2, by + 1, bx - 1, by + 3, C_AMBER);
        r(g, ox, oy, bx + 12, by, bx + 17, by + 4, P_RED);
        r(g, ox, oy, bx + 12, by, bx + 17, by + 1, P_RED_HI);
        r(g, ox, oy, bx + 12, by + 3, bx + 17, by + 4, P_RED_SH);
        r(g, ox, oy, bx + 17, by + 1, bx + 19, by + 3, P_CYAN);
    }

    /** 1本分の発射炎（炎＋煙）。 */
    private void launchFx(class_332 g, int ox, int oy, int fx, int fy) {
        // The flash core is painted first, with brighter streaks over it, then smoke that trails
        // right to fx+14.
        r(g, ox, oy, fx, fy - 2, fx + 5, fy + 3, P_FLASH);
        r(g, ox, oy, fx + 1, fy - 3, fx + 4, fy + 4, 0x90FFE9A0);
        r(g, ox, oy, fx + 4, fy, fx + 7, fy + 1, 0xB0FFFFFF);
        r(g, ox, oy, fx, fy, fx + 6, fy + 1, P_WHITE);
        r(g, ox, oy, fx + 6, fy - 1, fx + 11, fy + 2, P_SMOKE);
        r(g, ox, oy, fx + 10, fy, fx + 14, fy + 1, 0x70808890);
    }

    /** モニタ座標系の矩形（図案原点 ox,oy からの相対座標で塗りつぶし）。 */
    private static void r(class_332 g, int ox, int oy, int x0, int y0, int x1, int y1, int color) {
        // For example, r(g, ox, oy, 6, 37, 54, 41, c) fills from (ox+6, oy+37) to (ox+54, oy+41).
        g.method_25294(ox + x0, oy + y0, ox + x1, oy + y1, color);
    }

    // ─────────────────────────────────────────────────────────────
    // 残弾表示（小LCD）
    // ─────────────────────────────────────────────────────────────
    private void drawAmmoLcd(class_332 g, int lx, int ly, int lw, int lh, int rounds, boolean empty) {
        g.method_25294(lx - 1, ly - 1, lx + lw + 1, ly + lh + 1, C_MON_FRAME);
        g.method_25294(lx, ly, lx + lw, ly + lh, 0xFF16100A);
        // The bar is inset 3 px and is 2 px tall. With lw 88 its track is 82 px wide.
        int bx = lx + 3, bw = lw - 6, by = ly + 2, bh = 2;
        g.method_25294(bx, by, bx + bw, by + bh, 0xFF221A10);
        // frac is capped at 1, so a count above the maximum cannot overrun the track. Half of
        // MAX_ROUNDS gives fw = 41. A negative count gives a negative fw, which the fw > 0 test
        // skips.
        float frac = Math.min(1f, rounds / (float) MissileTurretBlockEntity.MAX_ROUNDS);
        int fw = (int) (bw * frac);
        if (fw > 0) {
            g.method_25294(bx, by, bx + fw, by + bh, P_BRASS);
            g.method_25294(bx, by, bx + fw, by + 1, P_BRASS_HI);
        }
        g.method_51433(field_22793, Loc.tr("残弾", "Ammo", "余弹"), lx + 3, ly + 6, C_LABEL, false);
        // The number shows the raw count, so values above the maximum or below zero appear as they
        // are.
        String num = rounds + " / " + MissileTurretBlockEntity.MAX_ROUNDS;
        g.method_51433(field_22793, num, lx + 24, ly + 6, empty ? C_LOW : C_AMBER, false);
    }

    // ─────────────────────────────────────────────────────────────
    // レーダー（円形スキャン、索敵レンジ内の敵対モブと他プレイヤーを表示）
    // ─────────────────────────────────────────────────────────────
    private void drawRadar(class_332 g, int ccx, int ccy, int r, long t) {
        // 背景の円＋距離リング＋十字＋スイープ
        final double period = 2200.0;
        // The sweep angle is in radians and makes one full turn every 2200 units of t.
        double sweep = (t % (long) period) / period * Math.PI * 2.0;
        double sweepW = 0.90;
        // Squared distances let pixels outside the disc be skipped before any square root is
        // taken. For r 15, rim is 225.
        int rim = r * r;
        // For r 15 the rings fall at radius 6 (truncated from 6.0) and radius 10 (truncated from
        // 10.8).
        int ring1 = (int) (r * 0.40), ring2 = (int) (r * 0.72);
        for (int dy = -r; dy <= r; dy++) {
            for (int dx = -r; dx <= r; dx++) {
                int d2 = dx * dx + dy * dy;
                if (d2 > rim) continue;
                double dist = Math.sqrt(d2);
                int color;
                // Pixels at distance r-1 or more, here 14 and up, form the brass rim. Only the
                // pixels inside it get rings, crosshair or sweep.
                if (dist >= r - 1) {
                    color = P_BRASS; // 外縁
                } else {
                    color = C_RADAR_BG;
                    // Pixels within 0.7 of a ring radius take the ring color.
                    if (Math.abs(dist - ring1) < 0.7 || Math.abs(dist - ring2) < 0.7) color = C_RADAR_RING;
                    // The crosshair is a half blend toward the ring color, so where it crosses a
                    // ring the pixel stays ring colored.
                    if (dx == 0 || dy == 0) color = blend(color, C_RADAR_RING, 0.5f);
                    // This is the pixel's angle measured from the sweep line, brought into [0, 2π)
                    // by the two loops.
                    double ang = Math.atan2(dy, dx) - sweep;
                    while (ang < 0) ang += Math.PI * 2.0;
                    while (ang >= Math.PI * 2.0) ang -= Math.PI * 2.0;
                    // Pixels up to 0.9 rad past the sweep get a tint that fades from 35% to 0. For
                    // example, ang 0.45 gives 0.175.
                    if (ang < sweepW) color = blend(color, C_RADAR_SWEEP, (float) (1.0 - ang / sweepW) * 0.35f);
                }
                // The loops visit (2r+1)^2 pixels, 961 for r 15, and fill one pixel per point
                // inside the disc.
                g.method_25294(ccx + dx, ccy + dy, ccx + dx + 1, ccy + dy + 1, color);
            }
        }

        // 索敵レンジ内の対象を点滅表示
        class_310 mc = this.field_22787;
        // Without a client world the target pass is skipped, but the disc and centre dot are still
        // drawn.
        if (mc != null && mc.field_1687 != null) {
            // Adding 0.5 measures from the centre of the turret's block.
            double cx = this.field_2797.posX() + 0.5;
            double cy = this.field_2797.posY() + 0.5;
            double cz = this.field_2797.posZ() + 0.5;
            final double range = MissileTurretBlockEntity.RANGE;
            class_2338 pos = new class_2338(this.field_2797.posX(), this.field_2797.posY(), this.field_2797.posZ());
            // The world query uses isRadarTarget as its filter and searches the block's box grown
            // by RANGE.
            List<class_1309> list = mc.field_1687.method_8390(class_1309.class,
                    new class_238(pos).method_1014(range), e -> isRadarTarget(mc, e));
            // Blink toggles every 400 units of t.
            boolean blink = ((t / 400) % 2) == 0;
            for (class_1309 e : list) {
                double dx = e.method_23317() - cx, dz = e.method_23321() - cz;
                // The query box is square, so its corners reach past RANGE. This horizontal circle
                // test keeps only targets within RANGE on the x-z plane.
                if (dx * dx + dz * dz > range * range) continue;
                // RANGE maps to r-2 = 13 px, which keeps markers inside the rim. A target RANGE/2
                // to the east lands at ccx+6. Screen y comes from world z, and the int cast
                // truncates toward zero.
                int px = ccx + (int) (dx / range * (r - 2));
                int py = ccy + (int) (dz / range * (r - 2));
                // プレイヤーとそれ以外で色を分け、高低差が大きいものは暗くする
                boolean player = e instanceof class_1657;
                int col = player ? 0xFFE0902A : C_LOW;
                // Targets more than 3 blocks above or below the block centre are dimmed toward the
                // background.
                if (Math.abs(e.method_23318() - cy) > 3.0) col = blend(col, C_RADAR_BG, 0.35f);
                // Each marker is a 2x2 square, with its lower-right pixel turned white during the
                // blink phase.
                g.method_25294(px - 1, py - 1, px + 1, py + 1, col);
                if (blink) g.method_25294(px, py, px + 1, py + 1, 0xFFFFFFFF);
            }
        }

        // 中心点（自砲 = 中央）
        g.method_25294(ccx - 1, ccy - 1, ccx + 1, ccy + 1, C_AMBER);
    }

    /** 生存中の敵対モブと、自分以外の観戦者でないプレイヤーがレーダー対象。 */
    private static boolean isRadarTarget(class_310 mc, class_1309 e) {
        // Entities that fail this check are dropped before the player test.
        if (!e.method_5805()) return false;
        // The client's own player never appears on the radar.
        if (e instanceof class_1657 p) return p != mc.field_1724 && !p.method_7325();
        return e instanceof class_1569;
    }

    // ─────────────────────────────────────────────────────────────
    // プリミティブ
    // ─────────────────────────────────────────────────────────────
    private void corner(class_332 g, int x, int y) {
        // The dark 2x2 square gets a lighter top-left pixel.
        g.method_25294(x, y, x + 2, y + 2, 0xFF14161A);
        g.method_25294(x, y, x + 1, y + 1, 0xFF565C64);
    }

    private void drawSlot(class_332 g, int sx, int sy) {
        // The dark frame reaches to +17 and the shadow to +16, so the 16x16 grey square shows a
        // dark rim on the right and bottom.
        g.method_25294(sx - 1, sy - 1, sx + 17, sy + 17, C_BORDER);
        g.method_25294(sx - 1, sy - 1, sx + 16, sy + 16, C_SLOT_SHADOW);
        g.method_25294(sx, sy, sx + 16, sy + 16, C_SLOT);
    }

    /** 色の線形補間（amount=0→colorA、amount=1→colorB、結果は不透明）。 */
    private static int blend(int colorA, int colorB, float amount) {
        // Clamping keeps out-of-range amounts, such as eased values, from overshooting either
        // color.
        amount = Math.max(0f, Math.min(1f, amount));
        int ar = (colorA >> 16) & 0xFF, ag = (colorA >> 8) & 0xFF, ab = colorA & 0xFF;
        int br = (colorB >> 16) & 0xFF, bg = (colorB >> 8) & 0xFF, bb = colorB & 0xFF;
        // The int cast truncates each channel toward zero. For example, 16 to 48 at 0.5 gives 32.
        int rr = ar + (int) ((br - ar) * amount);
        int g = ag + (int) ((bg - ag) * amount);
        int bl = ab + (int) ((bb - ab) * amount);
        // The alpha bytes of both inputs are discarded, so the result is always opaque even when a
        // translucent color is passed in.
        return 0xFF000000 | (rr << 16) | (g << 8) | bl;
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        // These use the label positions set in the constructor, with the title in C_TITLE and the
        // inventory label in C_LABEL.
        g.method_51439(field_22793, this.field_22785, field_25267, field_25268, C_TITLE, false);
        g.method_51439(field_22793, this.field_29347, field_25269, field_25270, C_LABEL, false);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // The parent pass runs first, so the final call draws over the rest of the screen.
        super.method_25394(g, mouseX, mouseY, partialTick);
        this.method_2380(g, mouseX, mouseY);
    }
}
