// Stand-in for Minecraft 1.21.1 ShapeContext (intermediary class_3726): only what Gun Legion calls.
package net.minecraft;

public interface class_3726 {
    static class_3726 method_16194() { return new class_3726() {}; }
}
