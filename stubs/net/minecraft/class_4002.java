// Stand-in for Minecraft 1.21.1 SpriteProvider (intermediary class_4002): the frames of a particle's sprite; the
// stand-in's atlas is blank, so every frame is the missing sprite.
package net.minecraft;

public interface class_4002 {
    class_1058 MISSING = new class_1058(class_2960.method_60655("minecraft", "missingno"));

    default class_1058 method_18138(int age, int maxAge) { return MISSING; }
}
