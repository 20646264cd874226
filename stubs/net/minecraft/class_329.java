// Stand-in for Minecraft 1.21.1 InGameHud (intermediary class_329): the crosshair, then the mods' HUD callbacks.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    private final class_310 client;

    public class_329(class_310 client) {
        this.client = client;
    }

    public void method_1753(class_332 context, class_9779 tickCounter) {
        if (client.field_1690.field_1842) return;
        method_1736(context, tickCounter);
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
    }

    private void method_1736(class_332 context, class_9779 tickCounter) {
        // Minecraft draws a crosshair sprite; this stub fills a white 2×2 square at the centre
        // instead.
        context.method_25294(context.method_51421() / 2 - 1, context.method_51443() / 2 - 1,
                context.method_51421() / 2 + 1, context.method_51443() / 2 + 1, 0xFFFFFFFF);
    }
}
