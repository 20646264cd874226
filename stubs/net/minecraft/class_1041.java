// Stand-in for Minecraft 1.21.1 Window (intermediary class_1041): one window of a fixed GUI size.
package net.minecraft;

public class class_1041 {
    public long method_4490() { return 1L; }

    public int method_4486() { return 427; }

    public int method_4502() { return 240; }
}
