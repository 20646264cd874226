// Stand-in for Minecraft 1.21.1 TooltipType (intermediary class_1836): only what Gun Legion calls.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = () -> false;
    class_1836 field_41071 = () -> true;

    boolean method_8035();
}
