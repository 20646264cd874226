// Stand-in for Minecraft 1.21.1 PistonBehavior (intermediary class_3619): only what Gun Legion calls.
package net.minecraft;

public enum class_3619 {
    field_15974, field_15971, field_15975, field_15972, field_15970
}
