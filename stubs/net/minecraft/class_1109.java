// Stand-in for Minecraft 1.21.1 PositionedSoundInstance (intermediary class_1109): only what Gun Legion calls.
package net.minecraft;

public record class_1109(class_3414 sound, float pitch) implements class_1113 {
    public static class_1109 method_4758(class_3414 sound, float pitch) { return new class_1109(sound, pitch); }

    public static class_1109 method_4758(class_6880<class_3414> sound, float pitch) { return new class_1109(sound.comp_349(), pitch); }
}
