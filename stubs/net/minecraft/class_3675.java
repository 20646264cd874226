// Stand-in for Minecraft 1.21.1 InputUtil (intermediary class_3675): the raw keys held down on this client's window.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_3675 {
    private static final Set<Integer> PRESSED = new HashSet<>();

    private class_3675() {}

    public static boolean method_15987(long window, int keyCode) { return PRESSED.contains(keyCode); }

    /** The player presses or lets go of a raw key. */
    public static void setKeyDown(int keyCode, boolean down) {
        if (down) PRESSED.add(keyCode);
        else PRESSED.remove(keyCode);
    }

    public enum class_307 {
        field_1668, field_1671, field_1672
    }
}
