// Stand-in for Minecraft 1.21.1 BlockRotation (intermediary class_2470): only what Gun Legion calls.
package net.minecraft;

public enum class_2470 {
    field_11467, field_11463, field_11464, field_11465;

    /** Turns a horizontal direction clockwise by this many quarter turns. */
    public class_2350 method_10503(class_2350 dir) {
        if (dir.method_10164() != 0) return dir;
        return class_2350.method_10139(dir.method_10161() + ordinal());
    }
}
