package com.elnovik.client.render;

import com.elnovik.block.entity.MissileTurretBlockEntity;

import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5614;

/**
 * Missile artillery: a turret that fires missiles from a pod of tubes.
 * On each launch the tube given by the transferred {@code lastTube} index
 * animates: it slides out the muzzle while a fresh copy slides back into place
 * from behind, so the pod visibly reloads one tube at a time. Tube models are
 * baked at the turret origin and posed each frame here.
 */
public class MissileTurretRenderer extends TurretRenderer<MissileTurretBlockEntity> {

    public static final class_2960 YAW    = rl("block/missile_turret_yaw");
    public static final class_2960 CRADLE = rl("block/missile_turret_cradle");
    public static final class_2960 EYE    = rl("block/missile_turret_eye");
    public static final class_2960[] TUBE = {
            rl("block/missile_turret_tube0"), rl("block/missile_turret_tube1"),
            rl("block/missile_turret_tube2"), rl("block/missile_turret_tube3"),
    };

    /** How far a tube slides forward on launch (block units). */
    private static final float LAUNCH_DIST = 1.6f;
    /** How far behind its rest position the reloading tube starts its slide back. */
    private static final float RELOAD_SLIDE = 0.32f;
    /** Launch timer value below which the reloading tube appears. */
    private static final float RELOAD_START = 0.6f;

    public MissileTurretRenderer(class_5614.class_5615 ctx) {
        super(ctx);
        yawModel = YAW; cradleModel = CRADLE; eyeModel = EYE;
        pitchY = MissileTurretBlockEntity.HEAD_Y;   // barrel pivot — rotate about the bar (y≈15)
        beam = false; maxRecoil = 0.14f;   // no beam; a touch of kick on launch
        setEye(11, 12.5f, MissileTurretBlockEntity.SCALE);   // eye on the raised front cross-bar
    }

    @Override
    protected void renderMoving(MissileTurretBlockEntity be, class_4587 ms, class_4588 vc,
                                class_2680 state, int light, int overlay, class_1937 level, float deltaTicks) {
        int n = MissileTurretBlockEntity.TUBES;

        // A new launch since the last frame → animate the tube that fired.
        if (be.lastFireTime() != be.clientSeenFireTime) {
            // While this is still Long.MIN_VALUE, the fire time is only recorded, so a launch from
            // before the client first saw the turret does not animate.
            if (be.clientSeenFireTime != Long.MIN_VALUE) {
                int t = be.lastTube();
                // An out-of-range tube index is ignored rather than indexing past clientLaunch.
                if (t >= 0 && t < n) be.clientLaunch[t] = 1f;
            }
            be.clientSeenFireTime = be.lastFireTime();
        }
        // Decay the per-tube launch timers each frame.
        for (int i = 0; i < n; i++) if (be.clientLaunch[i] > 0.001f) be.clientLaunch[i] *= 0.80f;

        for (int i = 0; i < n; i++) {
            float L = be.clientLaunch[i];               // 1 = just launched, → 0 reloaded
            // A timer at or below 0.02 counts as reloaded, and the tube is drawn once at rest.
            if (L <= 0.02f) { drawModel(ms, vc, state, TUBE[i], light, overlay); continue; }
            // launch out, eased in
            float p = 1f - L;
            // Squared easing starts slow. At L = 0.5, p = 0.5, so the slide is 0.25 × 1.6 = 0.4.
            float slide = p * p * LAUNCH_DIST;
            ms.method_22903();
            ms.method_46416(slide, 0f, 0f);             // out the muzzle (+x muzzle axis)
            drawModel(ms, vc, state, TUBE[i], light, overlay);
            ms.method_22909();
            // the reloading tube slides back into place from behind
            float r = (RELOAD_START - L) / RELOAD_START;
            if (r > 0f) {
                float back = (1f - class_3532.method_15363(r, 0f, 1f)) * RELOAD_SLIDE;
                ms.method_22903();
                ms.method_46416(-back, 0f, 0f);
                // During a reload the same tube model is drawn twice: once leaving and once
                // returning.
                drawModel(ms, vc, state, TUBE[i], light, overlay);
                ms.method_22909();
            }
        }
    }

    private static class_2960 rl(String path) { return class_2960.method_60655("gun_legion", path); }
}
