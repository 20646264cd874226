package com.elnovik.client.hud;

import com.elnovik.client.GunClientState;
import com.elnovik.item.gun.AbstractGunItem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * In-game GUI overlay for the held gun: a corner panel with ammo, reserve, a fill bar, and the
 * reload state, plus the scope overlay while aiming a scoped gun. Draws via
 * {@link HudRenderCallback}, client-only.
 */
public final class GunHudOverlay {

    private static final int COLOR_PANEL = 0xB0141518;   // semi-translucent dark panel
    private static final int COLOR_FRAME = 0xFF3A3F45;   // steel frame
    private static final int COLOR_AMBER = 0xFFCBA23A;   // amber accent
    private static final int COLOR_TEXT = 0xFFE8E8E8;
    private static final int COLOR_LOW = 0xFFD24B3A;
    private static final int COLOR_BAR_BG = 0xFF20242A;
    private static final int COLOR_BAR = 0xFF6FC36A;     // signal green fill

    private GunHudOverlay() {}

    public static void register() {
        HudRenderCallback.EVENT.register(GunHudOverlay::render);
    }

    private static void renderScopeOverlay(class_332 gui) {
        int w = gui.method_51421(); int h = gui.method_51443();
        // This is the largest centred square. On a 480x270 GUI, d is 270, x is 105 and y is 0, so
        // only side bars get drawn.
        int d = Math.min(w, h); int x = (w - d) / 2; int y = (h - d) / 2;
        // The full 512x512 texture is scaled into the d-by-d square.
        gui.method_25293(SCOPE_OVERLAY, x, y, d, d, 0f, 0f, 512, 512, 512, 512);
        int black = 0xFF000000;
        if (x > 0) { gui.method_25294(0, 0, x, h, black); gui.method_25294(w - x, 0, w, h, black); }
        if (y > 0) { gui.method_25294(0, 0, w, y, black); gui.method_25294(0, h - y, w, h, black); }
    }

    private static final class_2960 SCOPE_OVERLAY =
            class_2960.method_60655("gun_legion", "textures/gui/scope_overlay.png");

    private static void render(class_332 gui, class_9779 delta) {
        class_310 mc = class_310.method_1551();
        class_1657 player = mc.field_1724;
        // Nothing is drawn, not even the scope, until both a player and a world exist.
        if (player == null || mc.field_1687 == null || mc.field_1690.field_1842) return;


        class_1799 stack = player.method_6047();
        // Only the main-hand stack is checked, so an off-hand gun shows no HUD.
        if (!(stack.method_7909() instanceof AbstractGunItem gun)) return;

        // Scoped guns: full-screen scope overlay once mostly aimed in, black bars on the sides.
        if (gun.scopeMag(stack) > 1.01f && GunClientState.aimProgress > 0.5f) renderScopeOverlay(gui);

        // The scope is drawn before the ammo panel, so the panel stays visible on top of it.
        long gameTime = mc.field_1687.method_8510();
        int loaded = gun.getLoadedAmmo(stack);
        int mag = gun.effectiveMagSize(stack);
        int reserve = gun.countReserve(player);
        boolean reloading = gun.isReloading(stack, gameTime);

        class_327 font = mc.field_1772;
        int sw = gui.method_51421();
        int sh = gui.method_51443();

        int panelW = 96;
        int panelH = 34;
        int x = sw - panelW - 4;
        // The panel is anchored to the bottom-right corner with a 4-px margin.
        int y = sh - panelH - 4;

        // Panel + frame (flat fills).
        gui.method_25294(x, y, x + panelW, y + panelH, COLOR_PANEL);
        gui.method_25294(x, y, x + panelW, y + 1, COLOR_FRAME); // top
        gui.method_25294(x, y + panelH - 1, x + panelW, y + panelH, COLOR_FRAME); // bottom
        gui.method_25294(x, y, x + 1, y + panelH, COLOR_FRAME); // left
        gui.method_25294(x + panelW - 1, y, x + panelW, y + panelH, COLOR_FRAME); // right
        gui.method_51433(font, "AMMO", x + 6, y + 5, COLOR_AMBER, false);

        // Big loaded/mag readout; turns red when low.
        int ammoColor = loaded <= Math.max(1, mag / 5) ? COLOR_LOW : COLOR_TEXT;
        String main = loaded + " / " + mag;
        gui.method_51433(font, main, x + 6, y + 15, ammoColor, false);

        // Reserve, on the right of the big readout.
        String resv = "RESV " + reserve;
        int rw = font.method_1727(resv);
        gui.method_51433(font, resv, x + panelW - 6 - rw, y + 15, COLOR_TEXT, false);

        // Bottom bar: reload progress while reloading, otherwise loaded fraction.
        int barX = x + 6;
        int barY = y + panelH - 7;
        int barW = panelW - 12;
        gui.method_25294(barX, barY, barX + barW, barY + 3, COLOR_BAR_BG);
        if (reloading) {
            // Progress is used as-is without clamping, so the bar length follows whatever the gun
            // returns.
            float p = gun.getReloadProgress(stack, gameTime, player);
            gui.method_25294(barX, barY, barX + (int) (barW * p), barY + 3, COLOR_AMBER);
        } else {
            // The fill is truncated. For example, 12 of 30 rounds in the 84-px bar fills 33 px.
            int fill = (int) (barW * ((float) loaded / mag));
            gui.method_25294(barX, barY, barX + fill, barY + 3, COLOR_BAR);
        }
    }
}
