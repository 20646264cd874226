// Stand-in for Minecraft 1.21.1 OverlayTexture (intermediary class_4608): only what Gun Legion calls.
package net.minecraft;

public class class_4608 {
    /** u = 0, v = 10: no hurt tint, no white flash. */
    public static final int field_21444 = 10 << 16;
}
