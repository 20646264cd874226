package com.elnovik.client.render;

import com.elnovik.client.model.GunWalkerModel;
import com.elnovik.entity.ally.GunWalkerEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

/**
 * Self-illuminated second pass: redraws the walker model in the same pose
 * with the emissive texture (gun_walker_glow.png) at full brightness, so the
 * glowing parts stay bright in the dark.
 *
 * The pass slowly breathes between about 0.78 and 1.0 brightness.
 */
public class GunWalkerGlowLayer extends class_3887<GunWalkerEntity, GunWalkerModel> {

    /**
     * Built once and reused for every walker.
     */
    private static final class_1921 GLOW = class_1921.method_23026(
            class_2960.method_60655("gun_legion", "textures/entity/gun_walker_glow.png"));

    public GunWalkerGlowLayer(class_3883<GunWalkerEntity, GunWalkerModel> parent) {
        super(parent);
    }

    @Override
    public void method_4199(class_4587 ps, class_4597 buffer, int light, GunWalkerEntity entity,
                            float limbSwing, float limbSwingAmount, float partialTick,
                            float ageInTicks, float netHeadYaw, float headPitch) {
        class_4588 vc = buffer.getBuffer(GLOW);
        // 0.89 ± 0.11 gives 0.78 to 1.0, with one cycle about every 57 ticks (2π / 0.11).
        float pulse = 0.89f + 0.11f * (float) Math.sin(ageInTicks * 0.11f);
        // The channel value runs from 198 to 255, and the mask keeps it to one byte.
        int v = (int) (255f * pulse) & 0xFF;
        // Alpha is fixed at 0xFF. The same value in red, green and blue dims the texture without
        // shifting its hue.
        int color = 0xFF000000 | (v << 16) | (v << 8) | v; // tint multiplies texture
        // 15728640 = full sky light, no block light
        method_17165().method_2828(ps, vc, 15728640,
                class_4608.field_21444, color);
    }
}
