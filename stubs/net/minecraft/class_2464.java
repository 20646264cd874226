// Stand-in for Minecraft 1.21.1 BlockRenderType (intermediary class_2464): only what Gun Legion calls.
package net.minecraft;

public enum class_2464 {
    field_11455, field_11456, field_11458
}
