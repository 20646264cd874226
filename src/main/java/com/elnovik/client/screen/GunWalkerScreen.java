/*
 * Draws a 176×206 container screen for GunWalkerMenu: a dark panel, an animated monitor, four chip
 * slots, one ammo slot and the player inventory, all made from filled rectangles and text. The
 * background pass reads the menu's round count once per frame and passes the count and an "empty"
 * flag (rounds at or below zero) to the monitor and drone drawing, so status text, bar colour and
 * muzzle flashes agree. Every animation comes from one millisecond clock value t, read once per
 * frame and divided by a different period for each effect. Slot frames and ghost items are drawn
 * here, but slot positions come from GunWalkerMenu constants, so the two must stay in step.
 */
package com.elnovik.client.screen;

import com.elnovik.client.GuiGhost;
import com.elnovik.client.Loc;
import com.elnovik.menu.GunWalkerMenu;
import com.elnovik.registry.ModItems;

import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * 重機ドローンのGUI。強化チップ4枠と補給1枠を持ち、モニタに稼働図・状態・残弾を描く。
 *
 * <ul>
 *   <li>{@code C_*} — UI 全体の配色</li>
 *   <li>{@code P_*} — ドローン図用のピクセルパレット</li>
 * </ul>
 *
 * 空スロットには {@code WALKER_CHIP_*} / {@code RIFLE_AMMO} のゴーストを表示する。
 */
public class GunWalkerScreen extends class_465<GunWalkerMenu> {

    /** 残弾バーの上限（表示用）。 */
    private static final int MAX_ROUNDS = 240;

    // ---------- UI カラー ----------
    private static final int C_BORDER = 0xFF15171B;
    private static final int C_PANEL = 0xFF363B43;
    private static final int C_PANEL_LIGHT = 0xFF3F444C;
    private static final int C_MON_BG = 0xFF0C1418;
    private static final int C_MON_FRAME = 0xFF223038;
    private static final int C_SLOT = 0xFF8B8B8B;
    private static final int C_SLOT_SHADOW = 0xFF373737;
    private static final int C_TITLE = 0xFFEAF7FA;
    private static final int C_LABEL = 0xFFB9C6CB;
    private static final int C_LOW = 0xFFE0563B;
    private static final int C_CYAN = 0xFF69EBFF;

    // ---------- ドローン図用ピクセルパレット ----------
    private static final int P_DARK = 0xFF14161C;
    private static final int P_NAVY = 0xFF2A3552;
    private static final int P_NAVY_HI = 0xFF3B4A72;
    private static final int P_NAVY_SH = 0xFF1B2338;
    private static final int P_STEEL = 0xFF565E6C;
    private static final int P_SILVER = 0xFF98A4B2;
    private static final int P_SILVER_HI = 0xFFC4CED8;
    private static final int P_BRASS = 0xFFB98A3C;
    private static final int P_BRASS_HI = 0xFFE2BA5E;
    private static final int P_GRAY = 0xFF6B7078;
    private static final int P_GRAY_HI = 0xFF8C929C;
    private static final int P_CYAN = 0xFF69EBFF;
    private static final int P_CYAN_DIM = 0xFF357E8C;
    private static final int P_WHITE = 0xFFFFFFFF;
    private static final int P_FLASH = 0xFFFFF2B0;

    // 大型モニタ領域（稼働図＋弾数バー）
    private static final int MON_X = 8;
    private static final int MON_Y = 18;   // y=18,h=54 → 18〜72 各スロット(y=84)と非重複
    private static final int MON_W = 160;
    private static final int MON_H = 54;

    // 強化チップ枠のラベル（日/英/中）と空き枠に出すゴーストアイテム
    private static final String[] CHIP_LABELS_JA = {"照準", "装甲", "冷却", "機動"};
    private static final String[] CHIP_LABELS_EN = {"Aim", "Armor", "Cool", "Move"};
    private static final String[] CHIP_LABELS_ZH = {"瞄准", "装甲", "冷却", "机动"};
    /**
     * Index i lines up with the label arrays and with menu slot i (0–3), so all four arrays must
     * keep the same order as the menu's chip slots.
     */
    private static final class_1792[] CHIP_ITEMS = {ModItems.WALKER_CHIP_TARGETING, ModItems.WALKER_CHIP_ARMOR,
            ModItems.WALKER_CHIP_COOLING, ModItems.WALKER_CHIP_MOBILITY};

    public GunWalkerScreen(GunWalkerMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        // The panel is 176 wide and 206 tall; the inventory label at y=113 sits just above the
        // lighter inventory area, which starts at y=121.
        this.field_2792 = 176;
        this.field_2779 = 206;
        this.field_25267 = 8;
        this.field_25268 = 5;
        this.field_25269 = 8;
        this.field_25270 = 113;
    }

    @Override
    protected void method_2389(class_332 g, float pt, int mx, int my) {
        // Top-left corner of the panel in screen coordinates; every fill below is offset from it.
        int x = this.field_2776, y = this.field_2800;
        // Millisecond clock shared by the scan line, blink, pulses and pod flashes in this frame.
        long t = class_156.method_658();
        int rounds = field_2797.rounds();
        boolean empty = rounds <= 0;

        // パネルBG
        g.method_25294(x - 1, y - 1, x + field_2792 + 1, y + field_2779 + 1, C_BORDER);
        // The border fill is one pixel larger on each side, and this fill covers its interior,
        // which leaves a one-pixel outline.
        g.method_25294(x, y, x + field_2792, y + field_2779, C_PANEL);
        g.method_25294(x, y, x + field_2792, y + 2, C_CYAN);                    // 上端のシアンアクセント帯
        // インベントリ領域
        g.method_25294(x + 6, y + 121, x + field_2792 - 6, y + field_2779 - 6, C_PANEL_LIGHT);
        rivet(g, x + 4, y + 4);
        rivet(g, x + field_2792 - 6, y + 4);

        // --- 大型モニタ一体（稼働図 ＋ 状態 ＋ 弾数） ---
        drawMonitor(g, x + MON_X, y + MON_Y, MON_W, MON_H, t, empty, rounds);

        // --- 強化4 + 補給1（強化=左・補給=右） ---
        // 空の強化スロットには対応アイテムのゴーストを表示
        g.method_51433(field_22793, Loc.tr("強化パーツ","Upgrades","强化部件"), x + 8, y + 75, C_LABEL, false);
        String sup = Loc.tr("補給","Ammo","补给");
        // Centres the label over the 16-pixel ammo slot: slot x + 8 minus half the text width.
        g.method_51433(field_22793, sup, x + GunWalkerMenu.AMMO_X + 8 - field_22793.method_1727(sup) / 2, y + 75, C_LABEL, false);
        for (int i = 0; i < 4; i++) {
            int sx = x + GunWalkerMenu.CHIP_X0 + i * GunWalkerMenu.CHIP_DX, sy = y + GunWalkerMenu.CHIP_Y;
            drawSlot(g, sx, sy);
            // A ghost of the matching chip item is drawn only while slot i holds nothing.
            if (!field_2797.field_7761.get(i).method_7681()) GuiGhost.render(g, CHIP_ITEMS[i], sx, sy);
            String cl = Loc.tr(CHIP_LABELS_JA[i], CHIP_LABELS_EN[i], CHIP_LABELS_ZH[i]);
            int cw = field_22793.method_1727(cl);
            g.method_51433(field_22793, cl, sx + 8 - cw / 2, sy + 19, C_LABEL, false);
        }
        int ax = x + GunWalkerMenu.AMMO_X, ay = y + GunWalkerMenu.AMMO_Y;
        drawSlot(g, ax, ay);
        // Slot index 4 is the ammo slot, right after the four chip slots.
        if (!field_2797.field_7761.get(4).method_7681()) GuiGhost.render(g, ModItems.RIFLE_AMMO, ax, ay);

        // プレイヤーインベントリ
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) drawSlot(g, x + 8 + col * 18, y + 124 + row * 18);
        // The hotbar sits at y=182, four pixels below the bottom of the third row (124 + 3×18 =
        // 178).
        for (int col = 0; col < 9; col++) drawSlot(g, x + 8 + col * 18, y + 182);
    }

    // ---------- モニタ一体 ----------
    private void drawMonitor(class_332 g, int mx, int my, int mw, int mh, long t, boolean empty, int rounds) {
        // フレーム＋スクリーン
        g.method_25294(mx - 1, my - 1, mx + mw + 1, my + mh + 1, C_MON_FRAME);
        g.method_25294(mx, my, mx + mw, my + mh, C_MON_BG);
        // グリッド線
        for (int gx = mx + 4; gx < mx + mw; gx += 8) g.method_25294(gx, my, gx + 1, my + mh, 0x14349AAE);
        for (int gy = my + 4; gy < my + mh; gy += 8) g.method_25294(mx, gy, mx + mw, gy + 1, 0x14349AAE);

        // --- 左: ドローン稼働図 ---
        drawDroneArt(g, mx + 10, my + 4, t, empty);

        // --- 右: ステータス文字 ---
        int sx = mx + 92;
        // Status text and indicator colour switch together on the empty flag.
        String st = empty ? Loc.tr("弾切れ","No Ammo","弹尽") : Loc.tr("兵装 OK","Armed","武装就绪");
        int sc = empty ? C_LOW : C_CYAN;
        g.method_25294(sx, my + 6, sx + 6, my + 12, C_BORDER);
        g.method_25294(sx + 1, my + 7, sx + 5, my + 11, sc);
        g.method_51433(field_22793, st, sx + 10, my + 6, sc, false);
        // When loaded, the second line shows a fixed "20m" range.
        g.method_51433(field_22793, empty ? Loc.tr("補給を装填","Load ammo","装填弹药") : Loc.tr("索敵射程 ", "Range ", "索敌射程 ") + "20m",
                sx, my + 19, empty ? C_LOW : C_LABEL, false);
        g.method_51433(field_22793, Loc.tr("自動照準 / 追従","Auto-aim / Follow","自动瞄准 / 跟随"), sx, my + 30, 0xFF8FA0A8, false);

        // --- 下部: 残弾バー ---
        int bx = mx + 3, bw = mw - 6, by = my + mh - 12;
        g.method_25294(bx, by, bx + bw, by + 9, 0xFF0B1216);
        // The inner bar starts 22 pixels in to leave room for the "Ammo" label; with mw=160 it is
        // 129 pixels wide.
        int inx = bx + 22, inw = bw - 25, iny = by + 3;
        g.method_25294(inx, iny, inx + inw, iny + 3, 0xFF1B1E22);
        // Fill fraction is capped at 1, so counts above MAX_ROUNDS draw a full bar. Example: 120
        // rounds gives 0.5 and a 64-pixel fill (129 × 0.5, truncated).
        float frac = Math.min(1f, rounds / (float) MAX_ROUNDS);
        int fw = (int) (inw * frac);
        // A zero or negative count gives fw ≤ 0, so no fill is drawn.
        if (fw > 0) {
            g.method_25294(inx, iny, inx + fw, iny + 3, empty ? C_LOW : 0xFFB98A3C);
            g.method_25294(inx, iny, inx + fw, iny + 1, empty ? C_LOW : 0xFFE2BA5E);
        }
        g.method_51433(field_22793, Loc.tr("残弾","Ammo","余弹"), bx + 2, by + 1, C_LABEL, false);
        // When empty, the text reads 0 even if the count is negative.
        String num = empty ? "0 / " + MAX_ROUNDS : rounds + " / " + MAX_ROUNDS;
        int nw = field_22793.method_1727(num);
        g.method_51433(field_22793, num, bx + bw - 2 - nw, by + 1, empty ? C_LOW : C_CYAN, false);

        // スキャンバー（低速）
        int scan = my + (int) ((t / 22) % (mh - 12));
        // The scan line moves down one pixel every 22 ms over mh−12 = 42 rows, then wraps to the
        // top, so it never reaches the ammo bar area.
        g.method_25294(mx, scan, mx + mw, scan + 1, 0x3069EBFF);
        // モニター縁ハイライト（上辺のガラス反射）
        g.method_25294(mx, my, mx + mw, my + 1, 0x4069EBFF);
    }

    /** ドローンの稼働図を矩形で描画。ノズル光と単眼は脈動、射撃中は火器ポッドが交互に発光。 */
    private void drawDroneArt(class_332 g, int ox, int oy, long t, boolean empty) {
        // Toggles every 450 ms and drives the antenna tip light.
        final boolean blink = (t / 450) % 2 == 0;

        // --- ノズル光（底部、脈動） ---
        {
            fillRect(g, ox, oy, 8, 30, 52, 34, P_STEEL);
            fillRect(g, ox, oy, 6, 31, 54, 33, P_NAVY);
            // hp swings between 0 and 1, with a period of about 1.13 s (2π × 180 ms).
            float hp = 0.5f + 0.5f * (float) Math.sin(t / 180.0);
            int glow = blend(P_CYAN_DIM, P_CYAN, hp);
            fillRect(g, ox, oy, 10, 33, 50, 35, glow);
            fillRect(g, ox, oy, 4, 31, 8, 33, glow);
            fillRect(g, ox, oy, 52, 31, 56, 33, glow);
        }

        // --- 胴体（y8〜30） ---
        fillRect(g, ox, oy, 20, 8, 40, 30, P_NAVY);
        fillRect(g, ox, oy, 20, 8, 40, 10, P_NAVY_HI);
        fillRect(g, ox, oy, 20, 28, 40, 30, P_NAVY_SH);
        fillRect(g, ox, oy, 18, 12, 20, 26, P_NAVY_SH);
        fillRect(g, ox, oy, 40, 12, 42, 26, P_NAVY_SH);
        // 弾倉コンテナ（x22〜38）
        fillRect(g, ox, oy, 22, 20, 38, 23, P_BRASS);
        fillRect(g, ox, oy, 22, 20, 38, 21, P_BRASS_HI);

        // ステータスビジョン（単眼スキャナ）
        float ep = 0.45f + 0.4f * (float) Math.sin(t / 150.0);
        // ep ranges from 0.05 to 0.85, so the eye never reaches full P_CYAN.
        int eye = blend(P_CYAN_DIM, P_CYAN, ep);
        fillRect(g, ox, oy, 24, 12, 36, 18, P_DARK);
        fillRect(g, ox, oy, 25, 13, 35, 17, eye);
        // The pupil is the current eye colour mixed halfway toward white, so it pulses along with
        // the eye.
        fillRect(g, ox, oy, 28, 13, 32, 17, blend(eye, P_WHITE, 0.5f));

        // 砲塔＋アンテナ（中央上）
        fillRect(g, ox, oy, 26, 12, 34, 13, P_SILVER);
        fillRect(g, ox, oy, 22, 4, 24, 8, P_SILVER);    // 左アンテナ
        fillRect(g, ox, oy, 20, 3, 27, 5, P_GRAY_HI);
        fillRect(g, ox, oy, 37, 2, 39, 8, P_SILVER);    // 右アンテナ
        fillRect(g, ox, oy, 36, 0, 40, 2, blink ? P_CYAN : P_CYAN_DIM);

        // --- 火器ポッド ×2（左x6 / 右x44、y14〜31） ---
        for (int s = 0; s < 2; s++) {
            // Pod 0 is drawn at x=6 and pod 1 at x=44, one on each side of the body.
            int px = (s == 0) ? 6 : 44;
            fillRect(g, ox, oy, px, 14, px + 10, 24, P_STEEL);
            fillRect(g, ox, oy, px, 14, px + 10, 15, P_SILVER_HI);
            fillRect(g, ox, oy, px + 2, 17, px + 8, 19, P_CYAN_DIM);   // 照準スリット
            fillRect(g, ox, oy, px + 3, 24, px + 7, 30, P_GRAY);       // バレル
            fillRect(g, ox, oy, px + 3, 24, px + 5, 30, P_GRAY_HI);
            fillRect(g, ox, oy, px + 2, 29, px + 8, 31, P_DARK);
            // (t/90)%2 alternates between 0 and 1 every 90 ms, so the pods flash in turn, and only
            // while there is ammo.
            if (!empty && (t / 90) % 2 == s) {
                fillRect(g, ox, oy, px + 1, 30, px + 9, 34, P_FLASH);
                fillRect(g, ox, oy, px + 3, 31, px + 7, 35, P_WHITE);
            }
        }
    }

    /**
     * Coordinates are relative to the art origin (ox, oy); the fill spans x0 to x1 and y0 to y1.
     */
    private static void fillRect(class_332 g, int ox, int oy, int x0, int y0, int x1, int y1, int color) {
        g.method_25294(ox + x0, oy + y0, ox + x1, oy + y1, color);
    }

    /**
     * A 2×2 dark square with a single lighter pixel at its top-left corner.
     */
    private void rivet(class_332 g, int x, int y) {
        g.method_25294(x, y, x + 2, y + 2, 0xFF14161A);
        g.method_25294(x, y, x + 1, y + 1, 0xFF565C64);
    }

    /**
     * A one-pixel border frames the 16×16 slot; the shadow fill stops one pixel short, so the
     * border shows on the right and bottom edges.
     */
    private void drawSlot(class_332 g, int sx, int sy) {
        g.method_25294(sx - 1, sy - 1, sx + 17, sy + 17, C_BORDER);
        g.method_25294(sx - 1, sy - 1, sx + 16, sy + 16, C_SLOT_SHADOW);
        g.method_25294(sx, sy, sx + 16, sy + 16, C_SLOT);
    }

    /**
     * Interpolates each RGB channel with a truncated step, after clamping fraction to 0–1.
     * Example: P_CYAN_DIM to P_CYAN at 0.5 gives red 53+26=79, green 126+54=180 and blue
     * 140+57=197.
     */
    private static int blend(int from, int to, float fraction) {
        fraction = Math.max(0f, Math.min(1f, fraction));
        int ar = (from >> 16) & 0xFF, ag = (from >> 8) & 0xFF, ab = from & 0xFF;
        int br = (to >> 16) & 0xFF, bg = (to >> 8) & 0xFF, bb = to & 0xFF;
        int rr = ar + (int) ((br - ar) * fraction);
        int g = ag + (int) ((bg - ag) * fraction);
        int b = ab + (int) ((bb - ab) * fraction);
        // Alpha from both inputs is dropped and the result is always opaque.
        return 0xFF000000 | (rr << 16) | (g << 8) | b;
    }

    @Override
    protected void method_2388(class_332 g, int mx, int my) {
        // Foreground text uses panel-relative coordinates, the title and label positions set in
        // the constructor.
        g.method_51439(field_22793, field_22785, field_25267, field_25268, C_TITLE, false);
        g.method_51439(field_22793, field_29347, field_25269, field_25270, C_LABEL, false);
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float pt) {
        // The tooltip is drawn after the base render, so it appears on top of the slots and items.
        super.method_25394(g, mx, my, pt);
        method_2380(g, mx, my);
    }
}
