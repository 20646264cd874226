// Stand-in for Minecraft 1.21.1 ItemRenderer (intermediary class_918): builtin models go to their item's renderer.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;

public class class_918 {
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        return BuiltinItemRendererRegistry.INSTANCE.get(stack.method_7909()) != null ? class_1087.BUILTIN : class_1087.BLANK;
    }

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
                             class_4597 vertexConsumers, class_1937 world, int seed) {
        method_23179(stack, mode, false, matrices, vertexConsumers, light, overlay, method_4019(stack, world, null, seed));
    }

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
                             class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
        // Only builtin models draw here, with no display transform for the mode; any other model
        // draws nothing, where Minecraft draws its quads.
        if (stack.method_7960() || !model.method_4713()) return;
        matrices.method_22903();
        matrices.method_46416(-0.5f, -0.5f, -0.5f);
        BuiltinItemRendererRegistry.INSTANCE.get(stack.method_7909()).render(stack, mode, matrices, vertexConsumers, light, overlay);
        matrices.method_22909();
    }
}
