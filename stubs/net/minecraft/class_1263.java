// Stand-in for Minecraft 1.21.1 Inventory (intermediary class_1263): only what Gun Legion calls.
package net.minecraft;

public interface class_1263 extends class_3829 {
    int method_5439();

    boolean method_5442();

    class_1799 method_5438(int slot);

    class_1799 method_5434(int slot, int amount);

    class_1799 method_5441(int slot);

    void method_5447(int slot, class_1799 stack);

    /** As in 1.21: a slot holds at most 99 items (and never more than the stack's own max). */
    default int method_5444() { return 99; }

    void method_5431();

    boolean method_5443(class_1657 player);

    default void method_5435(class_1657 player) {
    }

    default void method_5432(class_1657 player) {
    }

    default boolean method_5437(int slot, class_1799 stack) { return true; }
}
