/*
 * Adds an emissive pass to the shooting target. Each render call draws the parent renderer's model
 * again into the glow texture's buffer. It uses a fixed light value, so the incoming packedLight
 * has no effect on it.
 */
package com.elnovik.client.render;

import com.elnovik.client.model.ShootingTargetModel;
import com.elnovik.entity.target.ShootingTargetEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

/**
 * Camada de emissão por cima do {@link ShootingTargetModel}, desenhada
 * via {@code eyes(tex)} — ignora a iluminação.
 */
public class ShootingTargetGlowLayer extends class_3887<ShootingTargetEntity, ShootingTargetModel> {

    /**
     * Static, so this render type is built once and shared by every layer instance and every
     * frame.
     */
    private static final class_1921 GLOW = class_1921.method_23026(
            class_2960.method_60655("gun_legion", "textures/entity/shooting_target_glow.png"));

    public ShootingTargetGlowLayer(class_3883<ShootingTargetEntity, ShootingTargetModel> parent) {
        super(parent);
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buf, int packedLight,
                       ShootingTargetEntity entity, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        class_4588 vc = buf.getBuffer(GLOW);
        // Fullbright + cor branca, sem overlay.
        this.method_17165().method_2828(pose, vc, 0xF000F0, class_4608.field_21444, 0xFFFFFFFF);
    }
}
