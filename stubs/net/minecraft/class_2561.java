// Stand-in for Minecraft 1.21.1 Text (intermediary class_2561): only what Gun Legion calls.
package net.minecraft;

public interface class_2561 extends class_5348 {
    /** The text as a player reads it: translations resolved through the loaded language. */
    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }
}
