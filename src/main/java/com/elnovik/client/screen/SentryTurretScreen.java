/*
 * Draws the sentry turret's container screen entirely from filled rectangles and text, with no
 * texture. The background pass reads the menu's round count, locked flag and block position, then
 * paints the panel, an animated turret monitor, an ammo bar, a radar and every slot frame, in that
 * order, so later layers cover earlier ones. All animation comes from one clock value t read once
 * per frame and divided into different periods. Drawing helpers take panel or art-local
 * coordinates, and blend mixes two colours for pulses, sweep glow and dimming.
 */
package com.elnovik.client.screen;

import com.elnovik.block.entity.SentryTurretBlockEntity;
import com.elnovik.client.GuiGhost;
import com.elnovik.client.Loc;
import com.elnovik.menu.SentryTurretMenu;
import com.elnovik.registry.ModItems;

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
 * セントリータレット UI。
 * 外部テクスチャを使わない完全手続き描画。
 */
public class SentryTurretScreen extends class_465<SentryTurretMenu> {

    // --- ベルトスロット位置 -------------------------------------------------------
    /** 弾帯スロット左上。 */
    public static final int BELT_X = 149;
    /**
     * Belt slot offset from the panel origin; the label is drawn 1 left and 10 above it, and the
     * frame and ghost icon both use this exact point.
     */
    public static final int BELT_Y = 48;

    // --- パレット -------------------------------------------------------------------
    private static final int C_BORDER      = 0xFF15171B;
    private static final int C_PANEL       = 0xFF363B43; // 面板下地
    private static final int C_PANEL_LIGHT = 0xFF3F444C; // インベントリ側の床
    private static final int C_MON_BG      = 0xFF0C1418; // モニター背景
    private static final int C_MON_FRAME   = 0xFF223038;
    private static final int C_SLOT        = 0xFF8B8B8B;
    private static final int C_SLOT_SHADOW = 0xFF373737;
    private static final int C_TITLE       = 0xFFEAF7FA;
    private static final int C_LABEL       = 0xFFB9C6CB;
    private static final int C_TEXT        = 0xFFC7CDD4;
    /**
     * Shared by the empty and engaging status, the red round count on the LCD and hostile radar
     * blips.
     */
    private static final int C_LOW         = 0xFFE0563B; // 赤（弾切れ・交戦中）
    private static final int C_CYAN        = 0xFF69EBFF; // 水色（稼働中）
    private static final int P_DARK        = 0xFF14161C;
    private static final int P_NAVY        = 0xFF2A3552;
    private static final int P_NAVY_HI     = 0xFF3B4A72;
    private static final int P_NAVY_SH     = 0xFF1B2338;
    private static final int P_STEEL       = 0xFF565E6C;
    private static final int P_SILVER      = 0xFF98A4B2;
    private static final int P_SILVER_HI   = 0xFFC4CED8;
    private static final int P_BRASS       = 0xFFB98A3C;
    private static final int P_BRASS_HI    = 0xFFE2BA5E;
    private static final int P_GRAY        = 0xFF6B7078;
    private static final int P_GRAY_HI     = 0xFF8C929C;
    private static final int P_GRAY_SH     = 0xFF474B52;
    /**
     * Same value as C_CYAN; the turret art uses this one while the panel chrome uses C_CYAN.
     */
    private static final int P_CYAN        = 0xFF69EBFF;
    private static final int P_CYAN_DIM    = 0xFF357E8C;
    private static final int P_WHITE       = 0xFFFFFFFF;
    private static final int P_FLASH       = 0xFFFFF2B0;
    private static final int C_RADAR_BG    = 0xFF08171A; // レーダー背景
    private static final int C_RADAR_RING  = 0xFF1E5A63; // レーダー同心円
    private static final int C_RADAR_SWEEP = 0xFF9AF4FF; // 走査線

    // --- 配置 ---------------------------------------------------------------------
    private static final int MON_X = 8;
    private static final int MON_Y = 14;
    private static final int MON_W = 88;
    /**
     * The 64x40 turret art is centred in this box by integer division, giving offsets (88 - 64) /
     * 2 = 12 across and (41 - 40) / 2 = 0 down.
     */
    private static final int MON_H = 41;
    private static final int LCD_X = 8;
    private static final int LCD_Y = 57;  // モニター直下
    private static final int LCD_W = 88;
    private static final int LCD_H = 13;
    /**
     * Radar centre and radius relative to the panel: the disc spans x 115 to 145 and y 16 to 46,
     * clear of the status chip at y 50 and the belt slot at x 149.
     */
    private static final int RADAR_CX = 130;
    private static final int RADAR_CY = 31;
    private static final int RADAR_R  = 15;

    /**
     * Fixes the panel at 176 by 166 and sets the label positions read by the foreground pass:
     * title at (8, 4), inventory label at (8, 72), just above the inventory grid at y 84.
     */
    public SentryTurretScreen(SentryTurretMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.field_2792 = 176;
        this.field_2779 = 166;
        this.field_25267 = 8;
        this.field_25268 = 4;
        this.field_25269 = 8;
        this.field_25270 = 72;
    }

    @Override
    protected void method_2389(class_332 g, float pt, int mouseX, int mouseY) {
        int x = this.field_2776;
        int y = this.field_2800;
        // Read once so the monitor, antenna, eye, flashes and radar all animate from the same
        // instant within a frame.
        long t = class_156.method_658();
        int rounds = this.field_2797.rounds();
        boolean locked = this.field_2797.locked();
        // A zero or negative count both count as empty.
        boolean empty = rounds <= 0;

        // 外枠 + 面板下地
        g.method_25294(x - 1, y - 1, x + this.field_2792 + 1, y + this.field_2779 + 1, C_BORDER);
        g.method_25294(x, y, x + this.field_2792, y + this.field_2779, C_PANEL);
        g.method_25294(x, y, x + this.field_2792, y + 2, C_CYAN);          // 上端の水色ライン
        // インベントリ側の明るい床
        g.method_25294(x + 6, y + 82, x + this.field_2792 - 6, y + this.field_2779 - 6,
                C_PANEL_LIGHT);
        // Small two-tone marks at the top two corners, 4 pixels in from the edges.
        corner(g, x + 4, y + 4);
        corner(g, x + this.field_2792 - 6, y + 4);

        // ライブ・モニター（砲塔アニメ）
        drawMonitor(g, x + MON_X, y + MON_Y, MON_W, MON_H, t, locked, empty);
        // モニター下の残弾LCD
        drawAmmoLcd(g, x + LCD_X, y + LCD_Y, LCD_W, LCD_H, rounds, empty);

        // タレット周辺の対象を表示するレーダー
        drawRadar(g, x + RADAR_CX, y + RADAR_CY, RADAR_R, locked, empty, t);

        // 状態カラーチップ + テキスト：弾切れ・交戦中→赤 / 警戒中→水色
        int status = empty ? C_LOW : (locked ? C_LOW : C_CYAN);
        // Empty takes priority over locked, so a locked turret with no rounds shows the No Ammo
        // label, also in red.
        String sLabel = empty ? Loc.tr("弾切れ", "No Ammo", "弹尽")
                          : (locked ? Loc.tr("交戦中", "Engaging", "交战中")
                                    : Loc.tr("警戒中", "Alert", "警戒中"));
        // A 6x6 border square with a 4x4 status-coloured fill inset by one pixel, sitting just
        // left of the label at x 108.
        g.method_25294(x + 100, y + 50, x + 106, y + 56, C_BORDER);
        g.method_25294(x + 101, y + 51, x + 105, y + 55, status);
        g.method_51433(this.field_22793, sLabel, x + 108, y + 50, status, false);

        // 弾帯スロット枠を先に描き、幽霊アイコンを重ね描く。
        g.method_51433(this.field_22793, Loc.tr("弾帯", "Belt", "弹链"), x + BELT_X - 1, y + BELT_Y - 10, C_LABEL, false);
        drawSlot(g, x + BELT_X, y + BELT_Y);
        drawAmmoGhost(g, x + BELT_X, y + BELT_Y);

        // プレイヤーインベントリ 3段
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                drawSlot(g, x + 8 + col * 18, y + 84 + row * 18);
        // ホットバー
        for (int col = 0; col < 9; col++) {
            // Inventory rows use an 18-pixel pitch from y 84, landing at 84, 102 and 120, so the
            // hotbar at 142 sits 4 pixels below the last row.
            drawSlot(g, x + 8 + col * 18, y + 142);
        }
    }

    /**
     * 弾帯スロットが空のとき、HEAVY_MG_AMMO の幽霊アイコンを描く（GuiGhost 経由）。
     */
    private void drawAmmoGhost(class_332 g, int sx, int sy) {
        // Only slot 0 of the menu's slot list is checked, so the belt must stay the menu's first
        // slot for the ghost to follow it.
        if (this.field_2797.field_7761.get(0).method_7681()) return;
        GuiGhost.render(g, ModItems.HEAVY_MG_AMMO, sx, sy);
    }

    /**
     * The frame is drawn one pixel wider on each side before the dark background, leaving a
     * one-pixel outline.
     */
    private void drawMonitor(class_332 g, int mx, int my, int mw, int mh, long t, boolean locked, boolean empty) {
        g.method_25294(mx - 1, my - 1, mx + mw + 1, my + mh + 1, C_MON_FRAME); // フレーム
        g.method_25294(mx, my, mx + mw, my + mh, C_MON_BG);

        // 格子
        int grid = 0x14349AAE;
        // Grid lines start 4 pixels in and repeat every 8, giving 11 vertical lines across 88
        // pixels and 5 horizontal ones down 41.
        for (int gx = mx + 4; gx < mx + mw; gx += 8) g.method_25294(gx, my, gx + 1, my + mh, grid);
        for (int gy = my + 4; gy < my + mh; gy += 8) g.method_25294(mx, gy, mx + mw, gy + 1, grid);

        // 砲塔（64x40 を中央寄せ）
        int ox = mx + (mw - 64) / 2;
        int oy = my + (mh - 40) / 2;
        drawTurretArt(g, ox, oy, t, locked, empty);

        // 走査線＋グロー
        int scan = my + (int) ((t / 22) % mh);
        g.method_25294(mx, scan, mx + mw, scan + 1, 0x3069EBFF);
        g.method_25294(mx, scan + 1, mx + mw, scan + 2, 0x1869EBFF);
        g.method_25294(mx, my, mx + mw, my + 1, 0x4069EBFF);
    }

    /** 砲塔本体（64x40 の領域）。 */
    private void drawTurretArt(class_332 g, int ox, int oy, long t, boolean locked, boolean empty) {
        // ---- 基部 ------------------------------------------------------
        r(g, ox, oy,  6, 37, 54, 41, P_DARK);
        r(g, ox, oy,  8, 34, 52, 38, P_STEEL);
        r(g, ox, oy,  8, 34, 52, 35, P_SILVER);
        r(g, ox, oy, 10, 39, 50, 40, P_CYAN_DIM);
        // Seven rivet dots at local x 12, 18, 24, 30, 36, 42 and 48.
        for (int rx = 12; rx <= 48; rx += 6) r(g, ox, oy, rx, 36, rx + 1, 37, P_SILVER_HI);

        // ---- 旋回リング --------------------------------------------------------
        r(g, ox, oy, 14, 30, 46, 34, P_NAVY);
        r(g, ox, oy, 14, 30, 46, 31, P_NAVY_HI);
        r(g, ox, oy, 14, 33, 46, 34, P_NAVY_SH);

        r(g, ox, oy, 18, 27, 42, 30, P_STEEL);
        r(g, ox, oy, 18, 27, 42, 28, P_SILVER);

        // ---- 2連砲身 ------------------------------------------------------
        r(g, ox, oy, 40, 15, 45, 28, P_STEEL);
        r(g, ox, oy, 40, 20, 45, 21, P_CYAN_DIM);
        // 上段
        r(g, ox, oy, 45, 17, 60, 20, P_GRAY);
        r(g, ox, oy, 45, 17, 60, 18, P_GRAY_HI);
        r(g, ox, oy, 45, 19, 60, 20, P_GRAY_SH);
        r(g, ox, oy, 59, 16, 63, 21, P_DARK);                    // マズル
        r(g, ox, oy, 48, 16, 50, 21, P_SILVER); r(g, ox, oy, 54, 16, 56, 21, P_SILVER); // 帯
        // 下段
        r(g, ox, oy, 45, 23, 60, 26, P_GRAY);
        r(g, ox, oy, 45, 23, 60, 24, P_GRAY_HI);
        r(g, ox, oy, 45, 25, 60, 26, P_GRAY_SH);
        r(g, ox, oy, 59, 22, 63, 27, P_DARK);
        r(g, ox, oy, 48, 22, 50, 27, P_SILVER); r(g, ox, oy, 54, 22, 56, 27, P_SILVER);

        // ---- 本体 ------------------------------------------------------------------
        r(g, ox, oy, 16, 12, 40, 30, P_NAVY);
        r(g, ox, oy, 16, 12, 40, 14, P_NAVY_HI);
        r(g, ox, oy, 16, 28, 40, 30, P_NAVY_SH);
        r(g, ox, oy, 38, 12, 40, 30, P_NAVY_SH);
        r(g, ox, oy, 18, 10, 38, 12, P_SILVER);
        r(g, ox, oy, 18, 10, 38, 11, P_SILVER_HI);
        // 真鍮の帯 + リベット
        r(g, ox, oy, 16, 24, 40, 27, P_BRASS);
        r(g, ox, oy, 16, 24, 40, 25, P_BRASS_HI);
        // The loop stops once rx passes 34, so three rivets sit at x 20, 25 and 30.
        for (int rx = 20; rx <= 34; rx += 5) r(g, ox, oy, rx, 16, rx + 1, 17, P_SILVER_HI);

        r(g, ox, oy, 12, 16, 16, 28, P_DARK);
        r(g, ox, oy, 12, 19, 13, 25, P_CYAN_DIM);

        // ---- アンテナ ---------------------------------------------------------------
        r(g, ox, oy, 21,  3, 23, 12, P_SILVER);
        r(g, ox, oy, 21,  3, 22, 12, P_SILVER_HI);
        // The antenna tip switches between bright and dim cyan every 450 clock units.
        boolean blink = (t / 450) % 2 == 0;
        r(g, ox, oy, 20, 1, 24, 3, blink ? P_CYAN : P_CYAN_DIM);

        // ---- センサーアイ（交戦中は速く脈動） ----------------------------------------
        r(g, ox, oy, 30, 15, 41, 27, P_DARK);
        r(g, ox, oy, 30, 15, 41, 16, P_SILVER);
        // Locked, the pulse swings from 0 to 1 with a period near 817 units (2π times 130); idle,
        // it stays between 0.05 and 0.75 with a period near 2262 units, so engaging reads as a
        // faster, brighter pulse.
        float pulse = locked ? 0.5f + 0.5f * (float) Math.sin(t / 130.0)
                             : 0.4f + 0.35f * (float) Math.sin(t / 360.0);
        int eye = blend(P_CYAN_DIM, P_CYAN, pulse);
        r(g, ox, oy, 31, 16, 40, 26, eye);
        // The inner square mixes the current eye colour 45 percent toward white, so it brightens
        // and dims along with the pulse.
        r(g, ox, oy, 33, 18, 38, 24, blend(eye, P_WHITE, 0.45f));
        r(g, ox, oy, 34, 19, 37, 23, P_WHITE);
        r(g, ox, oy, 32, 17, 34, 18, 0x80FFFFFF);
        // 交戦中かつ弾があるとき、上下の砲口で交互にマズルフラッシュ
        if (locked && !empty) {
            // Each barrel fires for 90 clock units in turn. The flash starts at local x 63 and
            // reaches x 70; with the art offset by 12 inside the 88-wide monitor, that ends at
            // column 82, still inside the screen.
            boolean upper = (t / 90) % 2 == 0;
            if (upper) flash(g, ox, oy, 63, 18);   // 上段砲口
            else       flash(g, ox, oy, 63, 24);   // 下段砲口
        }
    }

    /** マズルフラッシュ。(fx, fy) は砲口位置。 */
    private void flash(class_332 g, int ox, int oy, int fx, int fy) {
        // Layers a pale core, a wider translucent halo, a short streak beyond the muzzle and a
        // white centre line, each drawn over the previous one.
        r(g, ox, oy, fx,     fy - 2, fx + 5, fy + 3, P_FLASH);
        r(g, ox, oy, fx + 1, fy - 3, fx + 4, fy + 4, 0x90FFF2B0);
        r(g, ox, oy, fx + 4, fy,     fx + 7, fy + 1, 0xB0FFFFFF);
        r(g, ox, oy, fx,     fy,     fx + 6, fy + 1, P_WHITE);
    }

    /**
     * Shifts an art-local rectangle by the art origin; x1 and y1 are the far edges in the same
     * local space.
     */
    private static void r(class_332 g, int ox, int oy, int x0, int y0, int x1, int y1, int color) {
        g.method_25294(ox + x0, oy + y0, ox + x1, oy + y1, color);
    }

    /** 残弾LCD：上段のバー + 「残弾 N / 200」。 */
    private void drawAmmoLcd(class_332 g, int lx, int ly, int lw, int lh, int rounds, boolean empty) {
        g.method_25294(lx - 1, ly - 1, lx + lw + 1, ly + lh + 1, C_MON_FRAME);
        g.method_25294(lx, ly, lx + lw, ly + lh, 0xFF0B1216);
        // バー：全長 = 200 発
        int bx = lx + 3, bw = lw - 6, by = ly + 2;
        g.method_25294(bx, by, bx + bw, by + 2, 0xFF1B1E22);
        // Math.min caps the fill at the full bar. Half of MAX_ROUNDS gives (int)(82 * 0.5) = 41
        // pixels, while a negative count makes the width zero or less, and the check below then
        // skips the fill.
        float frac = Math.min(1f, rounds / (float) SentryTurretBlockEntity.MAX_ROUNDS);
        int fw = (int) (bw * frac);
        if (fw > 0) {
            g.method_25294(bx, by, bx + fw, by + 2, P_BRASS);
            g.method_25294(bx, by, bx + fw, by + 1, P_BRASS_HI); // 上端ハイライト
        }
        g.method_51433(this.field_22793, Loc.tr("残弾", "Ammo", "余弹"), lx + 3, ly + 6, C_LABEL, false);
        // The printed count is not capped, so the text can show more rounds than the bar can.
        String num = rounds + " / " + SentryTurretBlockEntity.MAX_ROUNDS;
        g.method_51433(this.field_22793, num, lx + 24, ly + 6, empty ? C_LOW : C_CYAN, false); // 弾切れ時は赤
    }

    /** 円形レーダー：周囲の対象を光点で表示する。 */
    private void drawRadar(class_332 g, int ccx, int ccy, int radius, boolean locked, boolean empty, long t) {
        // --- 背景 + 同心円 + 走査線 ----------------------------------------------------
        double sweepPeriod = 2200.0;
        // One full turn of the sweep takes 2200 clock units.
        double sweep = ((t % (long) sweepPeriod) / sweepPeriod) * (Math.PI * 2);
        double sweepW = 0.9; // 走査線の角幅（ラジアン）
        int r2 = radius * radius;
        // With radius 15 the rings fall at 6 and 10 (15 * 0.72 truncates to 10), and any pixel at
        // distance 14 or more becomes the brass rim.
        int ring1 = (int) (radius * 0.40);
        int ring2 = (int) (radius * 0.72);
        for (int dy = -radius; dy <= radius; dy++) {
            for (int dx = -radius; dx <= radius; dx++) {
                int d2 = dx * dx + dy * dy;
                // Comparing squared distances drops the corners of the square scan without a sqrt;
                // 31 x 31 = 961 cells are checked per frame, each drawn as one pixel.
                if (d2 > r2) continue;
                double dist = Math.sqrt(d2);
                int color;
                if (dist >= radius - 1) color = P_BRASS; // 縁フレーム
                else {
                    color = C_RADAR_BG;
                    if (Math.abs(dist - ring1) < 0.7 || Math.abs(dist - ring2) < 0.7) color = C_RADAR_RING;
                    if (dx == 0 || dy == 0) color = blend(color, C_RADAR_RING, 0.5f); // 十字
                    // 走査線とその尾
                    double ang = Math.atan2(dy, dx);
                    double da = ang - sweep;
                    while (da < 0) da += Math.PI * 2;
                    while (da >= Math.PI * 2) da -= Math.PI * 2;
                    if (da < sweepW) {
                        float k = (float) (1.0 - da / sweepW);
                        color = blend(color, C_RADAR_SWEEP, k * 0.35f); // 半透明グロー
                    }
                }
                g.method_25294(ccx + dx, ccy + dy, ccx + dx + 1, ccy + dy + 1, color);
            }
        }

        // --- 光点：水平半径 20 ブロック以内の対象 ---
        class_310 mc = this.field_22787;
        if (mc != null && mc.field_1687 != null) {
            // Adding 0.5 measures offsets from the centre of the turret's block, not its corner.
            double cx = this.field_2797.posX() + 0.5;
            double cy = this.field_2797.posY() + 0.5;
            double cz = this.field_2797.posZ() + 0.5;
            double range = SentryTurretBlockEntity.RANGE;
            class_2338 pos = new class_2338(this.field_2797.posX(), this.field_2797.posY(), this.field_2797.posZ());
            // The query box grows by range on every axis, so the horizontal distance check below
            // trims its corners into a circle.
            List<class_1309> ents = mc.field_1687.method_8390(
                    class_1309.class, new class_238(pos).method_1014(range), e -> isRadarTarget(mc, e));
            boolean blink = (t / 400) % 2 == 0;
            for (class_1309 e : ents) {
                double dx = e.method_23317() - cx;
                double dz = e.method_23321() - cz;
                double hd2 = dx * dx + dz * dz;
                if (hd2 > range * range) continue;
                // (dx, dz) をレーダー上の位置へ（Z+ が下）
                int px = ccx + (int) ((dx / range) * (radius - 2));
                int py = ccy + (int) ((dz / range) * (radius - 2));
                boolean player = (e instanceof class_1657);
                int col = player ? 0xFFE0902A : C_LOW; // プレイヤーは橙、敵は赤
                // Targets more than 3 blocks above or below the block centre are mixed 35 percent
                // toward the radar background.
                boolean offLevel = Math.abs(e.method_23318() - cy) > 3.0; // 高低差が大きい対象は暗くする
                if (offLevel) col = blend(col, C_RADAR_BG, 0.35f);
                g.method_25294(px - 1, py - 1, px + 1, py + 1, col);
                // On every other 400-unit interval, a white pixel lights the blip's lower-right
                // cell.
                if (!blink) continue; // 点滅
                g.method_25294(px, py, px + 1, py + 1, 0xFFFFFFFF);
            }
        }
        // 中心点（タレット自身）
        g.method_25294(ccx - 1, ccy - 1, ccx + 1, ccy + 1, C_CYAN);
    }

    /** レーダー対象判定：生存中の、自分・観戦者以外のプレイヤーと敵性モブ。 */
    private static boolean isRadarTarget(class_310 mc, class_1309 e) {
        // Targets must pass this first check before any type is tested.
        if (!e.method_5805()) return false;
        // Players qualify except the local player and those failing the second check; any other
        // entity qualifies only as an instance of class_1569.
        if (e instanceof class_1657 p) return p != mc.field_1724 && !p.method_7325();
        return e instanceof class_1569;
    }

    /**
     * A 2x2 dark square with a lighter top-left pixel.
     */
    private void corner(class_332 g, int x, int y) {
        g.method_25294(x, y, x + 2, y + 2, 0xFF14161A);
        g.method_25294(x, y, x + 1, y + 1, 0xFF565C64);
    }

    /** 影付きスロット枠。 */
    private void drawSlot(class_332 g, int sx, int sy) {
        // After the three fills, the shadow colour shows along the top and left edges and the
        // border colour along the right and bottom, around a 16x16 face.
        g.method_25294(sx - 1, sy - 1, sx + 17, sy + 17, C_BORDER);
        g.method_25294(sx - 1, sy - 1, sx + 16, sy + 16, C_SLOT_SHADOW);
        g.method_25294(sx, sy, sx + 16, sy + 16, C_SLOT);
    }

    /** 2色を線形補間する（結果は不透明）。 */
    private static int blend(int from, int to, float amount) {
        // Amount is clamped to 0 to 1, so the wider pulse and glow values can never overshoot
        // either colour.
        amount = Math.max(0f, Math.min(1f, amount));
        // The alpha of both inputs is ignored; only the red, green and blue bytes are mixed.
        int ar = (from >> 16) & 0xFF, ag = (from >> 8) & 0xFF, ab = from & 0xFF;
        int br = (to >> 16) & 0xFF, bg = (to >> 8) & 0xFF, bb = to & 0xFF;
        // Each channel moves a fraction of the gap and is truncated toward zero, e.g. 20 to 220 at
        // 0.5 gives 20 + 100 = 120.
        int rr = ar + (int) ((br - ar) * amount);
        int g = ag + (int) ((bg - ag) * amount);
        int bl = ab + (int) ((bb - ab) * amount);
        return 0xFF000000 | (rr << 16) | (g << 8) | bl;
    }

    /**
     * Title and inventory label use the constructor's positions with no panel origin added, unlike
     * the background pass, which adds x and y itself.
     */
    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        g.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, C_TITLE, false);
        g.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, C_LABEL, false);
    }

    /**
     * The parent draw runs first, and method_2380 runs after it, so whatever it paints lands above
     * the slots and panel.
     */
    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float pt) {
        super.method_25394(g, mouseX, mouseY, pt);
        method_2380(g, mouseX, mouseY);
    }
}
