// Stand-in for Minecraft 1.21.1 GameRenderer (intermediary class_757): one frame — the world (entities, block
// entities, world-render callbacks), the held item, the HUD and the open screen.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_757 {
    /**
     * Entities, block entities and the held item are all drawn at full brightness here, whereas
     * Minecraft takes each one's light from the world.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private final class_759 heldItemRenderer;
    private double fov;

    public class_757(class_310 client) {
        this.client = client;
        this.heldItemRenderer = new class_759(client);
    }

    /** The field of view of this frame, as the projection would use it. */
    public double fov() { return fov; }

    /**
     * The field of view is fixed at 70 here, whatever the camera, tick delta or options, while
     * Minecraft reads the FOV setting and adjusts it.
     */
    private double method_3196(class_4184 camera, float tickDelta, boolean changingFov) { return 70.0; }

    public void method_3192(class_9779 tickCounter, boolean tick) {
        class_746 player = client.field_1724;
        float tickDelta = tickCounter.method_60637(true);
        camera.update(player);
        client.method_1561().field_4686 = camera;
        fov = method_3196(camera, tickDelta, true);
        class_4597.class_4598 consumers = client.method_22940().method_23000();
        class_4587 matrices = new class_4587();
        class_243 cam = camera.method_19326();
        for (class_1297 e : client.field_1687.method_18112()) {
            if (e instanceof class_1657) continue;
            client.method_1561().method_3954(e, e.method_23317() - cam.field_1352, e.method_23318() - cam.field_1351,
                    e.method_23321() - cam.field_1350, e.method_36454(), tickDelta, matrices, consumers, FULL_BRIGHT);
        }
        client.method_1561().method_3954(player, 0, -player.method_5751(), 0, player.method_36454(), tickDelta,
                matrices, consumers, FULL_BRIGHT);
        for (class_2586 be : client.field_1687.blockEntities()) renderBlockEntity(be, tickDelta, matrices, consumers, cam);
        WorldRenderContext context = new WorldRenderContext(camera, matrices, tickCounter, consumers, client.field_1687);
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context);
        heldItemRenderer.method_3220();
        heldItemRenderer.method_22976(tickDelta, new class_4587(), consumers, player, FULL_BRIGHT);
        consumers.method_22993();
        class_332 drawContext = new class_332(client, consumers);
        client.field_1705.method_1753(drawContext, tickCounter);
        if (client.field_1755 != null) client.field_1755.method_25394(drawContext, 0, 0, tickDelta);
        client.lastFrame(drawContext.texts());
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void renderBlockEntity(T be, float tickDelta, class_4587 matrices,
                                                         class_4597.class_4598 consumers, class_243 cam) {
        class_827<T> renderer = (class_827<T>) BlockEntityRendererRegistry.renderer(be.method_11017());
        if (renderer == null) return;
        class_2338 pos = be.method_11016();
        matrices.method_22903();
        matrices.method_22904(pos.method_10263() - cam.field_1352, pos.method_10264() - cam.field_1351, pos.method_10260() - cam.field_1350);
        renderer.method_3569(be, tickDelta, matrices, consumers, FULL_BRIGHT, class_4608.field_21444);
        matrices.method_22909();
    }
}
