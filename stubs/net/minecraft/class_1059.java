// Stand-in for Minecraft 1.21.1 SpriteAtlasTexture (intermediary class_1059): only what Gun Legion calls.
package net.minecraft;

public class class_1059 {
    public static final class_2960 field_5275 = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");
}
