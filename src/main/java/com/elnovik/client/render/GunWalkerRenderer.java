/*
 * Renders the Gun Walker entity using a model baked from its registered layer, an added glow
 * layer, one fixed texture and a uniform 0.90 scale. The constructor wires the model and layer
 * once, and the two overrides then supply scale and texture.
 */
package com.elnovik.client.render;

import com.elnovik.client.ModModelLayers;
import com.elnovik.client.model.GunWalkerModel;
import com.elnovik.entity.ally.GunWalkerEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Gun Walker renderer: draws the model plus its glow layer; the beam is
 * drawn separately by {@link GunWalkerBeamRenderer}.
 */
public class GunWalkerRenderer extends class_927<GunWalkerEntity, GunWalkerModel> {

    /**
     * All Gun Walkers share this one texture, and method_3931 returns it without looking at the
     * entity.
     */
    private static final class_2960 TEX = class_2960.method_60655(
            "gun_legion", "textures/entity/gun_walker.png");

    /** Uniform model scale. */
    private static final float SCALE = 0.90f;

    public GunWalkerRenderer(class_5617.class_5618 ctx) {
        super(ctx, new GunWalkerModel(ctx.method_32167(ModModelLayers.GUN_WALKER)), 0.55f);
        // The glow layer is added once here, so it applies to every Gun Walker this renderer
        // draws.
        method_4046(new GunWalkerGlowLayer(this));
    }

    @Override
    protected void method_4042(GunWalkerEntity entity, class_4587 ps, float partialTick) {
        // Scales the pose stack equally on all three axes, so a model part one unit long is drawn
        // 0.90 long.
        ps.method_22905(SCALE, SCALE, SCALE);
    }

    @Override
    public class_2960 method_3931(GunWalkerEntity entity) {
        return TEX;
    }
}
