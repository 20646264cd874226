// Stand-in for Minecraft 1.21.1 StatusEffectInstance (intermediary class_1293): only what Gun Legion calls.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
    }

    public class_6880<class_1291> method_5579() { return type; }

    /** Counts the duration down; false once it has run out. */
    boolean tick() { return --duration > 0; }
}
