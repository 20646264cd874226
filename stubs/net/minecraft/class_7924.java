// Stand-in for Minecraft 1.21.1 RegistryKeys (intermediary class_7924): only what Gun Legion calls.
package net.minecraft;

public final class class_7924 {
    private class_7924() {}

    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60655("minecraft", "item_group"));
}
