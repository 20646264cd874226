// Stand-in for Minecraft 1.21.1 SoundManager (intermediary class_1144): sounds are accepted and not played.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1113 sound) {
    }
}
