// Stand-in for Minecraft 1.21.1 ServerPlayerEntity (intermediary class_3222): the player of the integrated server.
package net.minecraft;

import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public final class_3225 field_13974 = new class_3225(this);
    private int syncId;

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.server = server;
    }

    @Override
    public MinecraftServer method_5682() { return server; }

    /** Creates the factory's menu with the next sync id and makes it the open one. */
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        syncId = syncId % 100 + 1;
        class_1703 menu = factory.createMenu(syncId, method_31548(), this);
        if (menu == null) return OptionalInt.empty();
        field_7512 = menu;
        class_310 client = client();
        if (client != null) class_3929.method_17541(menu.method_17358(), client, syncId, factory.method_5476());
        return OptionalInt.of(syncId);
    }

    /** Closes the open menu; this player's client drops its copy and the screen, as the close packet makes it do. */
    @Override
    public void method_7346() {
        super.method_7346();
        class_310 client = client();
        if (client != null && client.field_1724.field_7512 != null) {
            client.field_1724.field_7512 = null;
            client.method_1507(null);
        }
    }

    /** The client of this JVM when it plays as this player (single player), else null. */
    private class_310 client() {
        class_310 client = class_310.method_1551();
        return client != null && client.field_1724 != null && client.field_1724.serverPlayer() == this ? client : null;
    }

    /** The player's tick; then, as the server does each tick, an open menu the player may no longer use is closed. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7512 != null && !field_7512.method_7597(this)) method_7346();
    }
}
