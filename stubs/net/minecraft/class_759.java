// Stand-in for Minecraft 1.21.1 HeldItemRenderer (intermediary class_759): the first-person held item.
package net.minecraft;

public class class_759 {
    private final class_310 client;
    private class_1799 field_4047 = class_1799.field_8037;

    public class_759(class_310 client) {
        this.client = client;
    }

    public void method_3220() { field_4047 = client.field_1724.method_6047(); }

    public void method_22976(float tickDelta, class_4587 matrices, class_4597.class_4598 vertexConsumers, class_746 player, int light) {
        method_3228(player, tickDelta, player.method_36455(), class_1268.field_5808, 0f, field_4047, 0f, matrices, vertexConsumers, light);
    }

    private void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress,
                             class_1799 item, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (item.method_7960()) {
            method_3219(matrices, vertexConsumers, light, equipProgress, swingProgress, class_1306.field_6183);
            return;
        }
        matrices.method_22903();
        matrices.method_46416(0.56f, -0.52f, -0.72f);
        client.method_1480().method_23178(item, class_811.field_4322, light, class_4608.field_21444, matrices, vertexConsumers,
                player.method_37908(), player.method_5628());
        matrices.method_22909();
    }

    /**
     * The empty hand draws nothing here, unlike Minecraft, which renders the player's arm; the
     * held item also ignores swing and equip progress.
     */
    private void method_3219(class_4587 matrices, class_4597 vertexConsumers, int light, float equipProgress,
                             float swingProgress, class_1306 arm) {
    }
}
