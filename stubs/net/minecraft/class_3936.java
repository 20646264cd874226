// Stand-in for Minecraft 1.21.1 ScreenHandlerProvider (intermediary class_3936): only what Gun Legion calls.
package net.minecraft;

public interface class_3936<T extends class_1703> {
    T method_17577();
}
