// Stand-in for Fabric API's BlockEntityRendererRegistry: block-entity renderers by type, made on first use.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;
import net.minecraft.class_827;

public final class BlockEntityRendererRegistry {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();
    private static final Map<class_2591<?>, class_827<?>> RENDERERS = new HashMap<>();

    private BlockEntityRendererRegistry() {}

    public static <E extends class_2586> void register(class_2591<? extends E> type, class_5614<E> factory) {
        FACTORIES.put(type, factory);
    }

    public static boolean has(class_2591<?> type) { return FACTORIES.containsKey(type); }

    public static class_827<?> renderer(class_2591<?> type) {
        class_5614<?> factory = FACTORIES.get(type);
        if (factory == null) return null;
        // This stub builds the factory's context with no arguments, unlike the game, whose context
        // carries the render dispatchers and models.
        return RENDERERS.computeIfAbsent(type, t -> factory.create(new class_5614.class_5615()));
    }
}
