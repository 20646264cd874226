/*
 * Draws the item as two baked models: a static body and a barrel cluster spun about its shaft. The
 * angle is only read from MinigunSpinState.renderAngle with this frame's partial tick, so the spin
 * must be advanced elsewhere once per client tick. Both parts are shifted by half a block.
 */
package com.elnovik.client.render;

import net.fabricmc.fabric.api.client.model.loading.v1.FabricBakedModelManager;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;

public class MinigunRenderer implements BuiltinItemRendererRegistry.DynamicItemRenderer {

    public static final class_2960 BODY    = class_2960.method_60655("gun_legion", "item/minigun_body");
    public static final class_2960 BARRELS = class_2960.method_60655("gun_legion", "item/minigun_barrels");

    // Barrel rotation pivot in model space
    private static final float PIVOT_Y = 0.48875F;
    /**
     * No X pivot is needed, because the barrels turn about the X axis.
     */
    private static final float PIVOT_Z = 0.5F;

    public MinigunRenderer() {}

    @Override
    public void render(class_1799 stack, class_811 mode, class_4587 ms, class_4597 buf, int light, int overlay) {
        class_310 mc = class_310.method_1551();
        class_918 ir = mc.method_1480();
        FabricBakedModelManager mgr = mc.method_1554();

        class_1087 body    = mgr.getModel(BODY);
        class_1087 barrels = mgr.getModel(BARRELS);
        // If either model is missing, nothing is drawn, so the body never shows without its
        // barrels.
        if (body == null || barrels == null) return;

        // Current spin angle, advanced once per client tick and interpolated to this frame.
        float angle = MinigunSpinState.renderAngle(mc.method_60646().method_60637(false));

        // Body — static.
        ms.method_22903();
        ms.method_46416(0.5F, 0.5F, 0.5F);
        ir.method_23179(stack, mode, false, ms, buf, light, overlay, body);
        ms.method_22909();

        // Barrels — rotate around the pivot point on the shaft axis (local X)
        ms.method_22903();
        // The translate, rotate and translate-back steps make the spin happen about (0, PIVOT_Y,
        // PIVOT_Z) and not about the origin.
        ms.method_46416(0.0F, PIVOT_Y, PIVOT_Z);
        ms.method_22907(class_7833.field_40714.rotationDegrees(angle));
        ms.method_46416(0.0F, -PIVOT_Y, -PIVOT_Z);
        // Vertices get this half-block shift before the rotation above, so the pivot is measured
        // in the same shifted space as the body.
        ms.method_46416(0.5F, 0.5F, 0.5F);
        ir.method_23179(stack, mode, false, ms, buf, light, overlay, barrels);
        ms.method_22909();
    }
}
