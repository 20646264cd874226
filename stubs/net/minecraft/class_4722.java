// Stand-in for Minecraft 1.21.1 TexturedRenderLayers (intermediary class_4722): only what Gun Legion calls.
package net.minecraft;

public final class class_4722 {
    private class_4722() {}

    public static class_1921 method_24074() { return class_1921.method_23576(class_1059.field_5275); }
}
