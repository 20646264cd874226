// Stand-in for Minecraft 1.21.1 Registries (intermediary class_7923): only the registries Gun Legion calls.
package net.minecraft;

import java.util.Objects;

public final class class_7923 {
    private class_7923() {}

    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_2960.method_60655("minecraft", "air"));
    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_2960.method_60655("minecraft", "air"));
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_2960.method_60655("minecraft", "pig"));
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>();
    public static final class_2378<class_3917<?>> field_41187 = new class_2370<>();
    public static final class_2378<class_1761> field_44687 = new class_2370<>();
    public static final class_2378<class_1741> field_48976 = new class_2370<>();
    public static final class_2378<class_3414> field_41172 = new class_2370<>();
    public static final class_2378<class_1291> field_41174 = new class_2370<>();
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>();
    public static final class_2378<class_9331<?>> field_49658 = new class_2370<>();

    static {
        // The vanilla blocks and items exist from the start, as after the game's bootstrap.
        Objects.requireNonNull(class_2246.field_10124);
        Objects.requireNonNull(class_1802.field_8162);
    }
}
