// Stand-in for Minecraft 1.21.1 ClientPlayPacketListener (intermediary class_2602): only what Gun Legion calls.
package net.minecraft;

public interface class_2602 {
}
