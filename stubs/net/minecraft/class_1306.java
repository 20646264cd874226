// Stand-in for Minecraft 1.21.1 Arm (intermediary class_1306): only what Gun Legion calls.
package net.minecraft;

public enum class_1306 {
    field_6182, field_6183
}
