/*
 * Draws a proximity mine block entity each frame from three parts: a scanner model spun about the
 * vertical axis, four petal models hinged around the rim that fold open, and a glowing orb made of
 * crossed coloured quads. The mine state (0, 1 or 2) sets the scanner speed, the petal target, and
 * the orb's colour and pulse. The eased opening and the scanner angle are written back into the
 * entity's client fields, so they carry over between frames. Each part is drawn between its own
 * push and pop of the matrix stack, so no transform leaks into the next part.
 */
package com.elnovik.client.render;

import com.elnovik.block.entity.ProximityMineBlockEntity;

import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4722;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Matrix4f;

/*
 * Renderer da mina de proximidade.
 *
 *   estado 0: pétalas fechadas, scanner parado, orbe branca fraca
 *   estado 1: pétalas abrem, scanner gira 3.2°/t, pulso ciano
 *   estado 2: scanner gira 24°/t, pétalas tremem, pulso vermelho acelerando
 */
public class ProximityMineRenderer implements class_827<ProximityMineBlockEntity> {

    public static final class_2960 PETAL = rl("block/proximity_mine_petal");
    public static final class_2960 SCANNER = rl("block/proximity_mine_scanner");

    /**
     * Height of the petal hinges above the block floor.
     */
    private static final float HINGE_Y = 0.35625f;
    /**
     * Horizontal distance from the block centre out to each petal hinge.
     */
    private static final float RIM = 0.375f;
    /** Ângulo máximo de abertura das pétalas. */
    private static final float OPEN_ANGLE = 66f;

    public ProximityMineRenderer(class_5614.class_5615 ctx) {}

    @Override
    public void method_3569(ProximityMineBlockEntity be, float pt, class_4587 ms,
                        class_4597 buffer, int light, int overlay) {
        class_310 mc = class_310.method_1551();
        int state = be.mineState();
        // Game time plus the partial tick keeps the pulses smooth between ticks; with no level,
        // time is just the partial tick.
        float time = (be.method_10997() != null ? be.method_10997().method_8510() : 0) + pt;

        float targetOpen = state >= 1 ? 1f : 0f;
        // Closes 18% of the remaining gap on each frame, so opening from 0 gives 0.18, then
        // 0.3276, and so on.
        be.clientOpen += (targetOpen - be.clientOpen) * 0.18f;

        float scanSpeed = 0f;
        if (state == 2) scanSpeed = 24f;
        else if (state == 1) scanSpeed = 3.2f;
        // The % keeps the angle inside 0..360, since the speed and the stored yaw never go
        // negative.
        be.clientScannerYaw = (be.clientScannerYaw + scanSpeed * mc.method_60646().method_60638()) % 360f;

        class_2680 blockState = be.method_11010();
        class_1087 petalModel = mc.method_1554().getModel(PETAL);
        class_1087 scannerModel = mc.method_1554().getModel(SCANNER);
        class_4588 cons = buffer.getBuffer(class_4722.method_24074());

        // Scanner no pivô
        ms.method_22903();
        // Taken with the inner translate, the net transform puts the model origin at (0.5, 0.3125,
        // 0.5), rotated by the scanner yaw.
        ms.method_22904(0.5, 0.3125, 0.5);
        ms.method_22907(class_7833.field_40716.rotationDegrees(be.clientScannerYaw));
        ms.method_22904(-0.5, 0, -0.5);
        ms.method_22903();
        ms.method_22904(0.5, 0, 0.5);
        draw(mc, ms, cons, blockState, scannerModel, light, overlay);
        ms.method_22909();
        ms.method_22909();

        // Pétalas: abrem até OPEN_ANGLE conforme clientOpen.
        float openDeg = OPEN_ANGLE * class_3532.method_15363(be.clientOpen, 0, 1);
        // Only in state 2 the petals shake by up to ±4° around their opening angle.
        float wobble = state == 2 ? class_3532.method_15374(time * 1.5f) * 4f : 0f;
        for (int i = 0; i < 4; i++) {
            ms.method_22903();
            ms.method_22904(0.5, HINGE_Y, 0.5);
            // Each petal turns i×90° about Y, moves out to its hinge at -RIM on Z, then tilts
            // about X, so in state 2 a fully open petal swings between 62° and 70°.
            ms.method_22907(class_7833.field_40716.rotationDegrees(i * 90f));
            ms.method_22904(0, 0, -RIM);
            ms.method_22907(class_7833.field_40714.rotationDegrees(-(openDeg + wobble)));
            draw(mc, ms, cons, blockState, petalModel, light, overlay);
            ms.method_22909();
        }

        // === FX central ===
        float brightness;
        int colR, colG, colB;
        // The orb fades with the petal opening; state 0 forces this to 1 so a closed mine still
        // glows.
        float bandActive = class_3532.method_15363(be.clientOpen, 0, 1);

        if (state == 2) {
            // Vermelha, pulso cada vez mais rápido
            float elapsed = time - be.triggeredAt();
            // The pulse rate rises with the time since triggering: 0.6 at trigger, 2.6 after 20
            // ticks.
            float respirate = 0.6f + elapsed * 0.1f;
            // Brightness stays between 0.4 and 1.0.
            brightness = 0.4f + 0.6f * (0.5f + 0.5f * class_3532.method_15374(elapsed * respirate));
            colR = 255; colG = 45; colB = 40;
        } else if (state == 1) {
            // Ciano + pulso
            brightness = 0.5f + 0.35f * (0.5f + 0.5f * class_3532.method_15374(time * 0.12f));
            // Brightness here stays between 0.5 and 0.85.
            colR = 105; colG = 235; colB = 255;
        } else {
            // Branca fraca + pulso
            float pulse = class_3532.method_15374(time * 0.3f);
            // Brightness stays between 0.25 and 0.45.
            brightness = 0.25f + 0.2f * (0.5f + 0.5f * pulse);
            colR = 210; colG = 235; colB = 245;
            bandActive = 1f;
        }

        // Orb half-size ranges from 0.09 to 0.14 with brightness.
        float baseSize = 0.09f + 0.05f * brightness;
        // At brightness 1, alpha is 210 when fully open and 73 when bandActive is 0.
        int alpha = (int) (class_3532.method_15363(brightness, 0f, 1f) * 210f * (0.35f + 0.65f * bandActive));

        ms.method_22903();
        // Centro da orbe, acima das pétalas.
        ms.method_22904(0.5, 0.48250000000000004, 0.5);
        Matrix4f mat = ms.method_23760().method_23761();

        orb(buffer, mat, baseSize, colR, colG, colB, alpha);
        // A white core at half size sits inside the coloured orb.
        orb(buffer, mat, baseSize * 0.5f, 255, 255, 255, alpha);

        ms.method_22909();
    }

    private void draw(class_310 mc, class_4587 ms, class_4588 cons,
                       class_2680 blockState, class_1087 model, int light, int overlay) {
        // A missing model simply skips that part.
        if (model == null) return;
        mc.method_1541().method_3350().method_3367(
                ms.method_23760(), cons, blockState, model,
                1f, 1f, 1f, light, overlay);
    }

    private void orb(class_4597 buffer, Matrix4f mat,
                        float s, int r, int g, int b, int a) {
        class_4588 oc = buffer.getBuffer(class_1921.method_23593());
        // 3 planos ortogonais (cruz x/y/z) = orbe visível.
        quad(oc, mat, -s, -s, 0, s, -s, 0, s, s, 0, -s, s, 0, r, g, b, a);
        // Together with the previous quad, this gives three crossed planes (XY, XZ, YZ), so the
        // orb reads from any angle.
        quad(oc, mat, -s, 0, -s, s, 0, -s, s, 0, s, -s, 0, s, r, g, b, a);
        quad(oc, mat, 0, -s, -s, 0, s, -s, 0, s, s, 0, -s, s, r, g, b, a);
    }

    private void quad(class_4588 vc, Matrix4f m,
                       float x0, float y0, float z0, float x1, float y1, float z1,
                       float x2, float y2, float z2, float x3, float y3, float z3,
                       int r, int g, int b, int a) {
        // Each vertex gets a position and a colour only.
        vc.method_22918(m, x0, y0, z0).method_1336(r, g, b, a);
        vc.method_22918(m, x1, y1, z1).method_1336(r, g, b, a);
        vc.method_22918(m, x2, y2, z2).method_1336(r, g, b, a);
        vc.method_22918(m, x3, y3, z3).method_1336(r, g, b, a);
    }

    @Override
    public boolean method_3563(ProximityMineBlockEntity be) { return false; }

    private static class_2960 rl(String path) {
        // Every resource id here uses the gun_legion namespace.
        return class_2960.method_60655("gun_legion", path);
    }
}
