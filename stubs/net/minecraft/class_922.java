// Stand-in for Minecraft 1.21.1 LivingEntityRenderer (intermediary class_922): poses the model, draws it and its features.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    public final boolean method_4046(class_3887<T, M> feature) { return field_4738.add(feature); }

    @Override
    public M method_4038() { return field_4737; }

    protected void method_4042(T entity, class_4587 matrices, float amount) {
    }

    /** Turns to the body yaw, flips the model upright, sets its angles, draws it, then each feature. */
    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        float bodyYaw = class_3532.method_17821(tickDelta, entity.field_6220, entity.field_6283);
        float headYaw = class_3532.method_15393(entity.field_6241 - bodyYaw);
        float age = entity.field_6012 + tickDelta;
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180f - bodyYaw));
        matrices.method_22905(-1f, -1f, 1f);
        method_4042(entity, matrices, tickDelta);
        matrices.method_46416(0f, -1.501f, 0f);
        // Limb angle and limb distance are always 0 here, so the model never walks; Minecraft
        // takes them from the entity's limb animator.
        field_4737.method_2819(entity, 0f, 0f, age, headYaw, entity.method_36455());
        class_2960 texture = method_3931(entity);
        // The overlay is always the default, so a hurt entity gets no red tint here, unlike in
        // Minecraft.
        field_4737.method_2828(matrices, vertexConsumers.getBuffer(class_1921.method_23576(texture)), light, class_4608.field_21444, -1);
        for (class_3887<T, M> feature : field_4738) {
            feature.method_4199(matrices, vertexConsumers, light, entity, 0f, 0f, tickDelta, age, headYaw, entity.method_36455());
        }
        matrices.method_22909();
    }
}
