package com.elnovik.client.render;

import com.elnovik.entity.projectile.RifleBulletEntity;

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

/**
 * Renderiza {@link RifleBulletEntity} como dois quads texturizados cruzados
 * (não billboard), alinhados com a VELOCIDADE (eixo Z local = direção de voo).
 * Plano XZ + plano YZ → parece um feixe volumétrico, legível de qualquer ângulo.
 */
public class RifleBulletRenderer extends class_897<RifleBulletEntity> {

    private static final class_2960 TEXTURE = class_2960.method_60655(
            "gun_legion", "textures/entity/rifle_bullet.png");

    /** Comprimento da lâmina ao longo do eixo de voo. Bullet final ~1.0 bloco. */
    private static final float HALF_LEN = 0.5f;
    /** Largura da lâmina (perpendicular à velocidade). */
    private static final float HALF_WID = 0.09f;

    public RifleBulletRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        // Sem sombra.
        this.field_4673 = 0f;
    }

    @Override
    public void method_3936(RifleBulletEntity entity, float entityYaw, float partialTicks,
                       class_4587 pose, class_4597 buf, int packedLight) {
        class_243 motion = entity.method_18798();
        if (motion.method_1027() < 1.0e-6) {
            // Sem velocidade — não desenha o feixe
            super.method_3936(entity, entityYaw, partialTicks, pose, buf, packedLight);
            return;
        }

        // Yaw + pitch alinhando o eixo Z local do quad com a direção de voo
        double horiz = Math.sqrt(motion.field_1352 * motion.field_1352 + motion.field_1350 * motion.field_1350);
        float yaw = (float) class_3532.method_15349(motion.field_1352, motion.field_1350);
        float pitch = (float) class_3532.method_15349(motion.field_1351, horiz);

        pose.method_22903();
        pose.method_22907(class_7833.field_40716.rotation(yaw));     // orienta pro lado horizontal
        pose.method_22907(class_7833.field_40714.rotation(-pitch));  // inclina pro plano vertical

        Matrix4f mat = pose.method_23760().method_23761();
        // Render type emissivo — cores saem direto do PNG.
        class_4588 vc = buf.getBuffer(class_1921.method_42600(TEXTURE));
        int fullBright = 0xF000F0;

        // Quad 1 — plano horizontal (XZ).
        vertex(vc, mat, -HALF_WID, 0, -HALF_LEN, 0, 0, fullBright);
        vertex(vc, mat, -HALF_WID, 0,  HALF_LEN, 1, 0, fullBright);
        vertex(vc, mat,  HALF_WID, 0,  HALF_LEN, 1, 1, fullBright);
        vertex(vc, mat,  HALF_WID, 0, -HALF_LEN, 0, 1, fullBright);

        // Quad 2 — plano vertical (YZ). Mesmo mapeamento UV do quad 1.
        vertex(vc, mat, 0, -HALF_WID, -HALF_LEN, 0, 0, fullBright);
        vertex(vc, mat, 0, -HALF_WID,  HALF_LEN, 1, 0, fullBright);
        vertex(vc, mat, 0,  HALF_WID,  HALF_LEN, 1, 1, fullBright);
        vertex(vc, mat, 0,  HALF_WID, -HALF_LEN, 0, 1, fullBright);

        pose.method_22909();
        super.method_3936(entity, entityYaw, partialTicks, pose, buf, packedLight);
    }

    /**
     * Vertex com branco puro (255,255,255,255) — multiplicador neutro,
     * deixa a textura RGB reta. Sem overlay, luz dada e normal pra cima.
     */
    private static void vertex(class_4588 vc, Matrix4f mat,
                                float lx, float ly, float lz, float u, float v, int light) {
        vc.method_22918(mat, lx, ly, lz)
                .method_1336(255, 255, 255, 255)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_22914(0, 1, 0);
    }

    @Override
    public class_2960 method_3931(RifleBulletEntity entity) {
        return TEXTURE;
    }
}
