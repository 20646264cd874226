/*
 * Draws a missile as two crossed textured quads aimed along its current velocity. The render
 * method turns the pose stack by a yaw taken from the horizontal velocity, then by a pitch, then
 * by a fixed quarter turn, and emits both quads through the helper v under that pose. The stack is
 * pushed before these rotations and popped before the base renderer is called, so the rotations
 * only affect the quads.
 */
package com.elnovik.client.render;

import com.elnovik.entity.projectile.MissileEntity;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;

public class MissileRenderer extends class_897<MissileEntity> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("gun_legion", "textures/entity/missile.png");

    /**
     * With these half sizes each quad is 0.84 long along local X and 0.40 across.
     */
    private static final float HALF_LEN = 0.42f;  // half the body length
    private static final float HALF_WID = 0.20f;  // fin span

    public MissileRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4673 = 0.15f;
    }

    @Override
    public void method_3936(MissileEntity entity, float yaw, float partialTick,
                       class_4587 ms, class_4597 buffer, int packedLight) {
        class_243 vel = entity.method_18798();
        ms.method_22903();

        // Comparing squared speed with 1e-6 skips both turns below a speed of about 0.001, where
        // no flight direction can be taken; the missile then keeps only the quarter turn.
        if (vel.method_1027() > 1e-6) {
            // This is the length of the X-Z part of the velocity; for a velocity of (3, 4, 0) it
            // is 3, so the pitch angle compares 4 against 3, about 53 degrees.
            double horizSpeed = Math.sqrt(vel.field_1352 * vel.field_1352 + vel.field_1350 * vel.field_1350);
            // Yaw: rotate around Y so nose points in horizontal flight direction
            ms.method_22907(class_7833.field_40716.rotation((float) class_3532.method_15349(vel.field_1352, vel.field_1350)));
            // Pitch: rotate around X (the rotated right-vector) to tilt nose up/down
            ms.method_22907(class_7833.field_40714.rotation(-(float) class_3532.method_15349(vel.field_1351, horizSpeed)));
        }

        // Quarter turn about Y so the fuselage axis (local X) follows the flight direction
        ms.method_22907(class_7833.field_40716.rotationDegrees(-90f));

        // X = fuselage, Y/Z = fins. Two crossed textured quads.
        Matrix4f pose = ms.method_23760().method_23761();
        // Each quad lists its corners in order around its edge, with u running from 0 at -HALF_LEN
        // to 1 at +HALF_LEN, so the texture width spans the body.
        class_4588 vc = buffer.getBuffer(class_1921.method_23576(TEXTURE));

        // ── Horizontal X-Z fin ───────────────────────────────────────────
        v(vc, pose, -HALF_LEN,  0f,        -HALF_WID, 0f, 1f, packedLight);
        v(vc, pose,  HALF_LEN,  0f,        -HALF_WID, 1f, 1f, packedLight);
        v(vc, pose,  HALF_LEN,  0f,         HALF_WID, 1f, 0f, packedLight);
        v(vc, pose, -HALF_LEN,  0f,         HALF_WID, 0f, 0f, packedLight);

        // ── Vertical X-Y fin ─────────────────────────────────────────────
        v(vc, pose, -HALF_LEN, -HALF_WID,  0f, 0f, 1f, packedLight);
        v(vc, pose,  HALF_LEN, -HALF_WID,  0f, 1f, 1f, packedLight);
        v(vc, pose,  HALF_LEN,  HALF_WID,  0f, 1f, 0f, packedLight);
        v(vc, pose, -HALF_LEN,  HALF_WID,  0f, 0f, 0f, packedLight);

        ms.method_22909();
        // This is called after the pop, so the base renderer works on the stack as the caller
        // passed it.
        super.method_3936(entity, yaw, partialTick, ms, buffer, packedLight);
    }

    /**
     * Writes one vertex: the position transformed by pose, opaque white colour, texture
     * coordinates, a fixed overlay value, the given light and an upward normal.
     */
    private static void v(class_4588 vc, Matrix4f pose,
                          float x, float y, float z, float u, float vt, int light) {
        vc.method_22918(pose, x, y, z)
                .method_1336(255, 255, 255, 255)
                .method_22913(u, vt)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_22914(0f, 1f, 0f);
    }

    /**
     * Returns the same texture that the quads are drawn with.
     */
    @Override
    public class_2960 method_3931(MissileEntity entity) { return TEXTURE; }
}
