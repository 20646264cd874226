// Stand-in for Minecraft 1.21.1 ClientPlayerEntity (intermediary class_746): the local player; it shares the server
// player's inventory and abilities, has its entity id (the join packet's) and follows its position and look each client
// tick, as single player syncs them.
package net.minecraft;

public class class_746 extends class_742 {
    private final class_3222 serverPlayer;

    public class_746(class_638 world, class_3222 serverPlayer) {
        super(world, serverPlayer);
        this.serverPlayer = serverPlayer;
        method_5838(serverPlayer.method_5628());
        method_5826(serverPlayer.method_5667());
        follow();
    }

    public class_3222 serverPlayer() { return serverPlayer; }

    /** Takes the server player's place, look and hand pose. */
    public void follow() {
        method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                serverPlayer.method_36454(), serverPlayer.method_36455());
        field_6283 = serverPlayer.field_6283;
        field_6241 = serverPlayer.field_6241;
        method_5660(serverPlayer.method_5715());
    }

    /** The server closes its menu (its items go back), then the client drops its copy and the screen. */
    @Override
    public void method_7346() {
        serverPlayer.method_7346();
        field_7512 = null;
        class_310.method_1551().method_1507(null);
    }

    @Override
    public void method_5773() {
        follow();
        field_6012++;
    }
}
