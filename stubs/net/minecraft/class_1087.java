// Stand-in for Minecraft 1.21.1 BakedModel (intermediary class_1087): the stand-in's models have no quads.
package net.minecraft;

public interface class_1087 {
    /** A blank model, and the blank model of an item drawn by its builtin renderer. */
    class_1087 BLANK = () -> false;
    class_1087 BUILTIN = () -> true;

    boolean method_4713();

    default boolean method_4712() { return false; }

    default boolean method_24304() { return true; }
}
