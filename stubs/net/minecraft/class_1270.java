// Stand-in for Minecraft 1.21.1 ScreenHandlerFactory (intermediary class_1270): only what Gun Legion calls.
package net.minecraft;

@FunctionalInterface
public interface class_1270 {
    /** The server-side menu for a player opening it; the word createMenu stays plain in intermediary. */
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
