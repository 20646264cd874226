/*
 * Draws a gun fabrication console out of filled rectangles and item icons, and handles the mouse
 * for its gun catalog. The background pass draws the frame, an animated conveyor monitor, the
 * scrollable catalog, material and inventory slot frames and a progress arrow. The foreground pass
 * adds the title and label, and the render override adds catalog tooltips. The menu (field_2797)
 * supplies the selected index, progress and progress fraction. The screen keeps only the scroll
 * offset and a drag flag, which the drawing and mouse handlers share. Clicking a row sends its
 * index out through field_1761, and the selection shows on later frames once the menu reports it.
 */
package com.elnovik.client.screen;

import com.elnovik.block.entity.WeaponFabricatorBlockEntity;
import com.elnovik.client.GuiGhost;
import com.elnovik.crafting.GunsmithRecipes;
import com.elnovik.menu.WeaponFabricatorMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Gun fabrication console: a scrollable catalog of guns, material slots showing the
 * required costs, and a monitor that animates the selected gun riding a conveyor
 * through stamping presses while it is being built. Progress fills a brass arrow.
 */
public class WeaponFabricatorScreen extends class_465<WeaponFabricatorMenu> {

    /**
     * Colors are packed ARGB ints with alpha 0xFF, so they are fully opaque. The C_ set colors the
     * frame and widgets.
     */
    private static final int C_BORDER = 0xFF15171B;
    private static final int C_PANEL = 0xFF363B43;
    private static final int C_PANEL_LIGHT = 0xFF3F444C;
    private static final int C_PANEL_DARK = 0xFF20242A;

    private static final int C_MON_BG = 0xFF0C1418;
    private static final int C_MON_FRAME = 0xFF223038;

    private static final int C_SLOT = 0xFF8B8B8B;
    private static final int C_SLOT_SHADOW = 0xFF373737;

    private static final int C_TITLE = 0xFFEAF7FA;
    private static final int C_LABEL = 0xFFB9C6CB;
    private static final int C_TEXT = 0xFFC7CDD4;
    private static final int C_CYAN = 0xFF69EBFF;
    private static final int C_CYAN_DK = 0xFF2C7C8C;
    private static final int C_AMBER = 0xFFE0A02A;
    private static final int C_BAR_BG = 0xFF23262C;
    private static final int C_BRASS = 0xFFB98A3C;
    private static final int C_BRASS_HI = 0xFFE2BA5E;

    /**
     * The P_ set colors only the conveyor art inside the monitor.
     */
    private static final int P_DARK = 0xFF14161C;
    private static final int P_NAVY = 0xFF2A3552;
    private static final int P_NAVY_HI = 0xFF3B4A72;
    private static final int P_STEEL = 0xFF565E6C;
    private static final int P_SILVER = 0xFF98A4B2;
    private static final int P_SILVER_HI = 0xFFC4CED8;
    private static final int P_GRAY = 0xFF6B7078;
    private static final int P_GRAY_HI = 0xFF8C929C;
    private static final int P_CYAN = 0xFF69EBFF;
    private static final int P_CYAN_DIM = 0xFF357E8C;
    private static final int P_WHITE = 0xFFFFFFFF;
    private static final int P_HOT = 0xFFFFC24A;
    private static final int P_BRASS = 0xFFB98A3C;

    /**
     * Offsets from the screen's top-left corner, passed to drawMonitor by the background pass.
     */
    private static final int MON_X = 8, MON_Y = 18, MON_W = 98, MON_H = 90;
    /**
     * The catalog shows VIS rows of ROW_H pixels, so it is 7 * 13 = 91 pixels tall. The mouse
     * handlers use the same constants for hit tests, which keeps clicks aligned with what is
     * drawn.
     */
    private static final int LIST_X = 112, LIST_Y = 18, LIST_W = 78, ROW_H = 13, VIS = 7;
    /**
     * The scrollbar track sits one pixel right of the list, at 112 + 78 + 1 = 191. It is drawn 3
     * pixels wide but hit-tested 4 wide.
     */
    private static final int SB_X = LIST_X + LIST_W + 1;

    /**
     * The progress arrow is 24 pixels long and 16 pixels tall.
     */
    private static final int ARR_X = 100, ARR_Y = 116, ARR_LEN = 24, ARR_H = 16;

    /**
     * Index of the first visible catalog row. Every writer clamps it to [0, maxScroll()].
     */
    private int scroll = 0;
    /**
     * Set when a left click lands on the scrollbar track and cleared on any button release. While
     * it is set, drags move the list.
     */
    private boolean draggingBar = false;

    public WeaponFabricatorScreen(WeaponFabricatorMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        // The background pass reads these as the panel width (200) and height (224). method_2388
        // reads the other four as the title and label positions.
        this.field_2792 = 200;
        this.field_2779 = 224;
        this.field_25267 = 8;
        this.field_25268 = 5;
        this.field_25269 = 12;
        this.field_25270 = 136;
    }

    /**
     * The list is fetched from the block entity on every call, with no copy kept, so its size can
     * differ from frame to frame.
     */
    private static List<GunsmithRecipes.Entry> guns() {
        return WeaponFabricatorBlockEntity.gunEntries();
    }

    /**
     * With 10 guns this gives 3, so the last scroll shows rows 3 to 9. With 7 or fewer guns it is
     * 0, which disables scrolling and hides the thumb.
     */
    private int maxScroll() {
        return Math.max(0, guns().size() - VIS);
    }

    @Override
    protected void method_2389(class_332 gui, float partialTick, int mouseX, int mouseY) {
        // field_2776 and field_2800 are the screen's left and top. All drawing adds its offsets to
        // them.
        int x = this.field_2776, y = this.field_2800;
        // The clock is read once per frame and passed to every animation, so all moving parts use
        // the same instant.
        long t = class_156.method_658();
        int sel = field_2797.selected();
        // Any positive progress counts as running. frac drives both the arrow fill and the gun's
        // position on the belt.
        boolean running = field_2797.progress() > 0;
        float frac = field_2797.progressFrac();

        // Layer order: a border one pixel larger on each side, then the panel, then a 2-pixel cyan
        // strip along the top, then a lighter inventory area from y + 144.
        gui.method_25294(x - 1, y - 1, x + field_2792 + 1, y + field_2779 + 1, C_BORDER);
        gui.method_25294(x, y, x + field_2792, y + field_2779, C_PANEL);
        gui.method_25294(x, y, x + field_2792, y + 2, C_CYAN);
        gui.method_25294(x + 6, y + 144, x + field_2792 - 6, y + field_2779 - 6, C_PANEL_LIGHT);

        drawMonitor(gui, x + MON_X, y + MON_Y, MON_W, MON_H, t, running, frac);

        // The frame extends 6 pixels past the list's right edge so it also encloses the 3-pixel
        // scrollbar track at SB_X.
        inset(gui, x + LIST_X - 2, y + LIST_Y - 2, x + LIST_X + LIST_W + 6, y + LIST_Y + VIS * ROW_H + 2, C_PANEL_DARK);
        drawCatalog(gui, mouseX, mouseY, sel);

        // Only slots whose method_7682 returns true get a frame. Of those, one whose method_7681
        // is false also shows a ghost of the required item and its count.
        for (int i = 0; i < WeaponFabricatorBlockEntity.MAT_COUNT; i++) {
            boolean active = field_2797.field_7761.get(i).method_7682();
            int sx = x + WeaponFabricatorMenu.MAT_X0 + i * WeaponFabricatorMenu.MAT_DX, sy = y + WeaponFabricatorMenu.MAT_Y;
            if (active) {
                drawSlot(gui, sx, sy);
                if (!field_2797.field_7761.get(i).method_7681()) {
                    // matNeed returns an empty stack past the end of the cost list, so extra slots
                    // show no ghost.
                    class_1799 need = matNeed(sel, i);
                    if (!need.method_7960()) {
                        GuiGhost.render(gui, need.method_7909(), sx, sy);
                        String s = String.valueOf(need.method_7947());
                        // The count is right-aligned to sx + 17. A string 11 pixels wide starts at
                        // sx + 6.
                        gui.method_51433(this.field_22793, s, sx + 17 - this.field_22793.method_1727(s), sy + 9, 0xFFFFFFFF, true);
                    }
                }
            }
        }

        drawForgeArrow(gui, x + ARR_X, y + ARR_Y, ARR_LEN, ARR_H, frac, running);

        // The output slot gets two extra rings: a brown 22-pixel square, then a border-colored
        // one, then the normal slot frame.
        int osx = x + WeaponFabricatorMenu.OUTPUT_X, osy = y + WeaponFabricatorMenu.OUTPUT_Y;
        gui.method_25294(osx - 3, osy - 3, osx + 19, osy + 19, 0xFF5E3F22);
        gui.method_25294(osx - 2, osy - 2, osx + 18, osy + 18, C_BORDER);
        drawSlot(gui, osx, osy);

        // Three inventory rows of nine at an 18-pixel pitch end 54 pixels down, so the hotbar at
        // +58 leaves a 4-pixel gap.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) drawSlot(gui, x + WeaponFabricatorMenu.INV_X + col * 18, y + WeaponFabricatorMenu.INV_Y + row * 18);
        for (int col = 0; col < 9; col++) drawSlot(gui, x + WeaponFabricatorMenu.INV_X + col * 18, y + WeaponFabricatorMenu.INV_Y + 58);
    }

    /**
     * Cost entry i belongs to material slot i.
     */
    private class_1799 matNeed(int sel, int i) {
        List<class_1799> cost = WeaponFabricatorBlockEntity.gun(sel).cost();
        return i < cost.size() ? cost.get(i) : class_1799.field_8037;
    }

    /**
     * Only rows scroll to scroll + VIS - 1 are drawn, and the loop stops early at the end of the
     * list. A hover highlight appears only on rows that are not selected.
     */
    private void drawCatalog(class_332 gui, int mouseX, int mouseY, int sel) {
        int x = this.field_2776, y = this.field_2800;
        List<GunsmithRecipes.Entry> list = guns();
        for (int r = 0; r < VIS; r++) {
            int idx = scroll + r;
            if (idx >= list.size()) break;
            GunsmithRecipes.Entry e = list.get(idx);
            int ry = y + LIST_Y + r * ROW_H;
            boolean isSel = idx == sel;
            boolean hover = mouseX >= x + LIST_X && mouseX < x + LIST_X + LIST_W
                    && mouseY >= ry && mouseY < ry + ROW_H;
            if (isSel) {
                gui.method_25294(x + LIST_X - 1, ry, x + LIST_X + LIST_W, ry + ROW_H, 0x662C7C8C);
                gui.method_25294(x + LIST_X - 1, ry, x + LIST_X, ry + ROW_H, C_CYAN);
            } else if (hover) {
                gui.method_25294(x + LIST_X - 1, ry, x + LIST_X + LIST_W, ry + ROW_H, 0x33FFFFFF);
            }
            // The icon is drawn inside a pushed transform scaled to 0.72, so a 16-pixel item takes
            // about 11.5 pixels of the 13-pixel row. The pop restores the matrix before the text.
            gui.method_51448().method_22903();
            gui.method_51448().method_46416(x + LIST_X + 1, ry + 0.5f, 0);
            gui.method_51448().method_22905(0.72f, 0.72f, 1f);
            gui.method_51427(e.icon(), 0, 0);
            gui.method_51448().method_22909();
            // Names are cut to LIST_W - 15 = 63 pixels. They start 13 pixels in, just past the
            // icon.
            String name = trim(class_2561.method_43471(e.nameKey()).getString(), LIST_W - 15);
            gui.method_51433(this.field_22793, name, x + LIST_X + 13, ry + 3,
                    isSel ? C_CYAN : C_TEXT, false);
        }
        int trackY0 = y + LIST_Y, trackY1 = y + LIST_Y + VIS * ROW_H;
        gui.method_25294(x + SB_X, trackY0, x + SB_X + 3, trackY1, C_PANEL_DARK);
        if (maxScroll() > 0) {
            int trackH = trackY1 - trackY0;
            // The thumb's height matches the visible share of the list, with a minimum of 10. For
            // 20 guns it is 91 * 7 / 20 = 31; for 100 guns 6 rises to 10.
            int thumbH = Math.max(10, trackH * VIS / list.size());
            // Scroll 0 puts the thumb at the top and maxScroll puts it at the bottom. With 20 guns
            // the thumb is 31 tall, maxScroll is 13 and the free track is 60. The enclosing
            // maxScroll() > 0 check keeps this division from hitting zero.
            int thumbY = trackY0 + (trackH - thumbH) * scroll / maxScroll();
            gui.method_25294(x + SB_X, thumbY, x + SB_X + 3, thumbY + thumbH, C_BRASS);
            gui.method_25294(x + SB_X, thumbY, x + SB_X + 3, thumbY + 1, C_BRASS_HI);
        }
    }

    private void drawMonitor(class_332 gui, int mx, int my, int mw, int mh,
                             long t, boolean running, float frac) {
        // Faint grid lines run every 8 pixels, starting 4 pixels in. Their alpha of 0x14 keeps
        // them behind the art.
        gui.method_25294(mx - 1, my - 1, mx + mw + 1, my + mh + 1, C_MON_FRAME);
        gui.method_25294(mx, my, mx + mw, my + mh, C_MON_BG);
        for (int gx = mx + 4; gx < mx + mw; gx += 8)
            gui.method_25294(gx, my, gx + 1, my + mh, 0x14349AAE);
        for (int gy = my + 4; gy < my + mh; gy += 8)
            gui.method_25294(mx, gy, mx + mw, gy + 1, 0x14349AAE);

        // The art area is inset 6 pixels on every side.
        drawConveyorArt(gui, mx + 6, my + 6, mw - 12, mh - 12, t, running, frac);

        // The scanline moves one pixel per 24 clock units and wraps at the monitor height. It is
        // drawn after the art, so it passes over it.
        int scan = my + (int) ((t / 24) % mh);
        gui.method_25294(mx, scan, mx + mw, scan + 1, 0x3069EBFF);
        gui.method_25294(mx, my, mx + mw, my + 1, 0x4069EBFF);
    }

    private class_1799 selectedGun() {
        return WeaponFabricatorBlockEntity.gun(field_2797.selected()).icon();
    }

    /**
     * Translating to the center and then drawing at -8, -8 keeps a 16-pixel item centered on (cx,
     * cy) at any scale. An empty icon draws nothing.
     */
    private void drawGunIcon(class_332 gui, int cx, int cy, float scale) {
        class_1799 g = selectedGun();
        if (g.method_7960()) return;
        gui.method_51448().method_22903();
        gui.method_51448().method_46416(cx, cy, 0);
        gui.method_51448().method_22905(scale, scale, 1f);
        gui.method_51427(g, -8, -8);
        gui.method_51448().method_22909();
    }

    // --- animation helpers ---

    private static int lerpColor(int c1, int c2, float t) {
        t = Math.max(0, Math.min(1, t));
        int a1 = (c1 >> 16) & 255, g1 = (c1 >> 8) & 255, b1 = c1 & 255;
        int a2 = (c2 >> 16) & 255, g2 = (c2 >> 8) & 255, b2 = c2 & 255;
        int r = (int) (a1 + (a2 - a1) * t), g = (int) (g1 + (g2 - g1) * t), b = (int) (b1 + (b2 - b1) * t);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static float clamp01(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    // smoothstep
    private static float ease(float t) {
        // Clamping makes any input below 0 give 0 and any above 1 give 1. For example, 0.25 maps
        // to 0.0625 * 2.5 = 0.15625 and 0.5 maps to 0.5.
        t = clamp01(t);
        return t * t * (3f - 2f * t);
    }

    // normalized progress within [lo,hi]
    private static float seg(float x, float lo, float hi) {
        return clamp01((x - lo) / (hi - lo));
    }

    private static float frac(float v) {
        // Always falls in [0, 1), even for negative input: -0.25 gives 0.75.
        return v - (float) Math.floor(v);
    }

    /**
     * The monitor as a conveyor. While `running`, the selected gun rides the belt from the
     * entry point past three stamping presses (each hammer descends as the gun passes, with
     * sparks) and ejects onto the output plate near the end, positioned by `frac`. The belt
     * treads and the parts gear always move.
     */
    private void drawConveyorArt(class_332 gui, int ax, int ay, int aw, int ah,
                                 long t, boolean running, float frac) {
        // The belt sits 15 pixels above the bottom of the art area.
        int beltY = ay + ah - 15;
        int gx0 = ax + 12;                  // workpiece: entry point
        int gx1 = ax + aw - 22;             // workpiece: exit onto the output plate
        // When idle, p is 0 and gs is 0, so the gun-drawing check (gs > 0.04) skips the gun
        // entirely.
        float p = running ? frac : 0f;
        float gunX = gx0 + (gx1 - gx0) * p;
        // The scale runs from 0.55 up to 1.15 by p = 0.85. For example, p = 0.425 gives clamp 0.5,
        // ease 0.5 and gs 0.85.
        float grow = ease(clamp01(p / 0.85f));     // assembles 0→85%, then ejects
        float gs = running ? (0.55f + 0.6f * grow) : 0f;
        // The eject phase covers the last 15 percent. At p = 0.925, dt is 0.5, so the gun moves 5
        // pixels right and 5 down and gs becomes 1.15 * 0.8 = 0.92.
        boolean eject = running && p > 0.85f;
        int gunY = beltY - 7;
        if (eject) {
            float dt = (p - 0.85f) / 0.15f;
            gunX += dt * 10;
            gunY += (int) (dt * 10);
            gs *= (1f - 0.4f * dt);
        }

        // --- belt ---
        gui.method_25294(ax + 5, beltY, ax + aw - 8, beltY + 6, P_STEEL);
        gui.method_25294(ax + 5, beltY, ax + aw - 8, beltY + 1, P_GRAY_HI);
        gui.method_25294(ax + 5, beltY + 5, ax + aw - 8, beltY + 6, P_DARK);
        gui.method_25294(ax + 5, beltY + 2, ax + aw - 8, beltY + 3, P_CYAN_DIM);
        // In the monitor, aw is 98 - 12 = 86, so the treads span 73 pixels.
        int span = (ax + aw - 8) - (ax + 5);
        for (int i = 0; i < 8; i++) {                // treads scroll with time
            // Each of the eight treads is offset by i/8 of the span plus t * 0.01, wrapped into
            // [0, 1). That makes one full pass per 100 clock units. Taking t modulo 100000 first
            // keeps the float product small and precise.
            int cxp = ax + 5 + (int) (frac(i / 8f + t % 100_000L * 0.01f) * span);
            gui.method_25294(cxp, beltY, cxp + 1, beltY + 5, P_GRAY);
        }

        // --- spinning parts gear (always turning, faster while running) ---
        int pxp = ax + aw - 10, pyp = beltY + 2;
        gui.method_25294(pxp - 4, pyp - 4, pxp + 4, pyp + 4, 0xFF1B2026);
        // The hub turns t/3 radians per unit while running and t/20 while idle. The four spokes,
        // 90 degrees apart, are each drawn as a rectangle from the hub to a point 3 pixels out.
        // min and max keep each rectangle valid in every quadrant.
        double pa = (running ? t / 3.0 : t / 20.0);
        for (int j = 0; j < 4; j++) {
            double a = pa + j * (Math.PI / 2);
            int bx = pxp + (int) Math.round(Math.cos(a) * 3);
            int by = pyp + (int) Math.round(Math.sin(a) * 3);
            gui.method_25294(Math.min(pxp, bx), Math.min(pyp, by), Math.max(pxp, bx) + 1, Math.max(pyp, by) + 1, P_GRAY_HI);
        }
        gui.method_25294(pxp - 1, pyp - 1, pxp + 1, pyp + 1, P_CYAN);

        // --- output plate ---
        gui.method_25294(ax + aw - 7, beltY - 1, ax + aw - 3, beltY + 9, P_DARK);
        gui.method_25294(ax + aw - 7, beltY - 1, ax + aw - 6, beltY + 9, P_CYAN_DIM);

        // --- stamping-press hammers along the belt ---
        float[] fr = {0.20f, 0.50f, 0.80f};
        for (int k = 0; k < 3; k++) {
            int sx = (int) (gx0 + (gx1 - gx0) * fr[k]);
            int top = ay + 2;
            gui.method_25294(sx - 6, top, sx - 5, beltY - 2, P_GRAY);      // posts
            gui.method_25294(sx + 5, top, sx + 6, beltY - 2, P_GRAY);
            gui.method_25294(sx - 7, top, sx + 7, top + 2, P_GRAY);        // cap
            gui.method_25294(sx - 7, top, sx + 7, top + 1, P_GRAY_HI);
            // prox is 1 with the gun centered under the press and falls linearly to 0 at 14 pixels
            // away. At 7 pixels it is 0.5, so after ease the ram comes halfway down.
            float prox = running ? clamp01(1f - Math.abs(gunX - sx) / 14f) : 0f;
            float plunge = ease(prox);
            int shaftTop = ay + 8, shaftBot = beltY - 8;
            int toolBot = shaftTop + (int) ((shaftBot - shaftTop) * plunge);
            gui.method_25294(sx - 1, shaftTop - 3, sx + 2, toolBot, P_STEEL);   // ram
            gui.method_25294(sx - 3, toolBot, sx + 3, toolBot + 3, P_GRAY);     // pad head
            // The tool tip lights up once the gun is within about 9.8 pixels, where prox exceeds
            // 0.3.
            gui.method_25294(sx - 1, toolBot + 3, sx + 1, toolBot + 4, (running && prox > 0.3f) ? P_CYAN : P_CYAN_DIM);
            // Sparks need prox above 0.5 and appear only before the eject phase.
            if (running && prox > 0.5f && !eject) {                      // impact sparks while gunsmithing
                int syp = toolBot + 4;
                gui.method_25294(sx - 2, syp, sx + 3, syp + 1, 0xC069EBFF);
                gui.method_25294(sx, syp - 1, sx + 1, syp + 2, 0xFFFFFFFF);
                for (int i = 0; i < 4; i++) {
                    // For a non-negative clock, dx cycles through -4..4 and dy through 0..3. Each
                    // of the four sparks is phase-shifted by i.
                    int dx = (int) (t / 2 + i * 5) % 9 - 4;
                    int dy = (int) (t / 2 + i * 3) % 4;
                    gui.method_25294(sx + dx, syp + dy, sx + dx + 1, syp + dy + 1, (i % 2 == 0) ? P_CYAN : P_WHITE);
                }
            }
        }

        // --- the selected gun on the belt ---
        if (gs > 0.04f) drawGunIcon(gui, (int) gunX, gunY, gs);

        // --- status light ---
        gui.method_25294(ax + aw - 8, ay + 1, ax + aw - 4, ay + 5, running ? P_CYAN : P_CYAN_DIM);
    }

    /** Progress arrow: a dark arrow that fills with amber from the left as `frac` grows. */
    private void drawForgeArrow(class_332 gui, int ax, int ay, int len, int h, float frac, boolean running) {
        // The shaft is 6 pixels tall around the center line, and the last 8 pixels form the head.
        // The dark arrow is drawn first, then amber clipped at fillEnd. At frac 0.5 the fill ends
        // at ax + 12 and covers only the shaft. At 0.75 it ends at ax + 18: the full shaft plus
        // two head columns.
        int cy = ay + h / 2;
        int shaftTop = cy - 3, shaftBot = cy + 3;
        int headW = 8;
        int headBase = ax + len - headW;
        fillArrowClipped(gui, ax, shaftTop, shaftBot, headBase, ax + len, cy, headW, C_BAR_BG, ax + len);
        int fillEnd = ax + (int) (len * Math.max(0f, Math.min(1f, frac)));
        if (fillEnd > ax) {
            fillArrowClipped(gui, ax, shaftTop, shaftBot, headBase, ax + len, cy, headW, C_AMBER, fillEnd);
            // A 1-pixel bright leading edge is drawn only while the arrow is not yet full.
            if (fillEnd < ax + len) gui.method_25294(fillEnd - 1, shaftTop, fillEnd, shaftBot, C_BRASS_HI);
        }
        // Edge lines run along the shaft only, stopping at the head base.
        int edge = running ? 0xFF3A4048 : 0xFF2A2E34;
        gui.method_25294(ax, shaftTop - 1, headBase, shaftTop, edge);
        gui.method_25294(ax, shaftBot, headBase, shaftBot + 1, edge);
    }

    // draws the arrow shaft and tapering head, cut off at clipX
    private static void fillArrowClipped(class_332 gui, int ax, int shaftTop, int shaftBot, int headBase, int tipX,
                                         int cy, int headW, int color, int clipX) {
        // Each head column's half-height is headW * (1 - f). The first column is 16 pixels tall,
        // wider than the shaft; the column before the tip is 2 pixels. max(1, ...) avoids dividing
        // by zero when the head has no width.
        int sEnd = Math.min(headBase, clipX);
        if (sEnd > ax) gui.method_25294(ax, shaftTop, sEnd, shaftBot, color);
        int span = Math.max(1, tipX - headBase);
        for (int col = headBase; col < tipX && col < clipX; col++) {
            float f = (float) (col - headBase) / span;
            int half = (int) (headW * (1f - f));
            gui.method_25294(col, cy - half, col + 1, cy + half, color);
        }
    }

    private void inset(class_332 gui, int x0, int y0, int x1, int y1, int fill) {
        // Draws a 1-pixel border ring around the fill.
        gui.method_25294(x0 - 1, y0 - 1, x1 + 1, y1 + 1, C_BORDER);
        gui.method_25294(x0, y0, x1, y1, fill);
    }

    private void drawSlot(class_332 gui, int sx, int sy) {
        // The three fills overlap so the top and left edges show the shadow color and the right
        // and bottom edges show the border. That leaves a 16x16 face for the item.
        gui.method_25294(sx - 1, sy - 1, sx + 17, sy + 17, C_BORDER);
        gui.method_25294(sx - 1, sy - 1, sx + 16, sy + 16, C_SLOT_SHADOW);
        gui.method_25294(sx, sy, sx + 16, sy + 16, C_SLOT);
    }

    private String trim(String s, int maxW) {
        // Text that fits is returned as is. Otherwise characters are dropped from the end until
        // the text plus an ellipsis fits or one character is left, so a very small maxW can still
        // give wider text.
        if (field_22793.method_1727(s) <= maxW) return s;
        while (s.length() > 1 && field_22793.method_1727(s + "…") > maxW) s = s.substring(0, s.length() - 1);
        return s + "…";
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        int x = this.field_2776, y = this.field_2800;
        int trackY1 = y + LIST_Y + VIS * ROW_H;
        if (button == 0) {
            // The track takes clicks only when scrolling is possible. A click jumps the list to
            // that position and starts a drag.
            if (mx >= x + SB_X && mx < x + SB_X + 4 && my >= y + LIST_Y && my < trackY1 && maxScroll() > 0) {
                draggingBar = true;
                setScrollFromMouse(my);
                return true;
            }
            if (mx >= x + LIST_X && mx < x + LIST_X + LIST_W && my >= y + LIST_Y && my < trackY1) {
                // Rows are 13 pixels tall, so a click 30 pixels below the list top hits row 2,
                // which is index scroll + 2.
                int r = (int) ((my - (y + LIST_Y)) / ROW_H);
                int idx = scroll + r;
                if (idx >= 0 && idx < guns().size()) {
                    // The menu's field_7763 and the index are passed to method_2900. The click is
                    // still consumed when either object is null.
                    if (this.field_22787 != null && this.field_22787.field_1761 != null)
                        this.field_22787.field_1761.method_2900(field_2797.field_7763, idx);
                    return true;
                }
            }
        }
        // All other clicks go to the superclass, which keeps normal slot handling.
        return super.method_25402(mx, my, button);
    }

    @Override
    public boolean method_25403(double mx, double my, int button, double dx, double dy) {
        if (draggingBar) {
            setScrollFromMouse(my);
            return true;
        }
        return super.method_25403(mx, my, button, dx, dy);
    }

    @Override
    public boolean method_25406(double mx, double my, int button) {
        // Any button release ends a drag, not just the left button.
        draggingBar = false;
        return super.method_25406(mx, my, button);
    }

    @Override
    public boolean method_25401(double mx, double my, double dxs, double dys) {
        int x = this.field_2776, y = this.field_2800;
        // The wheel area covers the list, its left margin and the scrollbar. Each event moves
        // exactly one row whatever its size. A positive dys scrolls toward index 0.
        if (mx >= x + LIST_X - 2 && mx < x + SB_X + 4
                && my >= y + LIST_Y && my < y + LIST_Y + VIS * ROW_H) {
            scroll = Math.max(0, Math.min(maxScroll(), scroll - (int) Math.signum(dys)));
            return true;
        }
        return super.method_25401(mx, my, dxs, dys);
    }

    private void setScrollFromMouse(double my) {
        int trackY0 = this.field_2800 + LIST_Y, trackH = VIS * ROW_H;
        // f is how far down the track the mouse is, as a fraction, rounded to the nearest scroll
        // value. Halfway down with maxScroll 13, round(6.5) gives 7. The clamp handles drags above
        // or below the track.
        float f = (float) ((my - trackY0) / trackH);
        scroll = Math.max(0, Math.min(maxScroll(), Math.round(f * maxScroll())));
    }

    @Override
    protected void method_2388(class_332 gui, int mouseX, int mouseY) {
        // Coordinates are relative to the screen's corner, using the positions set in the
        // constructor.
        gui.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, C_TITLE, false);
        gui.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, C_LABEL, false);
    }

    @Override
    public void method_25394(class_332 gui, int mouseX, int mouseY, float partialTick) {
        // The tooltip is drawn after the superclass renders, so it appears on top. Only the first
        // hovered row is used: one name line, then one gray line per cost entry in the form "
        // count x name". method_2380 is called last with the same mouse position.
        super.method_25394(gui, mouseX, mouseY, partialTick);
        int x = this.field_2776, y = this.field_2800;
        List<GunsmithRecipes.Entry> list = guns();
        for (int r = 0; r < VIS; r++) {
            int idx = scroll + r;
            if (idx >= list.size()) break;
            int ry = y + LIST_Y + r * ROW_H;
            if (mouseX >= x + LIST_X && mouseX < x + LIST_X + LIST_W && mouseY >= ry && mouseY < ry + ROW_H) {
                GunsmithRecipes.Entry e = list.get(idx);
                List<class_2561> lines = new ArrayList<>();
                lines.add(class_2561.method_43471(e.nameKey()));
                for (class_1799 need : e.cost())
                    lines.add(class_2561.method_43470("  " + need.method_7947() + " x ")
                            .method_10852(need.method_7964()).method_27692(class_124.field_1080));
                gui.method_51434(this.field_22793, lines, mouseX, mouseY);
                break;
            }
        }
        this.method_2380(gui, mouseX, mouseY);
    }
}
