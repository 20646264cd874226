// Stand-in for Minecraft 1.21.1 ParticleTypes (intermediary class_2398): the vanilla particles Gun Legion spawns.
package net.minecraft;

/**
 * Plain objects here; the game registers each particle type under its id.
 */
public final class class_2398 {
    private class_2398() {}

    public static final class_2400 field_11204 = new class_2400(false);
    public static final class_2400 field_11205 = new class_2400(false);
    public static final class_2400 field_11221 = new class_2400(false);
    public static final class_2400 field_11237 = new class_2400(false);
    public static final class_2400 field_11240 = new class_2400(false);
    public static final class_2400 field_11251 = new class_2400(false);
    public static final class_2400 field_17430 = new class_2400(false);
    public static final class_2400 field_22246 = new class_2400(false);
    public static final class_2400 field_29644 = new class_2400(false);
}
