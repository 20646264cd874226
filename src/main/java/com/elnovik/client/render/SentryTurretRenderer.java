package com.elnovik.client.render;

import com.elnovik.block.SentryTurretBlock;
import com.elnovik.block.entity.SentryTurretBlockEntity;

import net.minecraft.class_1087;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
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

/**
 * Renderer da torreta, desenhada por PEÇAS (um modelo cada):
 *   - YAW: gira no eixo Y seguindo clientYaw.
 *   - CRADLE: herda o yaw e inclina no pitch (clientPitch) em torno de PITCH_Y.
 *   - EYE: pulsa em escala, fullbright; mais rápido/forte com alvo travado.
 *   - BARREL_L/R: recuo por tiro, um de cada vez, decaindo a cada frame.
 */
public class SentryTurretRenderer implements class_827<SentryTurretBlockEntity> {

    public static final class_2960 YAW    = class_2960.method_60655("gun_legion", "block/sentry_yaw");
    public static final class_2960 CRADLE = class_2960.method_60655("gun_legion", "block/sentry_cradle");
    public static final class_2960 EYE    = class_2960.method_60655("gun_legion", "block/sentry_eye");
    /** Os dois canos, cada um com recuo próprio por tiro. */
    public static final class_2960 BARREL_L = class_2960.method_60655("gun_legion", "block/sentry_barrel_l");
    public static final class_2960 BARREL_R = class_2960.method_60655("gun_legion", "block/sentry_barrel_r");

    private static final float S = 1.7f;
    /** Altura do eixo de pitch. */
    private static final float PITCH_Y = 1.0625f;
    private static final float MAX_RECOIL = 0.15f;
    /** Centro do olho (pivô da escala do pulso). */
    private static final float EYE_CX = 0.87187505f;
    private static final float EYE_CY = 1.1740626f;
    private static final float EYE_CZ = 0.5f;

    public SentryTurretRenderer(class_5614.class_5615 ctx) {}

    @Override
    public int method_33893() { return 96; }

    @Override
    public void method_3569(SentryTurretBlockEntity be, float pt, class_4587 ms,
                        class_4597 buffer, int light, int overlay) {
        class_310 mc = class_310.method_1551();
        class_1937 level = be.method_10997();
        if (level == null) return;

        class_2680 state = be.method_11010();
        // States without FACING fall back to 0° as the sweep centre.
        float baseYaw = state.method_28498(SentryTurretBlock.FACING)
                ? state.method_11654(SentryTurretBlock.FACING).method_10144() : 0f;

        // Aim and recoil advance once per rendered frame, before drawing, so every part uses the
        // same values.
        updateAim(be, level, baseYaw, pt);
        updateRecoil(be);

        class_1087 yawM      = mc.method_1554().getModel(YAW);
        class_1087 cradleM   = mc.method_1554().getModel(CRADLE);
        class_1087 eyeM      = mc.method_1554().getModel(EYE);
        class_1087 barrelML  = mc.method_1554().getModel(BARREL_L);
        class_1087 barrelMR  = mc.method_1554().getModel(BARREL_R);
        class_4588 cons = buffer.getBuffer(class_4722.method_24074());

        // Base: só yaw (sem recoil/pitch).
        ms.method_22903();
        ms.method_22904(0.5, 0, 0.5);
        // A target along +X gives desiredYaw 0 - 90 = -90 and no turn here, so the models face +X
        // by default; that is also why barrels recoil along -X.
        ms.method_22907(class_7833.field_40716.rotationDegrees(-(be.clientYaw + 90f)));
        ms.method_22904(-0.5, 0, -0.5);
        draw(mc, ms, cons, state, yawM, light, overlay);

        // Canhão: yaw + pitch (compartilhado pelo olho e pelos dois barrels).
        ms.method_22903();
        // The pitch pivot sits at PITCH_Y, the same height updateAim measures from, so barrels
        // line up with the target's eye.
        ms.method_22904(0.5, PITCH_Y, 0.5);
        ms.method_22907(class_7833.field_40718.rotationDegrees(-be.clientPitch));
        ms.method_22904(-0.5, -PITCH_Y, -0.5);
        draw(mc, ms, cons, state, cradleM, light, overlay);

        long gt = level.method_8510();
        float btime = gt + pt;
        // Locked: 14% scale swing at 0.55 rad per tick; otherwise 6% at 0.16.
        float beatAmp = be.locked() ? 0.14f : 0.06f;
        float beatSpeed = be.locked() ? 0.55f : 0.16f;
        float beat = 1f + beatAmp * (float) Math.sin(btime * beatSpeed);
        ms.method_22903();
        ms.method_46416(EYE_CX, EYE_CY, EYE_CZ);
        ms.method_22905(beat, beat, beat);
        ms.method_46416(-EYE_CX, -EYE_CY, -EYE_CZ);
        // 0xF000F0 is full block and sky light, so the eye stays lit in the dark.
        draw(mc, ms, cons, state, eyeM, 0xF000F0, overlay);
        ms.method_22909();

        // Canos: recuo ao longo de -X local.
        ms.method_22903();
        // At most MAX_RECOIL = 0.15 block when recoil is 1; inside the pitch transform, so it
        // follows the barrel's aim.
        ms.method_22904(-be.clientRecoilL * MAX_RECOIL, 0, 0);
        draw(mc, ms, cons, state, barrelML, light, overlay);
        ms.method_22909();
        ms.method_22903();
        ms.method_22904(-be.clientRecoilR * MAX_RECOIL, 0, 0);
        draw(mc, ms, cons, state, barrelMR, light, overlay);
        ms.method_22909();

        // These pops close the pitch push, then the yaw push, both left open above.
        ms.method_22909(); // pitch
        ms.method_22909(); // yaw
    }

    private static void draw(class_310 mc, class_4587 ms, class_4588 cons,
                              class_2680 state, class_1087 model, int light, int overlay) {
        if (model == null) return;
        mc.method_1541().method_3350().method_3367(
                ms.method_23760(), cons, state, model, 1f, 1f, 1f, light, overlay);
    }

    /** Mira no olho do alvo vivo ou faz varredura ociosa; depois suaviza yaw e pitch. */
    private static void updateAim(SentryTurretBlockEntity be, class_1937 level,
                                   float baseYaw, float pt) {
        // A negative targetId means no target; an id that no longer resolves to a living entity
        // also falls back to the sweep.
        class_1297 target = be.targetId() >= 0 ? level.method_8469(be.targetId()) : null;
        float desiredYaw;
        float desiredPitch;
        if (target instanceof class_1309 living && living.method_5805()) {
            class_243 base = class_243.method_24953(be.method_11016()).method_1031(0, PITCH_Y, 0);
            class_243 eye = living.method_5836(pt);
            double dx = eye.field_1352 - base.field_1352;
            double dy = eye.field_1351 - base.field_1351;
            double dz = eye.field_1350 - base.field_1350;
            double horiz = Math.sqrt(dx * dx + dz * dz);
            desiredYaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90f;
            // Negative pitch aims up: an eye 1 block up and 1 across gives -45°. The clamp allows
            // 80° up and 60° down.
            desiredPitch = class_3532.method_15363((float) -(class_3532.method_15349(dy, horiz) * (180.0 / Math.PI)),
                    -80f, 60f);
        } else {
            // Sem alvo: varredura lenta em torno do facing.
            double t = (level.method_8510() + pt) * 0.03;
            // Idle sweep of 42° either side of the facing, period about 209 ticks (2π / 0.03);
            // pitch stays between -7° and -1°.
            desiredYaw = baseYaw + 42f * (float) Math.sin(t);
            desiredPitch = -4f + 3f * (float) Math.sin(t * 1.7);
        }
        // The first frame snaps straight to the aim so the turret does not swing in from 0°.
        if (!be.clientInit) {
            be.clientYaw = desiredYaw;
            be.clientPitch = desiredPitch;
            be.clientInit = true;
        }
        // Wrapping takes the short way round: from 170° toward -170° the gap is 20°, so this frame
        // moves +6°. Each frame closes 30% of the gap.
        be.clientYaw += class_3532.method_15393(desiredYaw - be.clientYaw) * 0.30f;
        be.clientPitch += class_3532.method_15393(desiredPitch - be.clientPitch) * 0.30f;
    }

    /** Dispara o recuo do cano que atirou quando lastFireTime muda; depois decai os dois. */
    private static void updateRecoil(SentryTurretBlockEntity be) {
        if (be.lastFireTime() != be.clientSeenFire) {
            // Primeira leitura (clientSeenFire ainda MIN_VALUE) só sincroniza, sem recuo.
            if (be.clientSeenFire != Long.MIN_VALUE) {
                // lastBarrel 1 kicks the right barrel; any other value kicks the left.
                if (be.lastBarrel() == 1) be.clientRecoilR = 1f;
                else be.clientRecoilL = 1f;
            }
            be.clientSeenFire = be.lastFireTime();
        }
        // Each frame keeps 78%; from 1 it falls below 0.02 after 16 frames and is then set to 0.
        be.clientRecoilL *= 0.78f;
        be.clientRecoilR *= 0.78f;
        if (be.clientRecoilL < 0.02f) be.clientRecoilL = 0f;
        if (be.clientRecoilR < 0.02f) be.clientRecoilR = 0f;
    }
}
