package com.elnovik.client.render;

import com.elnovik.item.gun.AbstractGunItem;

import net.fabricmc.fabric.api.client.model.loading.v1.FabricBakedModelManager;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.joml.Matrix4f;

/**
 * Steam railgun / plasma cannon in hand: the base model, plus the charge building while
 * the trigger is held ({@link AbstractGunItem#getChargeProgress(class_1799, float)}) — the
 * railgun's barrel rails light up along their length, the plasma cannon grows an orb at its muzzle.
 */
public class ChargeGunRenderer implements BuiltinItemRendererRegistry.DynamicItemRenderer {

    // Barrel line and muzzle in model space.
    private static final class_243 BREECH = new class_243(0.5, 0.55, 0.75);
    private static final class_243 MUZZLE = new class_243(0.5, 0.55, -0.15);

    private final class_2960 baseModel;
    private final boolean plasma;

    public ChargeGunRenderer(class_2960 baseModel, boolean plasma) {
        this.baseModel = baseModel;
        this.plasma = plasma;
    }

    @Override
    public void render(class_1799 stack, class_811 mode, class_4587 ms, class_4597 buf, int light, int overlay) {
        class_310 mc = class_310.method_1551();
        class_918 ir = mc.method_1480();
        FabricBakedModelManager mgr = mc.method_1554();
        class_1087 base = mgr.getModel(baseModel);
        if (base == null) return;

        ms.method_22903();
        ms.method_46416(0.5F, 0.5F, 0.5F);
        ir.method_23179(stack, mode, false, ms, buf, light, overlay, base);
        ms.method_22909();

        if (!(stack.method_7909() instanceof AbstractGunItem gun) || mc.field_1687 == null) return;
        float charge = gun.getChargeProgress(stack, (float) mc.field_1687.method_8510());
        if (charge <= 0f) return;

        class_4588 vc = buf.getBuffer(class_1921.method_23593());
        Matrix4f mat = ms.method_23760().method_23761();
        if (plasma) {
            // orb swelling at the muzzle
            float r = 0.04f + 0.16f * charge;
            BeamRenderer.tube(vc, mat, MUZZLE.method_1031(0, 0, -r), MUZZLE.method_1031(0, 0, r), r, 0.55f, 0.35f, 1.0f, 0.5f + 0.4f * charge);
        } else {
            // rails light up from the breech toward the muzzle as the charge builds
            class_243 lit = BREECH.method_35590(MUZZLE, charge);
            BeamRenderer.tube(vc, mat, BREECH, lit, 0.02f + 0.03f * charge, 0.45f, 0.85f, 1.0f, 0.4f + 0.5f * charge);
        }
    }
}
