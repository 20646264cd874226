// Stand-in for Minecraft 1.21.1 PropertyDelegate (intermediary class_3913): only what Gun Legion calls.
package net.minecraft;

/** A menu's int data slots (progress, counts, positions) that the client copy of a menu reads. */
public interface class_3913 {
    int method_17390(int index);

    void method_17391(int index, int value);

    int method_17389();
}
