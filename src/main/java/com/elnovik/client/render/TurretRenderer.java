package com.elnovik.client.render;

import com.elnovik.block.AbstractTurretBlock;
import com.elnovik.block.entity.AbstractTurretBlockEntity;

import net.minecraft.class_1087;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4722;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Matrix4f;

/**
 * Base for the swiveling defense turrets — the shared "yaw model + cradle model + glow-eye
 * model" pipeline. It eases the yaw/pitch aim toward the current target (sweeping slowly
 * when there is none), kicks a muzzle recoil on each shot, breathes the emissive eye, and
 * draws each part through the solid layer.
 *
 * To add a new turret: subclass this, call {@link #setEye} in the constructor with its own
 * pixel coordinates (the eye is scaled toward the cube centre by its per-model shrink), set
 * any optional fields (beam, pitchY, maxRecoil), and implement {@link #renderMoving} for
 * turret-specific moving geometry.
 */
public abstract class TurretRenderer<T extends AbstractTurretBlockEntity> implements class_827<T> {

    // ── Per-turret configuration (set in the subclass constructor) ──
    protected class_2960 yawModel, cradleModel, eyeModel;
    protected float pitchY;                 // pivot height for pitch (middle of the swivel body)
    protected float eyeCx, eyeCy, eyeCz;    // eye centre, also the pivot of its pulse scaling

    protected boolean beam = false;         // draw a hitscan beam to the target
    protected int beamColorR = 105, beamColorG = 235, beamColorB = 255;   // beam colour
    protected float maxRecoil = 0.14f;      // back-kick on a shot (blocks)

    public TurretRenderer(class_5614.class_5615 ctx) { }

    /** Scale a model's pixel coords toward the cube centre to get the eye centre, and record
     *  the eye pivot. (buildX, buildY are the eye's centre in the model file's pixel space;
     *  {@code scale} is the model's shrink factor.) */
    protected void setEye(float buildX, float buildY, float scale) {
        // Pixel coords are scaled toward x=8 and y=0, so the eye follows the shrunk model. For
        // example, buildX=12, buildY=10, scale=0.5 gives eyeCx=10/16=0.625 and eyeCy=5/16=0.3125.
        // z is always the block centre.
        eyeCx = (8f + (buildX - 8f) * scale) / 16f;
        eyeCy = (buildY * scale) / 16f;
        eyeCz = 0.5f;
    }

    @Override
    public void method_3569(T be, float pt, class_4587 ps, class_4597 buffer, int light, int overlay) {
        class_310 mc = class_310.method_1551();
        class_1937 level = be.method_10997();
        if (level == null) return;
        class_2680 state = be.method_11010();
        float facingYaw = state.method_28498(AbstractTurretBlock.FACING)
                ? state.method_11654(AbstractTurretBlock.FACING).method_10144() : 0f;

        updateAim(be, level, facingYaw, pt);
        updateFx(be);

        // Fetch sub-models once and reuse them across the three drawn parts.
        class_1087 yawM = mc.method_1554().getModel(yawModel);
        class_1087 cradleM = mc.method_1554().getModel(cradleModel);
        class_1087 eyeM = mc.method_1554().getModel(eyeModel);
        class_4588 vc = buffer.getBuffer(class_4722.method_24074());

        // ── Yaw (whole body turns together) ──
        ps.method_22903();
        ps.method_22904(0.5, 0.0, 0.5);
        ps.method_22907(class_7833.field_40716.rotationDegrees(-(be.clientYaw + 90f)));
        ps.method_22904(-0.5, -0.0, -0.5);
        renderModel(mc, ps, vc, state, yawM, light, overlay);

        // ── Pitch (cradle sub-part elevates about its horizontal bearing) ──
        ps.method_22903();
        ps.method_22904(0.5, pitchY, 0.5);
        ps.method_22907(class_7833.field_40718.rotationDegrees(-be.clientPitch));
        ps.method_22904(-0.5, -pitchY, -0.5);

        // ── Recoil (muzzle kick on each shot; mode-specific back-kick distance) ──
        ps.method_22903();
        // clientFireFx stays in [0,1], so the kick is at most maxRecoil blocks along the turret's
        // local -X. This is pushed inside pitch, so the cradle recoils along its aimed axis.
        ps.method_22904(-be.clientFireFx * maxRecoil, 0, 0);
        renderModel(mc, ps, vc, state, cradleM, light, overlay);
        // Recoil is popped before renderMoving and the eye, so only the cradle model kicks back.
        ps.method_22909();
        renderMoving(be, ps, vc, state, light, overlay, level, pt);   // turret-specific moving parts

        // ── Glow eye — its own breathing + locked pulse about its centre; full brightness
        // regardless of world light. ──
        long time = level.method_8510();
        float phase = time + pt;
        float amp = be.locked() ? 0.16f : 0.06f;
        float speed = be.locked() ? 0.6f : 0.16f;
        // Unlocked, the eye scales 0.94–1.06; locked, 0.84–1.16. A fresh shot adds up to 0.15
        // more.
        float pulse = 1.0f + amp * (float) Math.sin(phase * speed) + be.clientFireFx * 0.15f;
        ps.method_22903();
        ps.method_46416(eyeCx, eyeCy, eyeCz);
        ps.method_22905(pulse, pulse, pulse);
        ps.method_46416(-eyeCx, -eyeCy, -eyeCz);
        // 0xF000F0 packs full block and sky light, so the eye ignores world lighting.
        renderModel(mc, ps, vc, state, eyeM, 0xF000F0, overlay);
        ps.method_22909();
        // Three pushes (yaw, pitch, recoil) must match three pops; the eye's own push was already
        // popped.
        ps.method_22909();   // pop pitch
        ps.method_22909();   // pop yaw

        // The beam is drawn after every pop because it uses block-origin coordinates, not the
        // swivelled frame.
        if (beam) renderBeam(be, level, ps, buffer, pt);
    }

    // ── Hitscan beam from the muzzle to the target ──
    private static final class_2960 BEAM_TEX = class_2960.method_60655("gun_legion", "textures/entity/rifle_bullet.png");
    private void renderBeam(T be, class_1937 level, class_4587 ps, class_4597 buffer, float pt) {
        if (!be.locked() || be.rounds() <= 0) return;
        // Limits the beam to 5 ticks after the last shot.
        if (level.method_8510() - be.lastFireTime() > 5) return;   // only shortly after a shot
        class_1297 tgt = be.targetId() >= 0 ? level.method_8469(be.targetId()) : null;
        if (!(tgt instanceof class_1309 le) || !le.method_5805()) return;

        class_243 bp = class_243.method_24954(be.method_11016());
        class_243 base = be.headBase();
        class_243 target = le.method_5829().method_1005();
        class_243 dir = target.method_1020(base).method_1029();
        class_243 start = base.method_1019(dir.method_1021(0.55)).method_1020(bp);   // muzzle out at the barrel tip
        // Subtracting the block origin puts both ends in the same block-relative space as the pose
        // stack.
        class_243 end = target.method_1020(bp);

        class_243 axis = end.method_1020(start);
        double len = axis.method_1033();
        // Guards the divide on the next line against a near-zero length.
        if (len < 1.0e-3) return;
        class_243 d = axis.method_1021(1.0 / len);
        // The helper axis must not be near-parallel to d, or the cross product would collapse. X
        // is used when the beam is close to vertical.
        class_243 up = Math.abs(d.field_1351) > 0.9 ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        class_243 p1 = d.method_1036(up).method_1029();
        // p1 and p2 are perpendicular to the beam and to each other. The two crossed quads keep
        // the beam visible from any side.
        class_243 p2 = d.method_1036(p1).method_1029();
        // Half-width shimmers between 0.06 and 0.10 blocks.
        float hw = 0.08f + 0.02f * (float) Math.sin((level.method_8510() + pt) * 0.8);   // subtle shimmer

        class_4588 vc = buffer.getBuffer(class_1921.method_42600(BEAM_TEX));
        Matrix4f mat = ps.method_23760().method_23761();
        beamQuad(vc, mat, start, end, p1, hw);
        beamQuad(vc, mat, start, end, p2, hw);
        // The core reuses p1 only, at 40% width, drawn over the coloured quads.
        beamQuad(vc, mat, start, end, p1, hw * 0.4f, 255, 255, 255);   // brighter white core
    }
    private void beamQuad(class_4588 vc, Matrix4f mat, class_243 s, class_243 e, class_243 perp, float hw) {
        beamQuad(vc, mat, s, e, perp, hw, beamColorR, beamColorG, beamColorB);
    }
    private void beamQuad(class_4588 vc, Matrix4f mat, class_243 s, class_243 e, class_243 perp, float hw,
                          int r, int g, int b) {
        class_243 sp = s.method_1019(perp.method_1021(hw)), sm = s.method_1020(perp.method_1021(hw));
        class_243 ep = e.method_1019(perp.method_1021(hw)), em = e.method_1020(perp.method_1021(hw));
        beamVertex(vc, mat, sm, 0, 0, r, g, b);
        beamVertex(vc, mat, em, 1, 0, r, g, b);
        beamVertex(vc, mat, ep, 1, 1, r, g, b);
        beamVertex(vc, mat, sp, 0, 1, r, g, b);
    }
    private void beamVertex(class_4588 vc, Matrix4f mat, class_243 p, float u, float v, int r, int g, int b) {
        vc.method_22918(mat, (float) p.field_1352, (float) p.field_1351, (float) p.field_1350).method_1336(r, g, b, 230)
          .method_22913(u, v).method_22922(class_4608.field_21444).method_60803(0xF000F0)
          .method_22914(0, 1, 0);
    }

    /** Draw one sub-model with the shared solid render layer. */
    private static void renderModel(class_310 mc, class_4587 ps, class_4588 vc,
                             class_2680 state, class_1087 model, int light, int overlay) {
        if (model == null) return;   // no sub-model — skip rather than crash
        mc.method_1541().method_3350()
                .method_3367(ps.method_23760(), vc, state, model, 1f, 1f, 1f, light, overlay);
    }

    /**
     * Turret-specific moving geometry animated each frame. The base has already pushed the
     * yaw/pitch transforms — draw blades, glow arcs, etc. about the pivot. {@code vc} is the
     * shared solid layer; use {@link #drawModel} for a sub-model.
     */
    protected void renderMoving(T be, class_4587 ps, class_4588 vc, class_2680 state,
                                int light, int overlay, class_1937 level, float pt) { }

    /** Reusable helper for {@link #renderMoving}: draw a sub-model through the shared layer. */
    protected void drawModel(class_4587 ps, class_4588 vc, class_2680 state, class_2960 id,
                             int light, int overlay) {
        class_310 mc = class_310.method_1551();
        renderModel(mc, ps, vc, state, mc.method_1554().getModel(id), light, overlay);
    }

    // ── Aim smoothing (drives clientYaw/clientPitch) ──
    private void updateAim(T be, class_1937 level, float facingYaw, float pt) {
        class_1297 tgt = be.targetId() >= 0 ? level.method_8469(be.targetId()) : null;
        final float desiredYaw, desiredPitch;
        if (tgt instanceof class_1309 le && le.method_5805()) {
            class_243 base = class_243.method_24955(be.method_11016()).method_1031(0, pitchY, 0);
            class_243 eye = le.method_5836(pt);
            double dx = eye.field_1352 - base.field_1352, dy = eye.field_1351 - base.field_1351, dz = eye.field_1350 - base.field_1350;
            double horiz = Math.sqrt(dx * dx + dz * dz);
            // Subtracting 90° lines atan2's angle up with the -(clientYaw + 90) rotation used when
            // drawing.
            desiredYaw = (float)(class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90f;
            desiredPitch = class_3532.method_15363(
                    (float)-(class_3532.method_15349(dy, horiz) * (180.0 / Math.PI)), -80f, 60f);
        } else {
            // Idle: sweep a slow watch so the turret looks alive rather than statued.
            double t = (level.method_8510() + pt) * 0.03;
            // t advances 0.03 per tick, so one sweep of ±42° about the facing takes about 209
            // ticks.
            desiredYaw = facingYaw + 42f * (float) Math.sin(t);
            desiredPitch = -4.0f + 3.0f * (float) Math.sin(t * 1.7);
        }

        // Seed on first sight so it doesn't swing in from odd angles.
        if (!be.clientInit) {
            be.clientYaw = desiredYaw;
            be.clientPitch = desiredPitch;
            be.clientInit = true;
        }
        // Ease toward the target each frame, wrapping yaw the short way.
        final float k = 0.30f;
        // The gap closes by 30% per rendered frame, not per tick, so easing runs faster at higher
        // frame rates. A 100° gap shrinks to about 2.8° after ten frames.
        be.clientYaw += class_3532.method_15393(desiredYaw - be.clientYaw) * k;
        be.clientPitch += class_3532.method_15393(desiredPitch - be.clientPitch) * k;
    }

    /** Spend a full unit of recoil whenever a new shot is seen (via the BE's lastFireTime),
     *  then decay it. */
    private void updateFx(T be) {
        if (be.lastFireTime() != be.clientSeenFire) {
            // While clientSeenFire is still Long.MIN_VALUE, the first seen fire time is only
            // recorded. A shot fired before this renderer saw the turret therefore causes no kick.
            if (be.clientSeenFire != Long.MIN_VALUE) be.clientFireFx = 1.0f;
            be.clientSeenFire = be.lastFireTime();
        }
        // Decay runs before drawing, so even the shot frame draws 0.82 (or 0.60 with a beam).
        // Starting from 1.0, it snaps to zero after about 20 frames (or 8).
        be.clientFireFx *= beam ? 0.60f : 0.82f;
        if (be.clientFireFx < 0.02f) be.clientFireFx = 0f;
    }

    /**
     * Returns true so culling does not stop at the block's bounds; the beam can reach well past
     * them.
     */
    @Override public boolean method_3563(T be) { return true; }
    /**
     * Render distance in blocks.
     */
    public int method_33893() { return 96; }
}
