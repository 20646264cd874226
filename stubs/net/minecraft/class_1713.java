// Stand-in for Minecraft 1.21.1 SlotActionType (intermediary class_1713): only what Gun Legion calls.
package net.minecraft;

/** How a slot was clicked: plain click, shift-click, hotbar swap, creative pick, throw, drag, double-click. */
public enum class_1713 {
    field_7790,
    field_7794,
    field_7791,
    field_7796,
    field_7795,
    field_7789,
    field_7793
}
