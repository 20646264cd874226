// Stand-in for Minecraft 1.21.1 MinecraftClient (intermediary class_310): only what Gun Legion calls.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    private final class_1076 languageManager = new class_1076();

    public static class_310 method_1551() { return instance; }

    public class_1076 method_1526() { return languageManager; }

    /** Tasks run at once on the client thread. */
    public void execute(Runnable task) {
        task.run();
    }
}
