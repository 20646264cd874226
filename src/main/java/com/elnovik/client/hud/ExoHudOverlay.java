package com.elnovik.client.hud;

import com.elnovik.client.render.ExoBeamRenderer;
import com.elnovik.item.armor.ExoBeam;
import com.elnovik.item.armor.ExoSuit;
import com.elnovik.item.armor.ExoSuitArmorItem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1304;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * Exo-suit status HUD — top-left panel, the mirror of the ammo HUD. Shown only while the
 * player wears at least one exo armor piece.
 *
 * Shows: each piece's durability (offline pieces greyed), the Exo Systems bonus readout
 * (from {@link ExoSuit}'s mults — reload / damage / accuracy / move speed), which set
 * bonuses are live (fall safety with the boots, electric shock with the full set), and the
 * ultimate's active / cooldown / ready state with the full set.
 *
 * Styling: a pulsing power dot, a framed panel with corner rivets, and a reactor + 4-slot
 * pip row showing how many pieces are worn. Palette: dark glass panel (semi-transparent
 * by design), steel frame, cyan live state, brass labels, green/amber/red on health; all
 * cheap rect draws.
 */
public final class ExoHudOverlay {

    private ExoHudOverlay() {}

    /** 0 = full panel, 1 = compact strip, 2 = hidden. */
    private static int mode = 0;

    /** Cycle Full → Compact → Hidden → Full. */
    public static void cycleMode() {
        // The mode is a static field that is never saved, so every client start opens on the full
        // panel. Each frame reads it fresh, so a switch shows on the next frame.
        mode = (mode + 1) % 3;
    }

    // ---- Palette: dark glass panel, steel frame, cyan live state, brass labels. ----
    private static final int PANEL       = 0xD00C1016; // dark glass (semi-transparent)
    private static final int PANEL_HI    = 0x220E1622; // faint highlight inside the frame
    private static final int FRAME       = 0xFF2A3242; // steel outline
    private static final int FRAME_HI    = 0xFF4A5A76; // inner frame bevel
    private static final int CYAN        = 0xFF69EBFF; // live / pulse accent
    private static final int CYAN_DIM    = 0xFF356E86; // pulse dim end
    private static final int CYAN_BG     = 0x3369EBFF; // lit pip fill (cyan-tinted, translucent)
    private static final int BRASS       = 0xFFCBA23A; // label accent / rivets
    private static final int TEXT        = 0xFFDCE6F2;
    private static final int TEXT_DIM    = 0xFF67728A;
    private static final int OK            = 0xFF6FC36A; // healthy bar
    private static final int WARN          = 0xFFD9A93A; // worn bar
    private static final int LOW           = 0xFFD24B3A; // near-broken bar
    private static final int SHADOW        = 0xB0000000; // dark inset
    // ----

    private static final class_1304[] SLOTS =
            { class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166 };
    private static final String[] PIECE_KEYS = { "helm", "chest", "legs", "boots" };

    private static String tr(String key) {
        return class_2561.method_43471("hud.gun_legion.exo." + key).getString();
    }

    public static void register() {
        HudRenderCallback.EVENT.register(ExoHudOverlay::render);
    }

    private static void render(class_332 gui, class_9779 delta) {
        // Hidden mode returns before anything is drawn. That includes the visor brackets, which
        // only the full panel draws anyway.
        if (mode == 2) return;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || mc.field_1690.field_1842) return;
        int pieces = ExoSuit.worn(player);
        // The count also decides how many pips light up and whether the set-bonus rows and the
        // ultimate section appear.
        if (pieces <= 0) return; // hidden when no exo pieces worn

        // Smooth 0..1 wave driving the pulse.
        float t = (class_156.method_658() % 100000L) / 1000f;
        // The sine runs at 3 rad/s, so one throb lasts about 2.1 s. The pulse stays in 0..1, which
        // is the range lerp, powerDot and reactor expect.
        float pulse = 0.5f + 0.5f * (float) Math.sin(t * 3f); // calm power throb

        if (mode == 1) {
            renderMini(gui, mc, player, pieces, pulse);
            return;
        }

        renderFull(gui, mc, player, pieces, pulse);
    }

    /** Full panel: header, reactor + pips, piece durability, systems readout and ultimate state. */
    private static void renderFull(class_332 gui, class_310 mc, class_1657 player, int pieces, float pulse) {
        class_327 font = mc.field_1772;
        int pulseCyan = lerp(CYAN_DIM, CYAN, pulse); // shared live-element accent

        // "Full" means exactly four worn pieces. It gates the shock row, the lit reactor ring and
        // the whole ultimate section.
        boolean full = pieces == 4;
        boolean bootsWorn = player.method_6118(class_1304.field_6166).method_7909() instanceof ExoSuitArmorItem;
        boolean helmWorn = player.method_6118(class_1304.field_6169).method_7909() instanceof ExoSuitArmorItem;

        // Shared text strings.
        String title = tr("title");
        String online = tr("online");
        // The multipliers are shown as whole-percent bonuses. For example, a reloadMul of 0.85
        // reads +15% and a damageMul of 1.10 reads +10%.
        int rl = Math.round((1f - ExoSuit.reloadMul(player)) * 100f);
        int dm = Math.round((ExoSuit.damageMul(player) - 1f) * 100f);
        int ac = Math.round((1f - ExoSuit.spreadMul(player)) * 100f);
        // Speed is a fixed 3.5% per piece, not an ExoSuit mult, and it rounds half up. 1 piece
        // shows 4, 3 pieces show 11 (10.5) and 4 pieces show 14.
        int sp = Math.round(3.5f * pieces);
        String bReload = tr("reload"), bDamage = tr("damage"), bAccuracy = tr("accuracy"),
               bSpeed = tr("speed"), bFallSafe = tr("fallsafe"), bShock = tr("shock");
        String on = tr("on");

        // Bonus rows: icon idx = which shape to draw; the last two rows are set bonuses.
        String[] bLabel = { bReload, bDamage, bAccuracy, bSpeed, bFallSafe, bShock };
        String[] bValue = { "+" + rl + "%", "+" + dm + "%", "+" + ac + "%", "+" + sp + "%",
                            on, on };
        // Icon indices line up with bonusIcon's cases, so reordering the rows means reordering
        // this too.
        int[] bIcon = { 0, 1, 2, 3, 4, 5 };
        int[] bValCol = { pulseCyan, pulseCyan, pulseCyan, pulseCyan,
                          OK, OK };
        int bonusRows = 4 + (bootsWorn ? 1 : 0) + (full ? 1 : 0);

        // Measure column widths.
        int labelCol = 18; // icons at x 8, labels from 18
        int maxLabel = 0;
        // Piece names are measured along with the bonus labels so the durability bars and the
        // bonus values share one right column.
        for (int i = 0; i < 4; i++) maxLabel = Math.max(maxLabel, font.method_1727(tr(PIECE_KEYS[i])));
        for (int i = 0; i < bonusRows; i++) maxLabel = Math.max(maxLabel, font.method_1727(bLabel[i]));
        int maxValue = 0;
        for (int i = 0; i < bonusRows; i++) maxValue = Math.max(maxValue, font.method_1727(bValue[i]));
        int rightCol = labelCol + maxLabel + 8;          // durability bars / values anchor
        // Bars and values get at least 42 px even when every value string is shorter.
        int contentW = rightCol + Math.max(42, maxValue) + 8;

        // Header needs room for title + status word; the sync row for tag, value and pips.
        int headerW = 16 + font.method_1727(title) + 8 + font.method_1727(online) + 8;
        int pipsW = 4 * 11;
        // The sync row is the reactor (8 + 26 px), then the wider of the tag and the "n/4" text, a
        // gap, the four 11-px pips and the right margin.
        int syncW = 8 + 26 + Math.max(font.method_1727(tr("sync")), font.method_1727(pieces + "/4"))
                + 8 + pipsW + 6;

        // The panel never gets narrower than 100 px, whatever the label widths.
        int PW = Math.max(Math.max(contentW, headerW), Math.max(syncW, 100));

        // Section metrics.
        int headerH = 13;
        int reactorH = 24;
        int piecesH = 4 * 10;
        int dividerH = 7;
        int sysHeadH = 10;
        int bonusH = bonusRows * 10;
        int ultH = full ? 24 : 0;
        // Every row is 10 px tall. With the full set the height is 4+13+24+40+7+10+60+24+5 = 187.
        // Three pieces including the boots give 153.
        int PH = 4 + headerH + reactorH + piecesH + dividerH + sysHeadH + bonusH + ultH + 5;

        // From here to the pop, all coordinates are relative to a 4,4 screen offset. The pop must
        // come before visorBrackets, which uses raw screen coordinates.
        gui.method_51448().method_22903();
        gui.method_51448().method_46416(4f, 4f, 0f);

        // ---- Panel: translucent glass fill, outer frame with inner bevel, rivets.
        gui.method_25294(0, 0, PW, PH, PANEL);
        gui.method_25294(1, 1, PW - 1, PH - 1, PANEL_HI); // faint highlight just inside the frame
        frame(gui, 0, 0, PW, PH);
        rivet(gui, 3, 3);
        rivet(gui, PW - 5, 3);
        rivet(gui, 3, PH - 5);
        rivet(gui, PW - 5, PH - 5);

        // ---- Header: pulsing power dot, title and status word.
        int cy = 4;
        powerDot(gui, 8, cy + 4, pulse);
        gui.method_51433(font, title, 16, cy + 2, TEXT, false);
        // The status word is right-aligned to PW - 6, the same right edge as the bars, values and
        // pips.
        gui.method_51433(font, online, PW - 6 - font.method_1727(online), cy + 2, pulseCyan, false);
        gui.method_25294(6, cy + 12, PW - 6, cy + 13, CYAN_DIM); // underrule
        cy += headerH;

        // ---- Reactor: core + four arms; 4 pips, one lit per worn piece.
        reactor(gui, 16, cy + 11, pulse, full);
        gui.method_51433(font, tr("sync"), 34, cy + 2, BRASS, false);
        gui.method_51433(font, pieces + "/4", 34, cy + 12, full ? CYAN : TEXT, false);
        int pipStart = PW - 6 - pipsW;
        for (int i = 0; i < 4; i++) {
            int px = pipStart + i * 11;
            int py = cy + 6;
            // This lights the first `pieces` pips by count only, not by which slots are filled.
            boolean lit = i < pieces;
            gui.method_25294(px, py, px + 8, py + 9, lit ? CYAN_BG : 0x33202832);
            frame1(gui, px, py, 8, 9, lit ? pulseCyan : FRAME);
            if (lit) gui.method_25294(px + 3, py + 3, px + 5, py + 6, pulseCyan); // filled core
        }
        cy += reactorH;

        // ---- Pieces: icon + name, durability bar only on online pieces.
        for (int i = 0; i < 4; i++) {
            int ry = cy + i * 10;
            class_1799 piece = player.method_6118(SLOTS[i]);
            boolean pieceOnline = piece.method_7909() instanceof ExoSuitArmorItem;
            pieceGlyph(gui, i, 7, ry + 1, pieceOnline ? pulseCyan : TEXT_DIM);
            gui.method_51433(font, tr(PIECE_KEYS[i]), labelCol, ry + 1,
                    pieceOnline ? TEXT : TEXT_DIM, false);
            int barX = rightCol;
            int barRight = PW - 6;
            int barY = ry + 3;
            if (pieceOnline) {
                // When method_7963 is false the bar shows full. Otherwise, 100 damage on a 400-max
                // piece gives 0.75.
                float dur = piece.method_7963()
                        ? 1f - piece.method_7919() / (float) piece.method_7936() : 1f;
                gui.method_25294(barX, barY, barRight, barY + 4, 0xFF1A2028);
                // At least 1 px is filled so a nearly broken piece still shows a red sliver.
                // Exactly 0.5 counts as worn and exactly 0.25 as near-broken.
                int fillW = Math.max(1, (int) ((barRight - barX) * dur));
                gui.method_25294(barX, barY, barX + fillW, barY + 4,
                        dur > 0.5f ? OK : dur > 0.25f ? WARN : LOW);
                frame1(gui, barX, barY, barRight - barX, 4, FRAME);
            } else {
                gui.method_51433(font, tr("offline"), barX, ry + 1, TEXT_DIM, false);
            }
        }
        cy += piecesH;

        // ---- Divider, then the Systems readout.
        gui.method_25294(6, cy + 3, PW - 6, cy + 4, FRAME_HI);
        cy += dividerH;
        gui.method_51433(font, tr("systems"), 8, cy, BRASS, false);
        gui.method_25294(PW - 10, cy + 1, PW - 6, cy + 5, pulseCyan); // status dot
        cy += sysHeadH;
        for (int i = 0; i < bonusRows; i++) {
            int ry = cy + i * 10;
            // Bonus icons always use the steady cyan. Only the value text takes the per-row
            // colour.
            bonusIcon(gui, bIcon[i], 8, ry, CYAN);
            gui.method_51433(font, bLabel[i], labelCol, ry, TEXT, false);
            gui.method_51433(font, bValue[i], PW - 6 - font.method_1727(bValue[i]), ry, bValCol[i], false);
        }
        cy += bonusRows * 10;

        // ---- Ultimate: state word, glyph, and a charged/cooldown/active bar.
        if (full) {
            gui.method_25294(6, cy + 2, PW - 6, cy + 3, FRAME_HI);
            int uy = cy + 6;
            // selfEndTick is compared directly with this world time, so both must count the same
            // game ticks.
            long now = mc.field_1687.method_8510();
            long end = ExoBeamRenderer.selfEndTick();
            // end - DURATION is the tick the beam started, so the cooldown runs COOLDOWN ticks
            // from the start. For example, with end 1000, DURATION 100 and COOLDOWN 300, cdEnd is
            // 1200.
            long cdEnd = end + ExoBeam.COOLDOWN - ExoBeam.DURATION;
            String status; int stCol; float frac; int barCol;
            if (now < end) {
                status = tr("active"); stCol = pulseCyan;
                // The active bar drains from 1 toward 0 as end approaches.
                frac = (end - now) / (float) ExoBeam.DURATION; barCol = pulseCyan;
            } else if (now < cdEnd) {
                status = tr("cooldown"); stCol = WARN;
                // The bar fills over the final 200 ticks before cdEnd; 50 ticks left gives 0.75.
                // Any earlier value is clamped at draw time.
                frac = 1f - (cdEnd - now) / 200f; barCol = WARN;
            } else {
                status = tr("ready"); stCol = OK; frac = 1f; barCol = OK;
            }
            // Ultimate glyph: the lightning-bolt mark.
            bonusIcon(gui, 5, 8, uy, stCol);
            gui.method_51433(font, tr("ult"), labelCol, uy, BRASS, false);
            gui.method_51433(font, status, PW - 6 - font.method_1727(status), uy, stCol, false);
            uy += 10;
            gui.method_25294(6, uy, PW - 6, uy + 3, 0xFF1A2028);
            gui.method_25294(6, uy, 6 + (int) ((PW - 12) * Math.max(0f, Math.min(1f, frac))), uy + 3, barCol);
        }

        gui.method_51448().method_22909();

        // Visor HUD projection — corner brackets over the whole screen while an exo helm is worn.
        if (helmWorn) visorBrackets(gui, pulse);
    }

    /** Compact strip: pulsing power dot, title, 4 pips, and a row of bonus glyphs. */
    private static void renderMini(class_332 gui, class_310 mc, class_1657 player, int pieces, float pulse) {
        class_327 font = mc.field_1772;
        int pulseCyan = lerp(CYAN_DIM, CYAN, pulse);
        boolean full = pieces == 4;
        boolean bootsWorn = player.method_6118(class_1304.field_6166).method_7909() instanceof ExoSuitArmorItem;
        String title = tr("title");

        // Bonus glyph idx list, mirroring the full panel's rows.
        int[] icons;
        // This mirrors the full panel's bonusRows rule so both modes list the same bonuses.
        if (full)            icons = new int[] { 0, 1, 2, 3, 4, 5 };
        else if (bootsWorn)  icons = new int[] { 0, 1, 2, 3, 4 };
        else                 icons = new int[] { 0, 1, 2, 3 };

        // The compact pips are smaller (7x8 at a 10-px pitch) than the full panel's 8x9 at 11 px.
        int pipsW = 4 * 10;
        int PW = Math.max(16 + font.method_1727(title) + 8 + pipsW + 6,
                8 + icons.length * 11 + 8);
        int PH = 30;

        gui.method_51448().method_22903();
        gui.method_51448().method_46416(4f, 4f, 0f);
        gui.method_25294(0, 0, PW, PH, PANEL);
        frame(gui, 0, 0, PW, PH);

        // Row 1 (y 4..12): power dot, title, worn-pieces pips.
        powerDot(gui, 8, 8, pulse);
        gui.method_51433(font, title, 16, 5, TEXT, false);
        int pipStart = PW - 6 - pipsW;
        for (int i = 0; i < 4; i++) {
            int px = pipStart + i * 10;
            int py = 4;
            boolean lit = i < pieces;
            gui.method_25294(px, py, px + 7, py + 8, lit ? CYAN_BG : 0x33202832);
            frame1(gui, px, py, 7, 8, lit ? pulseCyan : FRAME);
            if (lit) gui.method_25294(px + 2, py + 2, px + 5, py + 6, pulseCyan);
        }

        // Divider, then the glyph strip (y 19..25). Set bonuses render green.
        gui.method_25294(6, 15, PW - 6, 16, FRAME_HI);
        for (int i = 0; i < icons.length; i++) {
            // Indices 4 and up are the set bonuses, drawn steady green. The rest follow the pulse.
            int col = icons[i] >= 4 ? OK : pulseCyan;
            bonusIcon(gui, icons[i], 8 + i * 11, 19, col);
        }
        gui.method_51448().method_22909();
    }

    // ===== Drawing helpers — all plain fill rects. =====

    /** 1px outline with a top and left inner bevel. */
    private static void frame(class_332 gui, int x, int y, int w, int h) {
        gui.method_25294(x, y, x + w, y + 1, FRAME);
        gui.method_25294(x, y + h - 1, x + w, y + h, FRAME);
        gui.method_25294(x, y, x + 1, y + h, FRAME);
        gui.method_25294(x + w - 1, y, x + w, y + h, FRAME);
        gui.method_25294(x + 1, y + 1, x + w - 1, y + 2, FRAME_HI); // top bevel
        gui.method_25294(x + 1, y + 1, x + 2, y + h - 1, FRAME_HI); // left bevel
    }

    /**
     * This is a 1-px outline of colour c with no bevel. w and h are sizes, not right/bottom edges.
     */
    private static void frame1(class_332 gui, int x, int y, int w, int h, int c) {
        gui.method_25294(x, y, x + w, y + 1, c);
        gui.method_25294(x, y + h - 1, x + w, y + h, c);
        gui.method_25294(x, y, x + 1, y + h, c);
        gui.method_25294(x + w - 1, y, x + w, y + h, c);
    }

    /** 2px brass corner rivet with a 1px bright highlight. */
    private static void rivet(class_332 gui, int x, int y) {
        gui.method_25294(x, y, x + 2, y + 2, BRASS);
        gui.method_25294(x, y, x + 1, y + 1, 0xFFE8D28A);
    }

    /** Pulsing power dot: dim square ring with a bright core, anchor {@code (cx, cy)}. */
    private static void powerDot(class_332 gui, int cx, int cy, float pulse) {
        int c = lerp(CYAN_DIM, CYAN, pulse);
        gui.method_25294(cx - 3, cy - 3, cx + 3, cy + 3, 0x40000000);        // soft dark backing
        frame1(gui, cx - 3, cy - 3, 6, 6, CYAN_DIM);
        // Math.round gives 1 below a pulse of 0.5 and 2 from 0.5, so the core jumps between 2x2
        // and 4x4.
        int r = 1 + Math.round(pulse); // 1..2 — breathing core
        gui.method_25294(cx - r, cy - r, cx + r, cy + r, c);
    }

    /**
     * Mini reactor: a small core (throbbing dot) with four cross-arms. When all four exo
     * pieces are online the inner ring pulses with the core; anchor is the center.
     */
    private static void reactor(class_332 gui, int cx, int cy, float pulse, boolean full) {
        int c = lerp(CYAN_DIM, CYAN, pulse);
        // Cross-arms (4px long, 2px thick) radiating from the core.
        gui.method_25294(cx - 1, cy - 11, cx + 1, cy - 7, CYAN_DIM); // up
        gui.method_25294(cx - 1, cy + 7, cx + 1, cy + 11, CYAN_DIM); // down
        gui.method_25294(cx - 11, cy - 1, cx - 7, cy + 1, CYAN_DIM); // left
        gui.method_25294(cx + 7, cy - 1, cx + 11, cy + 1, CYAN_DIM); // right
        // Reactor housing: square ring around the core.
        frame1(gui, cx - 8, cy - 8, 16, 16, FRAME_HI);
        // The void sits one pixel inside the housing ring, so it never covers it.
        gui.method_25294(cx - 7, cy - 7, cx + 7, cy + 7, 0x33101820); // housing void
        frame1(gui, cx - 5, cy - 5, 10, 10, full ? c : CYAN_DIM);
        // The core — swells on the pulse like a heartbeat.
        int r = 2 + Math.round(pulse * 1.5f); // 2..4
        gui.method_25294(cx - r, cy - r, cx + r, cy + r, c);
    }

    /** 9x9 pixel icon for armor piece {@code idx}; {@code (x, y)} anchors the top-left. */
    private static void pieceGlyph(class_332 gui, int idx, int x, int y, int c) {
        // Cases 0..3 follow the SLOTS and PIECE_KEYS order. Any other index draws nothing.
        switch (idx) {
            case 0: // helm: dome with brace band and dark visor slit
                gui.method_25294(x + 1, y, x + 8, y + 4, c);
                gui.method_25294(x, y + 4, x + 9, y + 7, c);
                gui.method_25294(x + 2, y + 5, x + 7, y + 6, SHADOW);
                break;
            case 1: // chest: square plate with a dark center core
                gui.method_25294(x, y, x + 9, y + 8, c);
                gui.method_25294(x + 3, y + 2, x + 6, y + 5, 0x66000000);
                break;
            case 2: // legs: two greaves with a gap
                gui.method_25294(x + 1, y, x + 4, y + 9, c);
                gui.method_25294(x + 5, y, x + 8, y + 9, c);
                break;
            case 3: // boots: tall shaft over a wide sole
                gui.method_25294(x + 2, y, x + 5, y + 6, c);
                gui.method_25294(x, y + 6, x + 8, y + 9, c);
                break;
            default:
                break;
        }
    }

    /** Bonus-row icon for index {@code idx}; {@code (x, y)} anchors the top-left. */
    private static void bonusIcon(class_332 gui, int idx, int x, int y, int c) {
        // Cases follow bIcon. Case 5 is also reused for the ultimate glyph.
        switch (idx) {
            case 0: // reload: ring segment — arc opening at the top plus the needle dot
                gui.method_25294(x + 1, y, x + 6, y + 1, c);       // top bar
                gui.method_25294(x, y + 1, x + 1, y + 6, c);       // left side
                gui.method_25294(x + 1, y + 6, x + 5, y + 7, c);   // bottom
                gui.method_25294(x + 6, y + 3, x + 7, y + 7, c);   // right low
                // This dot reaches one pixel above the anchor y.
                gui.method_25294(x + 5, y - 1, x + 7, y + 1, c);   // the breach dot above the gap
                break;
            case 1: // damage: spark burst
                gui.method_25294(x, y, x + 2, y + 1, c);
                gui.method_25294(x + 2, y + 2, x + 4, y + 3, c);
                gui.method_25294(x, y + 4, x + 2, y + 5, c);
                gui.method_25294(x + 3, y, x + 5, y + 1, c);
                gui.method_25294(x + 5, y + 2, x + 7, y + 3, c);
                gui.method_25294(x + 3, y + 4, x + 5, y + 5, c);
                break;
            case 2: // accuracy: crosshair
                gui.method_25294(x + 3, y, x + 4, y + 7, c);
                gui.method_25294(x, y + 3, x + 7, y + 4, c);
                gui.method_25294(x + 3, y + 3, x + 4, y + 4, 0xFFFFFFFF);
                break;
            case 3: // speed: chevron stack
                gui.method_25294(x, y + 1, x + 5, y + 2, c);
                gui.method_25294(x + 1, y + 3, x + 6, y + 4, c);
                gui.method_25294(x, y + 5, x + 5, y + 6, c);
                break;
            case 4: // fallsafe: downward chevron with cushion bar
                gui.method_25294(x + 3, y, x + 4, y + 5, c);
                gui.method_25294(x + 1, y + 4, x + 6, y + 5, c);
                gui.method_25294(x + 2, y + 5, x + 5, y + 6, c);
                gui.method_25294(x + 3, y + 6, x + 4, y + 7, c);
                break;
            case 5: // shock: lightning bolt
                gui.method_25294(x + 3, y, x + 5, y + 3, c);
                gui.method_25294(x + 1, y + 3, x + 4, y + 4, c);
                gui.method_25294(x + 2, y + 4, x + 4, y + 7, c);
                break;
            default:
                break;
        }
    }

    /** Cyan corner brackets over the whole screen while an exo helm is worn — the visor HUD
     *  projection. Cheap (two strokes per corner), riding the same throb as the panel. */
    private static void visorBrackets(class_332 gui, float pulse) {
        int w = gui.method_51421();
        int h = gui.method_51443();
        // Alpha swings 64..112 with the pulse (88 at 0.5) over CYAN's RGB, so the brackets stay
        // faint.
        int c = ((64 + (int) (pulse * 48)) << 24) | 0x69EBFF;
        int L = 22; // arm length
        int T = 2;  // arm thickness
        int m = 6;  // margin inset
        // Top-left, top-right, bottom-left, bottom-right corner brackets.
        gui.method_25294(m, m, m + L, m + T, c);
        gui.method_25294(m, m, m + T, m + L, c);
        gui.method_25294(w - m - L, m, w - m, m + T, c);
        gui.method_25294(w - m - T, m, w - m, m + L, c);
        gui.method_25294(m, h - m - T, m + L, h - m, c);
        gui.method_25294(m, h - m - L, m + T, h - m, c);
        gui.method_25294(w - m - L, h - m - T, w - m, h - m, c);
        gui.method_25294(w - m - T, h - m - L, w - m, h - m, c);
    }

    /** Per-channel lerp between two ARGB colors. */
    private static int lerp(int a, int b, float t) {
        // Alpha uses >>> because the top bit is set in opaque colours. Channels are truncated, not
        // rounded, and t is expected to stay within 0..1.
        int aa = (a >>> 24) & 0xFF, ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int ba = (b >>> 24) & 0xFF, br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        // CYAN_DIM to CYAN at t 0.5 moves red from 53 toward 105 and lands on 79.
        return ((int) (aa + (ba - aa) * t) << 24)
                | ((int) (ar + (br - ar) * t) << 16)
                | ((int) (ag + (bg - ag) * t) << 8)
                | (int) (ab + (bb - ab) * t);
    }
}
