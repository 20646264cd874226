// Stand-in for Minecraft 1.21.1 ClientPlayerInteractionManager (intermediary class_636): the client's menu clicks and
// item uses, handed to the integrated server as the packets would be.
package net.minecraft;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    private class_1703 serverMenu(int syncId) {
        class_1703 menu = client.field_1724.serverPlayer().field_7512;
        return menu != null && menu.field_7763 == syncId ? menu : null;
    }

    public void method_2900(int syncId, int buttonId) {
        class_1703 menu = serverMenu(syncId);
        if (menu != null && menu.method_7604(client.field_1724.serverPlayer(), buttonId)) menu.method_7623();
    }

    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        class_1703 menu = serverMenu(syncId);
        if (menu != null) menu.method_7593(slotId, button, actionType, client.field_1724.serverPlayer());
    }

    /** Use in the air: the item's use on the client world, then the same use handed to the server as its packet is. */
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_1271<class_1799> result = stack.method_7913(client.field_1687, player, hand);
        if (result.method_5466() != stack) player.method_6122(hand, result.method_5466());
        class_3222 serverPlayer = client.field_1724.serverPlayer();
        serverPlayer.field_13974.method_14256(serverPlayer, serverPlayer.method_37908(), serverPlayer.method_5998(hand), hand);
        return result.method_5467();
    }
}
