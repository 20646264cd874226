// Stand-in for Minecraft 1.21.1 NbtElement (intermediary class_2520): only what Gun Legion calls.
package net.minecraft;

public interface class_2520 {
    /** Type ids as the game numbers them: 1 byte, 3 int, 4 long, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
    byte method_10711();

    class_2520 method_10707();
}
