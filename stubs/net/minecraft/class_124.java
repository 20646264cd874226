// Stand-in for Minecraft 1.21.1 Formatting (intermediary class_124): only what Gun Legion calls.
package net.minecraft;

public enum class_124 {
    field_1080(0xAAAAAA), field_1063(0x555555), field_1075(0x55FFFF);

    private final int color;

    class_124(int color) {
        this.color = color;
    }

    public Integer method_532() { return color; }
}
