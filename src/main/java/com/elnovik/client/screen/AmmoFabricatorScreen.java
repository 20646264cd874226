/*
 * Client screen for an ammo fabricator: it paints a flat-colour panel with a row of recipe
 * selector buttons, a bar naming the selected recipe and its batch size, an animated monitor, the
 * input and output slots, a progress arrow and the player inventory grid. Each frame the
 * background pass reads the selected index and progress from the menu and looks up the recipe in
 * AmmoFabRecipes. Buttons are laid out by one formula in drawing, hover tooltips and clicks, so
 * the three stay aligned. A click on a button sends its index to the server-side menu; this screen
 * only reads the menu state and never changes it.
 */
package com.elnovik.client.screen;

import com.elnovik.client.GuiGhost;
import com.elnovik.client.Loc;
import com.elnovik.crafting.AmmoFabRecipes;
import com.elnovik.menu.AmmoFabricatorMenu;

import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class AmmoFabricatorScreen extends class_465<AmmoFabricatorMenu> {

    /**
     * Opaque ARGB colours for the frame, panels, slots and text; the top byte 0xFF makes every one
     * fully opaque.
     */
    private static final int C_BORDER    = 0xFF15171B;
    private static final int C_PANEL     = 0xFF363B43;
    private static final int C_PANEL_LIGHT = 0xFF3F444C;
    private static final int C_MON_BG    = 0xFF0C1418;
    private static final int C_MON_FRAME = 0xFF223038;
    private static final int C_SLOT      = 0xFF8B8B8B;
    private static final int C_SLOT_SHADOW = 0xFF373737;
    private static final int C_TITLE     = 0xFFEAF7FA;
    private static final int C_LABEL     = 0xFFB9C6CB;
    private static final int C_CYAN      = 0xFF69EBFF;
    private static final int C_AMBER     = 0xFFE0A02A;
    private static final int C_BAR_BG    = 0xFF23262C;

    /**
     * Palette for the pixel-art machine on the monitor; HI and SH variants are the lit and shaded
     * edges of the same surface.
     */
    private static final int P_DARK       = 0xFF14161C;
    private static final int P_NAVY       = 0xFF2A3552;
    private static final int P_NAVY_HI    = 0xFF3B4A72;
    private static final int P_NAVY_SH    = 0xFF1B2338;
    private static final int P_STEEL      = 0xFF565E6C;
    private static final int P_SILVER     = 0xFF98A4B2;
    private static final int P_SILVER_HI  = 0xFFC4CED8;
    private static final int P_BRASS      = 0xFFB98A3C;
    private static final int P_BRASS_HI   = 0xFFE2BA5E;
    private static final int P_GRAY       = 0xFF6B7078;
    private static final int P_GRAY_HI    = 0xFF8C929C;
    private static final int P_CYAN       = 0xFF69EBFF;
    private static final int P_CYAN_DIM   = 0xFF357E8C;
    private static final int P_WHITE      = 0xFFFFFFFF;
    private static final int P_HOT        = 0xFFFFC24A;

    /**
     * Selector buttons are SEL_BTN square and SEL_DX apart, leaving a 2-pixel gap; button i starts
     * at SEL_X + 22*i, so button 3 starts at x 73.
     */
    private static final int SEL_X   = 7,  SEL_Y   = 18;
    private static final int SEL_DX  = 22, SEL_BTN = 20;
    private static final int BAR_X   = 7,  BAR_Y   = 42, BAR_W = 162, BAR_H = 12;
    private static final int MON_X   = 8,  MON_Y   = 58, MON_W = 84,  MON_H = 48;
    /**
     * The arrow is 24 long and 16 tall, and its head is 8 wide; drawForgeArrow draws it from these
     * values.
     */
    private static final int ARR_X   = 124, ARR_Y   = 71, ARR_LEN = 24, ARR_H = 16;

    public AmmoFabricatorScreen(AmmoFabricatorMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        // Panel is 176 by 200; the title goes at (8,5) and the inventory label at (8,106), just
        // above the player inventory.
        this.field_2792 = 176;
        this.field_2779 = 200;
        this.field_25267 = 8;
        this.field_25268 = 5;
        this.field_25269 = 8;
        this.field_25270 = 106;
    }

    @Override
    protected void method_2389(class_332 gui, float partialTick, int mouseX, int mouseY) {
        // x and y are the panel's top-left on screen; every coordinate below is offset from them.
        final int x = field_2776, y = field_2800;
        long t = class_156.method_658();
        int sel = field_2797.selected();
        // The machine counts as running whenever progress is above zero; frac drives the fill of
        // both the arrow and the monitor window.
        boolean running = field_2797.progress() > 0;
        float frac = field_2797.progressFrac();
        AmmoFabRecipes.Recipe r = AmmoFabRecipes.get(sel);

        // The border rectangle is one pixel larger on each side and is drawn first, so the panel
        // covering it leaves a 1-pixel outline.
        gui.method_25294(x - 1, y - 1, x + field_2792 + 1, y + field_2779 + 1, C_BORDER);
        gui.method_25294(x, y, x + field_2792, y + field_2779, C_PANEL);
        gui.method_25294(x, y, x + field_2792, y + 2, C_CYAN);
        // Lighter inset behind the player inventory, 6 pixels in from the sides and bottom.
        gui.method_25294(x + 6, y + 116, x + field_2792 - 6, y + field_2779 - 6, C_PANEL_LIGHT);

        List<AmmoFabRecipes.Recipe> recipes = AmmoFabRecipes.all();
        for (int i = 0; i < recipes.size(); i++) {
            int bx = x + SEL_X + i * SEL_DX, by = y + SEL_Y;
            boolean on = i == sel;
            // Half-open hit test: a point counts as inside from bx up to but not including bx +
            // 20; the click handler and tooltip use the same test.
            boolean hover = mouseX >= bx && mouseX < bx + SEL_BTN && mouseY >= by && mouseY < by + SEL_BTN;
            gui.method_25294(bx, by, bx + SEL_BTN, by + SEL_BTN, on ? 0xFF244049 : C_BORDER);
            gui.method_25294(bx + 1, by + 1, bx + SEL_BTN - 1, by + SEL_BTN - 1,
                    on ? 0xFF10333C : (hover ? 0xFF31373F : 0xFF272B31));
            // The selected button gets a 1-pixel cyan outline on all four edges, drawn over its
            // darker fill.
            if (on) {
                gui.method_25294(bx, by, bx + SEL_BTN, by + 1, C_CYAN);
                gui.method_25294(bx, by + SEL_BTN - 1, bx + SEL_BTN, by + SEL_BTN, C_CYAN);
                gui.method_25294(bx, by, bx + 1, by + SEL_BTN, C_CYAN);
                gui.method_25294(bx + SEL_BTN - 1, by, bx + SEL_BTN, by + SEL_BTN, C_CYAN);
            }
            // Draws a fresh one-item stack of the output's item, so the icon shows no count even
            // when a batch gives several.
            gui.method_51445(new class_1799(recipes.get(i).output().method_7909()), bx + 2, by + 2);
        }

        gui.method_25294(x + BAR_X, y + BAR_Y, x + BAR_X + BAR_W, y + BAR_Y + BAR_H, C_BAR_BG);
        gui.method_25294(x + BAR_X, y + BAR_Y, x + BAR_X + 2, y + BAR_Y + BAR_H, C_CYAN);
        String name = class_2561.method_43471(r.nameKey()).getString();
        gui.method_51433(field_22793, name, x + BAR_X + 6, y + BAR_Y + 2, C_CYAN, false);
        // Batch label is the localised text followed by the output stack's count; its width is
        // measured so it can be right-aligned 4 pixels inside the bar.
        String batch = Loc.tr("1 バッチ = ×", "1 batch = x", "1 批 = ×") + r.output().method_7947();
        gui.method_51433(field_22793, batch, x + BAR_X + BAR_W - 4 - field_22793.method_1727(batch), y + BAR_Y + 2,
                C_LABEL, false);

        drawMonitor(gui, x + MON_X, y + MON_Y, MON_W, MON_H, t, running, frac);

        drawSlot(gui, x + AmmoFabricatorMenu.METAL_X, y + AmmoFabricatorMenu.METAL_Y);
        drawSlot(gui, x + AmmoFabricatorMenu.POWDER_X, y + AmmoFabricatorMenu.POWDER_Y);
        drawSlot(gui, x + AmmoFabricatorMenu.OUTPUT_X, y + AmmoFabricatorMenu.OUTPUT_Y);
        // Slot indices 0 and 1 must match the metal and powder slots in the menu, or the hints
        // would test the wrong slot.
        drawGhost(gui, 0, r.metal(),  x + AmmoFabricatorMenu.METAL_X, y + AmmoFabricatorMenu.METAL_Y);
        drawGhost(gui, 1, r.powder(), x + AmmoFabricatorMenu.POWDER_X, y + AmmoFabricatorMenu.POWDER_Y);
        drawNeed(gui, 0, x + AmmoFabricatorMenu.METAL_X, y + AmmoFabricatorMenu.METAL_Y, r.metal().method_7947());
        drawNeed(gui, 1, x + AmmoFabricatorMenu.POWDER_X, y + AmmoFabricatorMenu.POWDER_Y, r.powder().method_7947());
        drawForgeArrow(gui, x + ARR_X, y + ARR_Y, ARR_LEN, ARR_H, frac, running);

        // Three rows of nine slots 18 pixels apart, then the hotbar at INV_Y + 58, which leaves a
        // 4-pixel gap below the third row (which ends at 54).
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) drawSlot(gui, x + AmmoFabricatorMenu.INV_X + col * 18, y + AmmoFabricatorMenu.INV_Y + row * 18);
        for (int col = 0; col < 9; col++) drawSlot(gui, x + AmmoFabricatorMenu.INV_X + col * 18, y + AmmoFabricatorMenu.INV_Y + 58);
    }

    /**
     * Draws the required item faintly in an input slot only while that slot holds nothing, so the
     * hint goes away once the player fills it.
     */
    private void drawGhost(class_332 gui, int slotIdx, class_1799 req, int sx, int sy) {
        if (field_2797.field_7761.get(slotIdx).method_7681()) return;
        GuiGhost.render(gui, req.method_7909(), sx, sy);
    }

    private void drawNeed(class_332 gui, int slotIdx, int sx, int sy, int need) {
        if (field_2797.field_7761.get(slotIdx).method_7681()) return;
        String s = String.valueOf(need);
        // Right-aligns the count so it ends at pixel 17 of the slot, in the lower half; it has a
        // shadow and is also hidden once the slot holds a stack.
        gui.method_51433(field_22793, s, sx + 17 - field_22793.method_1727(s), sy + 9, 0xFFFFFFFF, true);
    }

    private void drawMonitor(class_332 gui, int mx, int my, int mw, int mh,
                              long t, boolean running, float frac) {
        gui.method_25294(mx - 1, my - 1, mx + mw + 1, my + mh + 1, C_MON_FRAME);
        gui.method_25294(mx, my, mx + mw, my + mh, C_MON_BG);

        // Faint grid lines every 8 pixels, starting 4 in; the alpha byte 0x14 keeps them nearly
        // transparent.
        for (int gx = mx + 4; gx < mx + mw; gx += 8) gui.method_25294(gx, my, gx + 1, my + mh, 0x14349AAE);
        for (int gy = my + 4; gy < my + mh; gy += 8) gui.method_25294(mx, gy, mx + mw, gy + 1, 0x14349AAE);

        // Centres the 64 by 46 machine art; with the 84 by 48 monitor this gives offsets of 10 and
        // 1.
        int ox = mx + (mw - 64) / 2, oy = my + (mh - 46) / 2;
        drawMachineArt(gui, ox, oy, t, running, frac);

        // The scan line moves down one row every 24 units of t and wraps after mh rows (48 here),
        // so it cycles every 1152 units.
        int scan = my + (int)((t / 24) % mh);
        gui.method_25294(mx, scan, mx + mw, scan + 1, 0x3069EBFF);
        gui.method_25294(mx, my, mx + mw, my + 1, 0x4069EBFF);
    }

    /**
     * Every px call takes corners relative to the art origin, so the whole machine moves by
     * changing ox and oy alone.
     */
    private void drawMachineArt(class_332 gui, int ox, int oy, long t, boolean running, float frac) {
        px(gui, ox, oy,  6, 42, 58, 46, P_DARK);
        px(gui, ox, oy,  8, 39, 56, 43, P_STEEL);
        px(gui, ox, oy,  8, 39, 56, 40, P_SILVER);
        px(gui, ox, oy, 10, 44, 54, 45, P_CYAN_DIM);
        for (int rx = 12; rx <= 52; rx += 8) px(gui, ox, oy, rx, 41, rx + 1, 42, P_SILVER_HI);

        px(gui, ox, oy, 12, 18, 52, 39, P_NAVY);
        px(gui, ox, oy, 12, 18, 52, 20, P_NAVY_HI);
        px(gui, ox, oy, 12, 37, 52, 39, P_NAVY_SH);
        px(gui, ox, oy, 12, 18, 14, 39, P_NAVY_HI);
        px(gui, ox, oy, 50, 18, 52, 39, P_NAVY_SH);

        px(gui, ox, oy, 12, 32, 52, 35, P_BRASS);
        px(gui, ox, oy, 12, 32, 52, 33, P_BRASS_HI);
        for (int rx = 15; rx <= 49; rx += 6) px(gui, ox, oy, rx, 20, rx + 1, 21, P_SILVER_HI);

        // While running, glow swings between 0.1 and 1.0 with the sine; idle it stays at 0.15, so
        // the window is close to the dim cyan.
        float glow = running ? 0.55f + 0.45f * (float) Math.sin(t / 90.0) : 0.15f;
        int win = blend(P_CYAN_DIM, P_CYAN, glow);
        px(gui, ox, oy, 22, 23, 42, 31, P_DARK);
        px(gui, ox, oy, 23, 24, 41, 30, win);
        if (running) {
            // The hot fill grows from 0 to 16 pixels with frac, and a 1-pixel white edge marks its
            // front; at frac 0.5 the fill covers columns 24 to 40.
            int fillW = (int)(16 * frac);
            px(gui, ox, oy, 24, 26, 24 + fillW, 29, blend(win, P_HOT, 0.6f));
            px(gui, ox, oy, 24 + fillW, 26, 25 + fillW, 29, P_WHITE);
        }

        int fcx = ox + 48, fcy = oy + 27, fr = 5;
        px(gui, ox, oy, 43, 22, 53, 32, P_DARK);
        gui.method_25294(fcx - fr, fcy - fr, fcx + fr, fcy + fr, P_GRAY);
        gui.method_25294(fcx - fr + 1, fcy - fr + 1, fcx + fr - 1, fcy + fr - 1, P_GRAY_HI);
        // Four spokes 90 degrees apart turn with t while running and rest at 0.6 radians when
        // idle.
        double ang = running ? (t / 55.0) : 0.6;
        for (int s = 0; s < 4; s++) {
            double a = ang + s * (Math.PI / 2.0);
            int sxk = fcx + (int) Math.round(Math.cos(a) * (fr - 1));
            int syk = fcy + (int) Math.round(Math.sin(a) * (fr - 1));
            // Each spoke is the box between the hub and its tip, widened by one pixel so a spoke
            // along an axis is still visible.
            gui.method_25294(Math.min(fcx, sxk), Math.min(fcy, syk),
                     Math.max(fcx, sxk) + 1, Math.max(fcy, syk) + 1, P_STEEL);
        }
        gui.method_25294(fcx - 1, fcy - 1, fcx + 1, fcy + 1, P_BRASS_HI);

        px(gui, ox, oy, 16,  2, 20, 18, P_STEEL);
        px(gui, ox, oy, 44,  2, 48, 18, P_STEEL);
        px(gui, ox, oy, 16,  2, 48,  6, P_GRAY);
        px(gui, ox, oy, 16,  2, 48,  3, P_GRAY_HI);
        px(gui, ox, oy, 30,  3, 34,  5, running ? P_CYAN : P_CYAN_DIM);

        float stroke;
        if (running) {
            // The press cycle lasts 700 units of t: stroke rises from 0 to 1 over the first 35
            // percent, then falls back over the remaining 65 percent.
            double p = (t % 700) / 700.0;
            stroke = p < 0.35 ? (float)(p / 0.35) : (float)(1.0 - (p - 0.35) / 0.65);
        } else {
            stroke = 0f;
        }
        // Stroke 0 puts the head top at 6 and stroke 1 at 18, so the head travels 12 pixels.
        int headTop = 6 + (int)(stroke * 12);
        px(gui, ox, oy, 26, headTop, 38, headTop + 6, P_SILVER);
        px(gui, ox, oy, 26, headTop, 38, headTop + 1, P_SILVER_HI);
        px(gui, ox, oy, 28, headTop + 6, 36, headTop + 8, P_GRAY);
        px(gui, ox, oy, 30, headTop - 2, 34, headTop, P_STEEL);
        // A translucent spark shows only near the bottom of the stroke, once stroke passes 0.9.
        if (running && stroke > 0.9f) px(gui, ox, oy, 27, headTop + 7, 37, headTop + 9, 0xB0FFF2B0);
    }

    private static void px(class_332 gui, int ox, int oy, int x0, int y0, int x1, int y1, int color) {
        gui.method_25294(ox + x0, oy + y0, ox + x1, oy + y1, color);
    }

    private void drawForgeArrow(class_332 gui, int ax, int ay, int len, int h, float frac, boolean running) {
        // With h 16 and len 24, the shaft is 6 tall around cy, runs 16 pixels, and the head covers
        // the last 8.
        int cy = ay + h / 2;
        int shaftTop = cy - 3, shaftBot = cy + 3;
        int headW = 8;
        int shaftLen = len - headW;
        int headBase = ax + shaftLen;
        fillArrow(gui, ax, shaftTop, shaftBot, headBase, ax + len, cy, headW, C_BAR_BG);
        // frac is clamped to 0..1, so out-of-range progress can neither overfill the arrow nor
        // push the fill end before ax.
        int fillEnd = ax + (int) (len * Math.max(0, Math.min(1, frac)));
        if (fillEnd > ax) {
            fillArrowClipped(gui, ax, shaftTop, shaftBot, headBase, ax + len, cy, headW, C_AMBER, fillEnd);
            // A bright 1-pixel line marks the fill front, but only while the fill is short of the
            // tip.
            if (fillEnd < ax + len) gui.method_25294(fillEnd - 1, shaftTop, fillEnd, shaftBot, 0xFFE2BA5E);
        }
        int edge = running ? 0xFF3A4048 : 0xFF2A2E34;
        gui.method_25294(ax, shaftTop - 1, headBase, shaftTop, edge);
        gui.method_25294(ax, shaftBot, headBase, shaftBot + 1, edge);
    }

    private static void fillArrow(class_332 gui, int ax, int shaftTop, int shaftBot,
                                  int headBase, int tipX, int cy, int headW, int color) {
        // Unclipped drawing is the clipped case with the clip at the tip, so the whole arrow is
        // drawn.
        fillArrowClipped(gui, ax, shaftTop, shaftBot, headBase, tipX, cy, headW, color, tipX);
    }

    private static void fillArrowClipped(class_332 gui, int ax, int shaftTop, int shaftBot,
                                         int headBase, int tipX, int cy, int headW, int color, int clipX) {
        int sEnd = Math.min(headBase, clipX);
        if (sEnd > ax) gui.method_25294(ax, shaftTop, sEnd, shaftBot, color);
        // span is at least 1 so the division below never divides by zero when head and tip meet.
        int span = Math.max(1, tipX - headBase);
        for (int col = headBase; col < tipX && col < clipX; col++) {
            float f = (float) (col - headBase) / span;
            // The head narrows one pixel per column: with headW 8 and span 8, column k has
            // half-height 8 - k, so the first column is 16 tall and matches the arrow height.
            int half = (int) (headW * (1f - f));
            gui.method_25294(col, cy - half, col + 1, cy + half, color);
        }
    }

    private void drawSlot(class_332 gui, int sx, int sy) {
        // Three layers, later ones drawn on top: a dark 18-pixel frame, a shadow leaving only its
        // bottom and right edges, then the 16-pixel slot face.
        gui.method_25294(sx - 1, sy - 1, sx + 17, sy + 17, C_BORDER);
        gui.method_25294(sx - 1, sy - 1, sx + 16, sy + 16, C_SLOT_SHADOW);
        gui.method_25294(sx, sy, sx + 16, sy + 16, C_SLOT);
    }

    /**
     * Mixes two colours channel by channel after clamping f to 0..1 and forces full alpha;
     * blending 0xFF000000 with 0xFFFFFFFF at 0.5 gives 0xFF7F7F7F.
     */
    private static int blend(int a, int b, float f) {
        f = Math.max(0, Math.min(1, f));
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        int rr = ar + (int)((br - ar) * f), g = ag + (int)((bg - ag) * f), bl = ab + (int)((bb - ab) * f);
        return 0xFF000000 | (rr << 16) | (g << 8) | bl;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x = field_2776, y = field_2800;
        // The button count here must equal the list size used for drawing, or a drawn button could
        // fail to respond to clicks.
        int n = AmmoFabRecipes.count();
        for (int i = 0; i < n; i++) {
            int bx = x + SEL_X + i * SEL_DX, by = y + SEL_Y;
            if (mouseX >= bx && mouseX < bx + SEL_BTN && mouseY >= by && mouseY < by + SEL_BTN) {
                // The index is sent with the menu's field_7763 only when both client objects
                // exist; the click is consumed either way, so it never reaches the slots.
                if (this.field_22787 != null && this.field_22787.field_1761 != null)
                    this.field_22787.field_1761.method_2900(field_2797.field_7763, i);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    protected void method_2388(class_332 gui, int mouseX, int mouseY) {
        // Drawn at the offsets set in the constructor, as the title and the inventory label.
        gui.method_51439(field_22793, field_22785, field_25267, field_25268, C_TITLE, false);
        gui.method_51439(field_22793, field_29347, field_25269, field_25270, C_LABEL, false);
    }

    @Override
    public void method_25394(class_332 gui, int mouseX, int mouseY, float partialTick) {
        // Drawn after the base render so the recipe-name tooltip sits above the panel, then the
        // hovered-slot tooltip is drawn last.
        super.method_25394(gui, mouseX, mouseY, partialTick);
        int x = field_2776, y = field_2800;
        List<AmmoFabRecipes.Recipe> recipes = AmmoFabRecipes.all();
        for (int i = 0; i < recipes.size(); i++) {
            int bx = x + SEL_X + i * SEL_DX, by = y + SEL_Y;
            if (mouseX >= bx && mouseX < bx + SEL_BTN && mouseY >= by && mouseY < by + SEL_BTN)
                gui.method_51438(field_22793, class_2561.method_43471(recipes.get(i).nameKey()), mouseX, mouseY);
        }
        method_2380(gui, mouseX, mouseY);
    }
}
