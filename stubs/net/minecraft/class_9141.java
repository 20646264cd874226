// Stand-in for Minecraft 1.21.1 PacketDecoder (intermediary class_9141): only what Gun Legion calls.
package net.minecraft;

@FunctionalInterface
public interface class_9141<I, T> {
    T decode(I buf);
}
