// Stand-in for Minecraft 1.21.1 BlockMirror (intermediary class_2415): only what Gun Legion calls.
package net.minecraft;

public enum class_2415 {
    field_11302, field_11300, field_11301;

    /** The rotation that mirrors this direction: a half turn when it lies across the mirror's axis. */
    public class_2470 method_10345(class_2350 dir) {
        boolean flips = (this == field_11300 && dir.method_10165() != 0) || (this == field_11301 && dir.method_10148() != 0);
        return flips ? class_2470.field_11464 : class_2470.field_11467;
    }
}
