// Stand-in for Minecraft 1.21.1 EntityRenderDispatcher (intermediary class_898): the renderers by entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

import org.joml.Quaternionf;

public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private class_1007 playerRenderer;
    public class_4184 field_4686 = new class_4184();

    /**
     * Makes every registered renderer, and the player's, with their model layers, as the game's resource reload
     * does; each living renderer is offered to the mods' feature callbacks.
     */
    public void reload() {
        class_5617.class_5618 ctx = new class_5617.class_5618(this, EntityModelLayerRegistry.layers());
        EntityRendererRegistry.factories().forEach((type, factory) -> {
            class_897<?> renderer = factory.create(ctx);
            renderers.put(type, renderer);
            if (renderer instanceof class_922<?, ?> living) offerFeatures(castLiving(type), living, ctx);
        });
        // One player renderer with the wide-arm model serves every client player here, while
        // Minecraft keeps a second, slim one and picks by the player's skin model.
        playerRenderer = new class_1007(ctx, false);
        offerFeatures(class_1299.field_6097, playerRenderer, ctx);
    }

    @SuppressWarnings("unchecked")
    private static class_1299<? extends class_1309> castLiving(class_1299<?> type) { return (class_1299<? extends class_1309>) type; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void offerFeatures(class_1299<? extends class_1309> type, class_922<?, ?> renderer, class_5617.class_5618 ctx) {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(type, renderer,
                new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                    @Override
                    public <T extends class_1309> void register(class_3887<T, ?> feature) { ((class_922) renderer).method_4046(feature); }
                }, ctx);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return (class_897<? super T>) (entity instanceof class_742 ? playerRenderer : renderers.get(entity.method_5864()));
    }

    public Quaternionf method_24197() { return field_4686.method_23767(); }

    /** Draws the entity with its renderer, the pose moved to it relative to the camera. */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
                                                  class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        if (renderer == null) return;
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        // Only the entity's renderer draws here; Minecraft's dispatcher also draws the shadow and
        // flames.
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
