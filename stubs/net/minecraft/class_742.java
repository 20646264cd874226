// Stand-in for Minecraft 1.21.1 AbstractClientPlayerEntity (intermediary class_742): only what Gun Legion calls.
package net.minecraft;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, class_1657 serverPlayer) {
        super(world, serverPlayer);
    }
}
