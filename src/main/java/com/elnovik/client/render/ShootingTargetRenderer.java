/*
 * Draws the shooting target with its base texture, then adds the emissive glow layer on top.
 */
package com.elnovik.client.render;

import com.elnovik.client.ModModelLayers;
import com.elnovik.client.model.ShootingTargetModel;
import com.elnovik.entity.target.ShootingTargetEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class ShootingTargetRenderer extends class_927<ShootingTargetEntity, ShootingTargetModel> {

    private static final class_2960 TEX =
            class_2960.method_60655("gun_legion", "textures/entity/shooting_target.png");

    public ShootingTargetRenderer(class_5617.class_5618 ctx) {
        super(ctx, new ShootingTargetModel(ctx.method_32167(ModModelLayers.SHOOTING_TARGET)), 0.5f);
        // Passing this as parent gives the layer the same model this renderer poses, so the glow
        // lines up with the base mesh.
        this.method_4046(new ShootingTargetGlowLayer(this)); // camada emissiva por cima
    }

    @Override
    public class_2960 method_3931(ShootingTargetEntity entity) {
        // Every entity gets the same texture; the glow texture is set separately in the layer.
        return TEX;
    }
}
