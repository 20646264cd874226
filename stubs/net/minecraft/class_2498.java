// Stand-in for Minecraft 1.21.1 BlockSoundGroup (intermediary class_2498): only what Gun Legion calls.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11533 = new class_2498();
}
