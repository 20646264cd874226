/*
 * Draws and drives a crafting workstation screen for the recipes in GunsmithRecipes. Entries are
 * grouped into category tabs by the class of their icon item and shown as a scrollable five-row
 * list. The chosen entry's material slots, result slot, spinning 3D preview and assemble button
 * are drawn around that list. The choice lives in the field selected: it is pushed to the menu
 * with applyRecipe and to the server through sendButton, using the entry index as the button id.
 * Pressing the button starts a 1.1 s client animation, and the build request idAssemble is sent
 * from the render method once that time has passed.
 */
package com.elnovik.client.screen;

import com.elnovik.client.GuiGhost;
import com.elnovik.crafting.GunsmithRecipes;
import com.elnovik.item.FieldManualItem;
import com.elnovik.item.GunWalkerCoreItem;
import com.elnovik.item.ShootingTargetItem;
import com.elnovik.item.WalkerChipItem;
import com.elnovik.item.gun.AbstractGunItem;
import com.elnovik.menu.GunForgeMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1087;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_465;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;

/**
 * Persistent crafting workstation screen.
 *
 * 248x236: bezel frame (cyan top bar), a craft heading, the item preview stage,
 * an ingredient row + result + ASSEMBLE button for the chosen recipe, a
 * categorized catalog (Gun | Ammo | Facility | Armor tabs, only those that have
 * entries) over a lightweight scrollbar, the 3D turntable preview and the player
 * inventory. Pick a blueprint, fill its materials, then ASSEMBLE animates and
 * asks the server to build it.
 *
 * The catalog row constants (LIST_X/Y/W, ROW_H, VIS_ROWS, SB_X) are shared by the
 * drawing and the scroll, drag and click hit-tests; SELECT / TAB write to the menu
 * recipe selection before calling {@link #sendButton(int)}.
 */
public class GunForgeScreen extends class_465<GunForgeMenu> {
    // ==== palette ====
    private static final int C_BORDER = 0xFF15171B, C_PANEL = 0xFF363B43;
    private static final int C_PANEL_DARK = 0xFF20242A, C_PANEL_LIGHT = 0xFF3F444C;
    private static final int C_SLOT = 0xFF8B8B8B, C_SLOT_SHADOW = 0xFF373737;
    private static final int C_TITLE = 0xFFEAF7FA, C_LABEL = 0xFFB9C6CB;
    private static final int C_TEXT = 0xFFC7CDD4;
    /**
     * Cyan marks the selection, the active tab, the heading and the ready button rail; brass is
     * used for the scrollbar thumb and the result arrow.
     */
    private static final int C_CYAN = 0xFF69EBFF, C_CYAN_DK = 0xFF2C7C8C;
    private static final int C_BRASS = 0xFFB98A3C, C_BRASS_HI = 0xFFE2BA5E;
    private static final int C_BRASS_CASE = 0xFF5E3F22;
    private static final int C_GREEN = 0xFF276A3C, C_GREEN_HI = 0xFF2E8D50;

    // ==== regions ====
    private static final int HEAD_Y = 18, HEAD_H = 13, HEAD_X0 = 8, HEAD_X1 = 240;
    /**
     * Preview stage bounds, as offsets from the panel origin; every draw call adds field_2776 and
     * field_2800 to these values.
     */
    private static final int PVX0 = 8, PVY0 = 34, PVX1 = 120, PVY1 = 116;
    private static final int GUN_CX = 64, GUN_CY = 72; // preview centre
    private static final float PREVIEW_SCALE = 42f;
    /**
     * Catalog area; the tab strip takes its top 12 px (y 34 to 46), and the list begins below it
     * at y 48.
     */
    private static final int CATX0 = 124, CATY0 = 34, CATX1 = 240, CATY1 = 116;
    private static final int CTAB_Y = 34, CTAB_H = 12;
    /**
     * Five 13 px rows span y 48 to 113; that same span is the scrollbar track and the row hit-test
     * range, so these constants must change together.
     */
    private static final int LIST_X = 128, LIST_Y = 48, LIST_W = 104, ROW_H = 13, VIS_ROWS = 5;
    /**
     * The thumb is drawn 3 px wide but hit-tested 4 px wide (234 to 238); this region lies right
     * of the list, which ends at 232.
     */
    private static final int SB_X = 234;
    /**
     * The same rectangle feeds the button drawing, its hover state and the click test through
     * inRect.
     */
    private static final int BTN_X = 142, BTN_Y = 118, BTN_W = 98, BTN_H = 20;

    /**
     * Length of the assemble animation in milliseconds; it also sets how long the build request is
     * held back.
     */
    private static final long ANIM_MS = 1100L;

    // categories
    private final List<String> tabs = new ArrayList<>();
    /**
     * Index into tabs, not into CAT_KEYS, because empty categories get no tab.
     */
    private int activeTab = 0;
    // row -> GunsmithRecipes index
    private List<Integer> rows = new ArrayList<>();
    /**
     * Index of the first visible row, kept within 0..maxScroll().
     */
    private int scroll = 0;
    /**
     * Survives re-initialisation as long as it indexes a valid entry; it may belong to a tab other
     * than the active one, and then no row is highlighted.
     */
    private int selected = 0; // menu SELECTION (index into GunsmithRecipes.entries())

    /**
     * Set by a press on the scrollbar track and cleared by any mouse release.
     */
    private boolean draggingBar = false;

    // animation
    private long animStart = -100_000L;
    /**
     * True from tryAssemble until the render pass sends the build request; animStart starts far in
     * the past, so isAnimating is false until the first assemble.
     */
    private boolean animPending = false;

    /**
     * Sets the panel to 248 by 236 and places the inventory label at y 143, just above the
     * inventory grid drawn at y 154.
     */
    public GunForgeScreen(GunForgeMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        this.field_2792 = 248;
        this.field_2779 = 236;
        // Title top-left; inventory label above the 9-column grid that starts at x=43.
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 43;
        this.field_25270 = 143;
    }

    /**
     * Runs on every (re)initialisation: keeps only the non-empty categories, clamps activeTab,
     * rebuilds rows and repairs an out-of-range selection. The selection is then applied to the
     * menu only; nothing is sent to the server here.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        // Build the categories that actually HAVE entries.
        tabs.clear();
        for (String c : CAT_KEYS) if (hasCategory(c)) tabs.add(c);
        if (activeTab < 0 || activeTab >= tabs.size()) activeTab = 0;
        rebuildRows();
        // With no entries at all, rows is empty and selected keeps its value, so selectedEntry
        // later returns null and the preview and button stay idle.
        if (selected < 0 || selected >= GunsmithRecipes.entries().size()) {
            selectFirstOfTab();
        }
        // Apply the persistent selection to the menu.
        field_2797.applyRecipe(selected);
    }

    // ====================================================================
    // Catalog model
    // ====================================================================
    // Ordered category keys. "gun" first so it is the default active tab.
    private static final String[] CAT_KEYS = {"gun", "ammo", "facility", "armor"};
    /**
     * Label colour for the locked assemble button.
     */
    private static final int C_DIM = 0xFF7A828C;

    /**
     * Checks run in order and the first match wins: guns, then class_1738 items as armor, then
     * five classes as facility; anything else falls through to ammo.
     */
    private static String categoryOf(GunsmithRecipes.Entry e) {
        class_1792 it = e.icon().method_7909();
        if (it instanceof AbstractGunItem) return "gun";
        if (it instanceof class_1738) return "armor";
        if (it instanceof GunWalkerCoreItem) return "facility";
        if (it instanceof class_1747) return "facility";
        if (it instanceof WalkerChipItem) return "facility";
        if (it instanceof ShootingTargetItem) return "facility";
        if (it instanceof FieldManualItem) return "facility";
        return "ammo";
    }

    /**
     * Linear scan over all entries; it runs once per key in CAT_KEYS during initialisation.
     */
    private boolean hasCategory(String c) {
        for (GunsmithRecipes.Entry e : GunsmithRecipes.entries()) {
            if (categoryOf(e).equals(c)) return true;
        }
        return false;
    }

    /** Rebuild the visible row->entry list for the active tab. */
    private void rebuildRows() {
        rows.clear();
        // Without tabs there is no category to read, so the list is left empty.
        if (tabs.isEmpty()) return;
        String cat = tabs.get(activeTab);
        List<GunsmithRecipes.Entry> entries = GunsmithRecipes.entries();
        for (int i = 0; i < entries.size(); i++) {
            if (categoryOf(entries.get(i)).equals(cat)) rows.add(i);
        }
        // Keeps scroll valid for the new row count; for example, moving from a 12-row tab at
        // scroll 7 to a 4-row tab gives maxScroll 0, so scroll becomes 0.
        scroll = clampInt(scroll, 0, maxScroll());
    }

    private void selectFirstOfTab() {
        // On an empty tab the previous selection is left unchanged.
        if (!rows.isEmpty()) selected = rows.get(0);
    }

    /**
     * For example, 8 rows give 3, so the last scroll position shows rows 3 to 7.
     */
    private int maxScroll() {
        return Math.max(0, rows.size() - VIS_ROWS);
    }

    // ====================================================================
    // Background
    // ====================================================================
    @Override
    protected void method_2389(class_332 g, float pt, int mouseX, int mouseY) {
        // Paints static chrome in layers, and later fills cover earlier ones; that is why the rail
        // is drawn before the slots that sit on it.
        int x = field_2776, y = field_2800;

        // === OUTER BEZEL FRAME ===
        g.method_25294(x - 1, y - 1, x + field_2792 + 1, y + field_2779 + 1, C_BORDER);
        g.method_25294(x, y, x + field_2792, y + field_2779, C_PANEL);
        g.method_25294(x, y, x + field_2792, y + 2, C_CYAN);
        rivet(g, x + 4, y + 4);
        rivet(g, x + field_2792 - 6, y + 4);
        rivet(g, x + 4, y + field_2779 - 6);
        rivet(g, x + field_2792 - 6, y + field_2779 - 6);

        drawHeading(g);

        // === 3D PREVIEW PANEL ===
        drawPreviewPanel(g);

        // Catalog recess.
        inset(g, x + LIST_X - 4, y + PVY0, x + CATX1, y + CATY1, C_PANEL_DARK);

        // === ASSEMBLE RAIL bar (behind the ingredient slots and the button) ===
        int BAR_PAD = 4;
        // The rail runs from y 114 to 140, four pixels above the button and two below it.
        g.method_25294(x + 6, y + BTN_Y - BAR_PAD,
               x + field_2792 - 6, y + BTN_Y + BTN_H + 2, C_PANEL_LIGHT);

        // Active ingredient slots (same coords as the menu).
        for (int i = 0; i < 4; i++) {
            // Inactive material slots are not drawn at all; slot i sits at x 14 + 22i and y 120,
            // so slot 3 is at x 80.
            if (!field_2797.matActive(i)) continue;
            int sx = x + 14 + i * 22;
            int sy = y + 120;
            drawSlot(g, sx, sy);
            // The ghost hint appears only while the slot is empty; once a real stack is placed, it
            // is drawn in the ghost's place.
            if (field_2797.matStack(i).method_7960()) {
                drawGhost(g, sx, sy, field_2797.matItem(i), field_2797.matCount(i));
            }
        }

        // Result slot.
        drawArrow(g, x + 102, y + 120 + 8, x + 116);
        drawSlot(g, x + 120, y + 120);

        // === CATALOG (categories + scrollable list) ===
        drawCatalog(g, mouseX, mouseY);

        // === PLAYER INVENTORY BEZEL ===
        int inv0x = x + 43, inv0y = y + 154, hot0x = x + 43, hot0y = y + 212;
        // Three inventory rows at y 154, 172 and 190; the hotbar sits at 212, leaving a 4 px gap
        // below row 190 + 18.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                drawSlot(g, inv0x + col * 18, inv0y + row * 18);
        for (int col = 0; col < 9; col++) drawSlot(g, hot0x + col * 18, hot0y);
    }

    private void drawHeading(class_332 g) {
        int x = field_2776, y = field_2800;
        int w = HEAD_X1 - HEAD_X0, h = HEAD_H;
        String text = class_2561.method_43471("gun_legion.forge.tab.craft").getString();
        g.method_25294(x + HEAD_X0, y + HEAD_Y, x + HEAD_X1, y + HEAD_Y + h, C_PANEL_LIGHT);
        g.method_25294(x + HEAD_X0, y + HEAD_Y + h - 1, x + HEAD_X1, y + HEAD_Y + h, C_CYAN);
        // Centres the translated text in the 232 px bar by offsetting it half the leftover width.
        g.method_51433(field_22793, text, x + HEAD_X0 + (w - field_22793.method_1727(text)) / 2,
                y + HEAD_Y + 3, C_CYAN, false);
    }

    /**
     * Draws grid lines every 12 px from 6 px inside the stage, and a static half-strength glow
     * that the animation brightens further.
     */
    private void drawPreviewPanel(class_332 g) {
        int x = field_2776, y = field_2800;
        int x0 = x + PVX0, y0 = y + PVY0, x1 = x + PVX1, y1 = y + PVY1;
        g.method_25294(x0 - 1, y0 - 1, x1 + 1, y1 + 1, C_BORDER);
        g.method_25294(x0, y0, x1, y1, 0xFF0E141C);
        // wireframe tech grid
        for (int gx = x0 + 6; gx < x1; gx += 12)
            g.method_25294(gx, y0 + 2, gx + 1, y1 - 2, 0xFF16232F);
        for (int gy = y0 + 6; gy < y1; gy += 12)
            g.method_25294(x0 + 2, gy, x1 - 2, gy + 1, 0xFF16232F);
        g.method_25294(x0, y0, x1, y0 + 1, 0xFF243748); // faint top edge
        g.method_25294(x0, y1 - 12, x1, y1 - 11, 0xFF243748);

        // radial glow behind the pedestal
        radialGlow(g, x + GUN_CX, y + GUN_CY, 30f, C_CYAN, 0.5f);
    }

    /**
     * Highlighting compares entry indices, not row positions, so the selection stays correct after
     * scrolling.
     */
    private void drawCatalog(class_332 g, int mouseX, int mouseY) {
        int x = field_2776, y = field_2800;
        var entries = GunsmithRecipes.entries();

        // ----- category tab strip -----
        drawCatTabs(g, mouseX, mouseY);

        // ----- recipe-list rows -----
        for (int r = 0; r < VIS_ROWS; r++) {
            int idx = scroll + r;
            // Stops early when fewer than five rows remain below scroll.
            if (idx >= rows.size()) break;
            int ei = rows.get(idx);
            GunsmithRecipes.Entry e = entries.get(ei);
            int ry = y + LIST_Y + r * ROW_H;
            boolean isSel = (ei == selected);
            boolean hover = mouseX >= x + LIST_X && mouseX < x + LIST_X + LIST_W
                    && mouseY >= ry && mouseY < ry + ROW_H;

            if (isSel) {
                g.method_25294(x + LIST_X - 1, ry, x + LIST_X + LIST_W, ry + ROW_H, 0x662C7C8C);
                g.method_25294(x + LIST_X - 1, ry, x + LIST_X, ry + ROW_H, C_CYAN);
            } else if (hover) {
                g.method_25294(x + LIST_X - 1, ry, x + LIST_X + LIST_W, ry + ROW_H, 0x33FFFFFF);
            }

            // Scaling the 16 px icon by 0.75 gives 12 px, which fits the 13 px row; the push and
            // pop keep this scale from reaching the text drawn after it.
            g.method_51448().method_22903();
            g.method_51448().method_46416(x + LIST_X + 1, ry + 0.5f, 0);
            g.method_51448().method_22905(0.75f, 0.75f, 1f);
            g.method_51427(e.icon(), 0, 0);
            g.method_51448().method_22909();

            String name = class_2561.method_43471(e.nameKey()).getString();
            // The 88 px limit plus the 14 px text offset ends at 102, inside the 104 px row.
            name = trim(name, 88);
            g.method_51433(field_22793, name, x + LIST_X + 14, ry + 3, isSel ? C_CYAN : C_TEXT, false);
        }

        // ----- lightweight scrollbar (brass slim thumb on a dark track) -----
        int trackY0 = y + LIST_Y, trackY1 = y + LIST_Y + VIS_ROWS * ROW_H;
        g.method_25294(x + SB_X, trackY0, x + SB_X + 3, trackY1, C_PANEL_DARK);
        if (maxScroll() > 0) {
            int trackH = trackY1 - trackY0;
            // Example with 10 rows: the track is 65 px, so the thumb is max(10, 65*5/10) = 32;
            // with maxScroll 5 and scroll 2, thumbY = top + 33*2/5 = top + 13.
            int thumbH = Math.max(10, trackH * VIS_ROWS / rows.size());
            int thumbY = trackY0 + ((trackH - thumbH) * scroll) / maxScroll();
            g.method_25294(x + SB_X, thumbY, x + SB_X + 3, thumbY + thumbH, C_BRASS);
            g.method_25294(x + SB_X, thumbY, x + SB_X + 3, thumbY + 1, C_BRASS_HI);
        }
    }

    private void drawCatTabs(class_332 g, int mouseX, int mouseY) {
        int x = field_2776, y = field_2800;
        int n = tabs.size();
        if (n == 0) return;
        int totalW = CATX1 - CATX0;
        // Splits the 116 px strip evenly, giving 29 px per tab for four tabs and 38 px for three;
        // the last tab stretches to CATX1 to absorb the remainder, while the others leave a 1 px
        // gap.
        int tw = totalW / n;
        for (int i = 0; i < n; i++) {
            int tx = x + CATX0 + i * tw;
            int right = (i == n - 1) ? x + CATX1 : tx + tw - 1;
            boolean active = (i == activeTab);
            // Hover uses the even width tw even though the last tab is drawn wider.
            boolean hover = mouseX >= tx && mouseX < tx + tw
                    && mouseY >= y + CTAB_Y && mouseY < y + CTAB_Y + CTAB_H;
            int bg = active ? C_PANEL_LIGHT : (hover ? 0xFF2C3138 : C_PANEL_DARK);
            g.method_25294(tx, y + CTAB_Y, right, y + CTAB_Y + CTAB_H, bg);
            if (active) g.method_25294(tx, y + CTAB_Y + CTAB_H - 1, right, y + CTAB_Y + CTAB_H, C_CYAN);
            String lbl = class_2561.method_43471("gun_legion.forge.cat." + tabs.get(i)).getString();
            lbl = trim(lbl, tw - 2);
            g.method_51433(field_22793, lbl, tx + (tw - field_22793.method_1727(lbl)) / 2, y + CTAB_Y + 2,
                    active ? C_CYAN : C_LABEL, false);
        }
    }

    /**
     * Positions here are the panel-relative values set in the constructor, with no origin added.
     */
    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        // Chrome is drawn in the background pass. Only the title + inventory labels.
        g.method_51439(field_22793, this.field_22785, field_25267, field_25268, C_TITLE, false);
        g.method_51439(field_22793, this.field_29347, field_25269, field_25270,
                C_LABEL, false);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // The default pass runs first, and everything after it is drawn on top, ending with
        // method_2380.
        super.method_25394(g, mouseX, mouseY, partialTick);

        // Animation timing: once the assemble animation ends, ask the server to build.
        long now = class_156.method_658();
        // animPending is cleared before sending, so each assemble sends one request, on the first
        // frame at or after 1100 ms.
        if (animPending && now - animStart >= ANIM_MS) {
            animPending = false;
            sendButton(GunForgeMenu.idAssemble());
            playUi(class_3417.field_14833, 0.7f);
        }

        renderCraftPreview(g, now);
        drawPrimaryButton(g, mouseX, mouseY);
        renderCatalogTooltip(g, mouseX, mouseY);
        this.method_2380(g, mouseX, mouseY);
    }

    /**
     * The 3D craft preview: large 3D item, pedestal glow, fly-in + shrink +
     * flash assemble burst, finished name caption.
     */
    private void renderCraftPreview(class_332 g, long now) {
        int x = field_2776, y = field_2800;
        GunsmithRecipes.Entry sel = selectedEntry();
        if (sel == null) return;

        float cx = x + GUN_CX, cy = y + GUN_CY;
        boolean anim = isAnimating(now);
        float p = anim ? animProgress(now) : 0f;

        if (anim) {
            // ingredients fly from the material slots onto the pedestal, then the glow builds.
            for (int i = 0; i < 4; i++) {
                if (!field_2797.matActive(i)) continue;
                float sx = x + 14 + i * 22 + 8;
                float sy = y + 120 + 8;
                // Ingredients reach the pedestal at p 0.6 (660 ms); at p 0.3, f is 0.5, which
                // easeInOut maps to 0.5, so they are halfway there.
                float f = clamp01(p / 0.6f);
                float ix = sx + (cx - sx) * easeInOut(f);
                float iy = sy + (cy - sy) * easeInOut(f);
                g.method_51427(new class_1799(field_2797.matItem(i)), (int) ix - 8, (int) iy - 8);
            }
            // The glow fades in between p 0.3 and 0.8.
            radialGlow(g, cx, cy, 30f, C_CYAN, clamp01((p - 0.3f) / 0.5f));
        }

        // 3D item preview
        float sc = PREVIEW_SCALE * (anim ? (0.85f + 0.15f * easeInOut(clamp01((p - 0.4f) / 0.6f))) : 1f);
        // 0 to 359.9 degrees, one turn every 3.6 s of wall-clock time.
        float rot = (now % 3600L) / 10f;
        renderItem3D(g, sel.icon(), cx, cy, sc, rot);

        // assemble flash
        if (anim && p > 0.85f) flashBurst(g, cx, cy, (p - 0.85f) / 0.15f);

        // finished-item name caption
        drawCentered(g, class_2561.method_43471(sel.nameKey()).getString(), (int) cx, y + PVY1 - 10, C_CYAN);
    }

    /** Render an item as a true 3D GUI item (block/gun model) at a pedestal. */
    private void renderItem3D(class_332 g, class_1799 stack, float cx, float cy,
                              float scale, float yaw) {
        // Models whose method_4712 is false keep a straight-on pose with no tilt or spin; the Z of
        // 220 lifts the model above the panel fills.
        if (stack.method_7960()) return;
        class_310 mc = class_310.method_1551();
        class_918 ir = mc.method_1480();
        class_1087 model = ir.method_4019(stack, mc.field_1687, mc.field_1724, 0);
        boolean gui3d = model.method_4712();
        class_4587 pose = g.method_51448();
        pose.method_22903();
        pose.method_46416(cx, cy, 220f);
        pose.method_22905(scale, -scale, scale); // -y for item space
        if (gui3d) {
            pose.method_22907(class_7833.field_40714.rotationDegrees(18f));
            pose.method_22907(class_7833.field_40716.rotationDegrees(yaw));
        }
        // Lighting is set per model, then reset at the end to the same call used for non-flat
        // models, so later drawing is not left with flat lighting.
        if (model.method_24304()) class_308.method_24211(); else class_308.method_24210(); // flat items get flat light
        ir.method_23178(stack, class_811.field_4317, 0xF000F0, class_4608.field_21444, pose, g.method_51450(),
                mc.field_1687, 0);
        g.method_51452();
        pose.method_22909();
        class_308.method_24211();
    }

    /**
     * Three states: busy (animating or awaiting the build request), ready (craftReady and not
     * busy) and locked (neither); busy shows a progress fill and the crafting label.
     */
    private void drawPrimaryButton(class_332 g, int mouseX, int mouseY) {
        int x = field_2776, y = field_2800;
        boolean busy = isAnimating(class_156.method_658()) || animPending;
        boolean ready = !busy && craftReady();
        boolean hover = inRect(mouseX, mouseY, BTN_X, BTN_Y, BTN_W, BTN_H);

        int bx = x + BTN_X, by = y + BTN_Y;
        g.method_25294(bx - 1, by - 1, bx + BTN_W + 1, by + BTN_H + 1, C_BORDER);
        int bg = busy ? 0xFF3A5A44 : (ready ? (hover ? C_GREEN_HI : C_GREEN) : 0xFF33383F);
        g.method_25294(bx, by, bx + BTN_W, by + BTN_H, bg);
        // bezel: cyan left rail when ready, warm when locked; top highlight
        g.method_25294(bx, by, bx + 3, by + BTN_H, ready ? C_CYAN : (busy ? C_CYAN : C_BRASS_CASE));
        g.method_25294(bx, by, bx + BTN_W, by + 1, ready || busy ? 0x40FFFFFF : 0x20FFFFFF);

        // busy progress fill
        if (busy) {
            // The fill width follows elapsed time; for example, 550 ms in, it covers half of the
            // 98 px button.
            float prog = clamp01((class_156.method_658() - animStart) / (float) ANIM_MS);
            g.method_25294(bx, by, bx + (int) (BTN_W * prog), by + BTN_H, 0x3369EBFF);
        }

        anvil(g, bx + 8, by + 6, ready || busy);

        String key = busy ? "gun_legion.forge.crafting" : "gun_legion.forge.assemble";
        String label = class_2561.method_43471(key).getString();
        int tw = field_22793.method_1727(label);
        // Centres the label in the space to the right of the 20 px icon area.
        g.method_51433(field_22793, label, bx + 20 + (BTN_W - 20 - tw) / 2, by + 6,
                ready || busy ? 0xFFFFFFFF : C_DIM, false);
    }

    /**
     * Returns at once outside the list columns; otherwise it shows a tooltip only for the row
     * under the cursor, listing the name, a cost header and one "  N x item" line per cost stack.
     */
    private void renderCatalogTooltip(class_332 g, int mouseX, int mouseY) {
        int x = field_2776, y = field_2800;
        if (mouseX < x + LIST_X || mouseX >= x + LIST_X + LIST_W) return;
        var entries = GunsmithRecipes.entries();
        for (int r = 0; r < VIS_ROWS; r++) {
            int idx = scroll + r;
            if (idx >= rows.size()) break;
            int ry = y + LIST_Y + r * ROW_H;
            if (mouseY < ry || mouseY >= ry + ROW_H) continue;
            GunsmithRecipes.Entry e = entries.get(rows.get(idx));
            List<class_2561> lines = new ArrayList<>();
            lines.add(class_2561.method_43471(e.nameKey()));
            lines.add(class_2561.method_43471("gun_legion.gunsmith.cost")
                    .method_27692(class_124.field_1080));
            for (class_1799 need : e.cost()) {
                lines.add(class_2561.method_43470("  " + need.method_7947() + " x ")
                        .method_10852(need.method_7964())
                        .method_27692(class_124.field_1080));
            }
            g.method_51434(field_22793, lines, mouseX, mouseY);
            return;
        }
    }

    // ====================================================================
    // Input: tabs, rows, scrollbar, ASSEMBLE
    // ====================================================================
    @Override
    public boolean method_25402(double mx, double my, int button) {
        int x = field_2776, y = field_2800;
        if (button == 0) {
            if (inRect(mx, my, BTN_X, BTN_Y, BTN_W, BTN_H)) { tryAssemble(); return true; }

            // tab strip
            if (my >= y + CTAB_Y && my < y + CTAB_Y + CTAB_H
                    && mx >= x + CATX0 && mx < x + CATX1 && !tabs.isEmpty()) {
                int tw = (CATX1 - CATX0) / tabs.size();
                // Example with 3 tabs of 38 px: a click 115 px into the strip gives i = 3, which
                // the range check rejects, but the click is still consumed.
                int i = (int) ((mx - (x + CATX0)) / tw);
                // Clicking the active tab, or any tab while a build is pending, only consumes the
                // click.
                if (i >= 0 && i < tabs.size() && i != activeTab && !animPending) {
                    activeTab = i;
                    scroll = 0;
                    rebuildRows();
                    selectFirstOfTab(); // menu follows the visible selection
                    field_2797.applyRecipe(selected);
                    // Sends the new tab's first entry index, so the server matches the menu; on an
                    // empty tab the previous selection is re-sent.
                    sendButton(selected);
                    clickSound();
                }
                return true;
            }

            // scrollbar thumb
            int trackY1 = y + LIST_Y + VIS_ROWS * ROW_H;
            // Pressing on the track both starts a drag and jumps the scroll to the cursor.
            if (mx >= x + SB_X && mx < x + SB_X + 4
                    && my >= y + LIST_Y && my < trackY1 && maxScroll() > 0) {
                draggingBar = true;
                setScrollFromMouse(my);
                return true;
            }
            // row click = SELECT this blueprint for crafting
            if (mx >= x + LIST_X && mx < x + LIST_X + LIST_W
                    && my >= y + LIST_Y && my < trackY1) {
                // For example, a click 30 px below the list top gives r = 2, which maps to
                // rows.get(scroll + 2).
                int r = (int) ((my - (y + LIST_Y)) / ROW_H);
                int idx = scroll + r;
                if (idx >= 0 && idx < rows.size()) {
                    select(rows.get(idx));
                    return true;
                }
            }
        }
        return super.method_25402(mx, my, button);
    }

    @Override
    public boolean method_25403(double mx, double my, int button, double dx, double dy) {
        if (draggingBar) { setScrollFromMouse(my); return true; }
        return super.method_25403(mx, my, button, dx, dy);
    }

    @Override
    public boolean method_25406(double mx, double my, int button) {
        // Any button release ends a drag, even one outside the track.
        draggingBar = false;
        return super.method_25406(mx, my, button);
    }

    @Override
    public boolean method_25401(double mx, double my, double scrollX, double scrollY) {
        int x = field_2776, y = field_2800;
        // Any wheel delta moves exactly one row, because signum drops the magnitude; the whole
        // catalog area, tabs included, accepts the wheel.
        if (mx >= x + CATX0 && mx < x + CATX1 && my >= y + CATY0 && my < y + CATY1) {
            scroll = clampInt(scroll - (int) Math.signum(scrollY), 0, maxScroll());
            return true;
        }
        return super.method_25401(mx, my, scrollX, scrollY);
    }

    /**
     * Maps the cursor's fraction down the 65 px track to a scroll row; for example, 26 px down
     * with maxScroll 5 gives 0.4 * 5 = 2.
     */
    private void setScrollFromMouse(double my) {
        int trackY0 = field_2800 + LIST_Y;
        int trackH = VIS_ROWS * ROW_H;
        float f = (float) ((my - trackY0) / trackH);
        scroll = clampInt(Math.round(f * maxScroll()), 0, maxScroll());
    }

    /** Make this blueprint the persistent selection and tell the server. */
    private void select(int entryIndex) {
        // While a build is pending, the selection is frozen so the request built is the one
        // confirmed when ASSEMBLE was pressed.
        if (animPending) return; // the confirmed blueprint is built when the animation ends
        selected = entryIndex;
        field_2797.applyRecipe(entryIndex);
        // The entry index itself is the button id.
        sendButton(entryIndex);         // server authority
        clickSound();
    }

    /** Kick the assemble animation; the server is asked to build once it ends. */
    private void tryAssemble() {
        // Repeat presses during the animation are ignored; a press with nothing ready only plays a
        // different sound.
        if (animPending || isAnimating(class_156.method_658())) return;
        if (selectedEntry() == null || !craftReady()) {
            playUi(class_3417.field_14701, 0.7f);
            return;
        }
        // Uses the same clock as the render pass, which later compares against it.
        animStart = class_156.method_658();
        animPending = true; // server construction fires after ANIM_MS
        playUi(class_3417.field_14559, 0.55f);
    }

    // ====================================================================
    // State helpers
    // ====================================================================
    private GunsmithRecipes.Entry selectedEntry() {
        var all = GunsmithRecipes.entries();
        return (selected >= 0 && selected < all.size()) ? all.get(selected) : null;
    }

    /** Assembly is possible for a selected blueprint in Creative, otherwise only
     *  once every material slot is filled.
     */
    private boolean craftReady() {
        if (selectedEntry() == null) return false;
        // The Creative check is skipped when the client or player is null, falling back to the
        // material check.
        if (field_22787 != null && field_22787.field_1724 != null && field_22787.field_1724.method_31549().field_7477)
            return true;   // Creative
        return field_2797.allMaterialsFilled();
    }

    /**
     * True for 1100 ms after animStart; animProgress is the same interval clamped to 0..1.
     */
    private boolean isAnimating(long now) { return now - animStart < ANIM_MS; }
    private float animProgress(long now) { return clamp01((now - animStart) / (float) ANIM_MS); }

    /**
     * Half-open test of a panel-relative rectangle against screen mouse coordinates.
     */
    private boolean inRect(double mx, double my, int rx, int ry, int rw, int rh) {
        return mx >= field_2776 + rx && mx < field_2776 + rx + rw
                && my >= field_2800 + ry && my < field_2800 + ry + rh;
    }

    /**
     * A border, then the fill, then a dark top line and a lighter bottom line to give a sunken
     * look.
     */
    private void inset(class_332 g, int x0, int y0, int x1, int y1, int fill) {
        g.method_25294(x0 - 1, y0 - 1, x1 + 1, y1 + 1, C_BORDER);
        g.method_25294(x0, y0, x1, y1, fill);
        g.method_25294(x0, y0, x1, y0 + 1, 0xFF14161A);
        g.method_25294(x0, y1 - 1, x1, y1, 0xFF44494F);
    }

    // ==== primitive drawing helpers ====
    private void drawSlot(class_332 g, int sx, int sy) {
        // The shadow covers the top and left edges, and the lighter slot fill is drawn last; the
        // border remains 1 px on the right and bottom.
        g.method_25294(sx - 1, sy - 1, sx + 17, sy + 17, C_BORDER);
        g.method_25294(sx - 1, sy - 1, sx + 16, sy + 16, C_SLOT_SHADOW);
        g.method_25294(sx, sy, sx + 16, sy + 16, C_SLOT);
    }

    private void drawGhost(class_332 g, int sx, int sy, class_1792 item, int count) {
        // Skips a null item and the class_1802.field_8162 item; the stack count is at least 1 so a
        // stack can be built.
        if (item == null || item == class_1802.field_8162) return;
        // Translucent item hint; the count comes from the vanilla item-decorator overlay.
        class_1799 ghost = new class_1799(item, Math.max(1, count));
        GuiGhost.render(g, ghost, sx, sy, 0.42f);
        if (count > 1) g.method_51431(field_22793, ghost, sx, sy);
    }

    /**
     * The arrowhead is four one-pixel columns from x1, each one pixel shorter on both ends:
     * heights 8, 6, 4 and 2.
     */
    private void drawArrow(class_332 g, int x0, int cy, int x1) {
        g.method_25294(x0, cy - 2, x1, cy + 2, C_BRASS_CASE);
        g.method_25294(x0, cy - 1, x1, cy + 1, C_BRASS);
        for (int i = 0; i < 4; i++) {
            int ax = x1 + i;
            g.method_25294(ax, cy - 4 + i, ax + 1, cy + 4 - i, C_BRASS_HI);
        }
    }

    /**
     * A 2 by 2 dark square with one lighter top-left pixel.
     */
    private void rivet(class_332 g, int x, int y) {
        g.method_25294(x, y, x + 2, y + 2, 0xFF14161A);
        g.method_25294(x, y, x + 1, y + 1, 0xFF565C64);
    }

    private void anvil(class_332 g, int x, int y, boolean lit) {
        int body = lit ? 0xFF2B2F36 : 0xFF23262B;
        int edge = lit ? C_CYAN : 0xFF4A4F57;
        g.method_25294(x, y, x + 8, y + 2, edge);
        g.method_25294(x + 2, y + 2, x + 6, y + 5, body);
        g.method_25294(x + 1, y + 5, x + 7, y + 7, edge);
    }

    /** Pseudo-radial glow: concentric soft rings. */
    private void radialGlow(class_332 g, float cx, float cy, float r, int color, float intensity) {
        // Draws squares, not circles, from largest to smallest; at intensity 1 the ring alphas run
        // from 8 outermost to 40 innermost, and overlaps make the centre brightest.
        if (intensity <= 0f) return;
        int base = color & 0x00FFFFFF;
        int rings = 5;
        for (int i = rings; i >= 1; i--) {
            float rr = r * i / rings;
            int a = (int) (intensity * 40f * (rings - i + 1) / rings) & 0xFF;
            g.method_25294((int) (cx - rr), (int) (cy - rr), (int) (cx + rr), (int) (cy + rr),
                    (a << 24) | base);
        }
    }

    /** Assemble flash burst: an expanding cross that fades, drawn above the items. rp in 0..1. */
    private void flashBurst(class_332 g, float cx, float cy, float rp) {
        // Arms grow from 4 to 26 px while alpha falls from 255 to 0; the 340 argument is passed so
        // the cross draws above the 3D item at 220.
        int spread = (int) (4 + rp * 22);
        int alpha = (int) ((1f - rp) * 255) & 0xFF;
        int c = (alpha << 24) | (C_CYAN & 0x00FFFFFF);
        g.method_51737((int) cx - spread, (int) cy - 1, (int) cx + spread, (int) cy + 1, 340, c);
        g.method_51737((int) cx - 1, (int) cy - spread, (int) cx + 1, (int) cy + spread, 340, c);
    }

    private void drawCentered(class_332 g, String s, int cx, int y, int color) {
        g.method_51433(field_22793, s, cx - field_22793.method_1727(s) / 2, y, color, false);
    }

    /**
     * Drops one character at a time until the text plus the ellipsis fits; at least one character
     * is kept, so very narrow widths can still overflow.
     */
    private String trim(String s, int maxW) {
        if (field_22793.method_1727(s) <= maxW) return s;
        while (s.length() > 1 && field_22793.method_1727(s + "…") > maxW) s = s.substring(0, s.length() - 1);
        return s + "…";
    }

    /**
     * Quadratic ease: 0.25 maps to 0.125 and 0.75 maps to 1 - 0.5^2/2 = 0.875.
     */
    private static float easeInOut(float t) {
        return t < 0.5f ? 2f * t * t : 1f - (float) Math.pow(-2f * t + 2f, 2) / 2f;
    }

    /**
     * Entry indices and GunForgeMenu.idAssemble() both travel through this call with the menu's
     * field_7763; nothing is sent if the client or its field_1761 is null.
     */
    private void sendButton(int id) {
        if (field_22787 != null && field_22787.field_1761 != null)
            field_22787.field_1761.method_2900(field_2797.field_7763, id);
    }

    private void clickSound() {
        // comp_349 takes the sound event out of field_15015 to pass to playUi.
        playUi(class_3417.field_15015.comp_349(), 1.0f);
    }

    private void playUi(class_3414 ev, float pitch) {
        if (field_22787 != null)
            field_22787.method_1483().method_4873(class_1109.method_4758(ev, pitch));
    }

    /**
     * Clamp helpers used by the animation and by scroll arithmetic.
     */
    private static float clamp01(float v) { return v < 0f ? 0f : v > 1f ? 1f : v; }
    private static int clampInt(int v, int lo, int hi) { return v < lo ? lo : v > hi ? hi : v; }
}
