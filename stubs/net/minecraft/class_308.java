// Stand-in for Minecraft 1.21.1 DiffuseLighting (intermediary class_308): lighting setup has nothing to set here.
package net.minecraft;

public class class_308 {
    public static void method_24211() {
    }

    public static void method_24210() {
    }
}
