// Stand-in for Minecraft 1.21.1 NamedScreenHandlerFactory (intermediary class_3908): only what Gun Legion calls.
package net.minecraft;

public interface class_3908 extends class_1270 {
    /** The title the opened screen shows. */
    class_2561 method_5476();
}
