// Stand-in for Minecraft 1.21.1 Dilation (intermediary class_5605): how far a cuboid grows on each side.
package net.minecraft;

public class class_5605 {
    public static final class_5605 field_27715 = new class_5605(0f);

    final float radius;

    public class_5605(float radius) {
        this.radius = radius;
    }
}
