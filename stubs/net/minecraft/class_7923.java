// Stand-in for Minecraft 1.21.1 Registries (intermediary class_7923): only the registries Gun Legion calls.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}

    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_2960.method_60655("minecraft", "air"));
    public static final class_2378<class_1291> field_41174 = new class_2370<>();
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>();
    public static final class_2378<class_9331<?>> field_49658 = new class_2370<>();
}
