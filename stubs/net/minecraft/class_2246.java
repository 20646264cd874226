// Stand-in for Minecraft 1.21.1 Blocks (intermediary class_2246): air and a plain solid block.
package net.minecraft;

public final class class_2246 {
    private class_2246() {}

    public static final class_2248 field_10124 = register("air", class_4970.class_2251.method_9637().method_9634().method_51371());
    /**
     * Only strength here; the game's stone also requires a tool to drop.
     */
    public static final class_2248 field_10340 = register("stone", class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f));

    private static class_2248 register(String path, class_4970.class_2251 settings) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), new class_2248(settings));
    }
}
