// Stand-in for Minecraft 1.21.1 DamageTypeTags (intermediary class_8103): only what Gun Legion calls.
package net.minecraft;

public final class class_8103 {
    private class_8103() {}

    public static final class_6862<class_8110> field_42242 = new class_6862<>(class_2960.method_60655("minecraft", "bypasses_invulnerability"));
}
