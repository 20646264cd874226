// Stand-in for Minecraft 1.21.1 PacketEncoder (intermediary class_9142): only what Gun Legion calls.
package net.minecraft;

@FunctionalInterface
public interface class_9142<O, T> {
    void encode(O buf, T value);
}
