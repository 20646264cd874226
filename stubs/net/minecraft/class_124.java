// Stand-in for Minecraft 1.21.1 Formatting (intermediary class_124): only what Gun Legion calls.
package net.minecraft;

public enum class_124 {
    field_1080, field_1063, field_1075
}
