// Stand-in for Minecraft 1.21.1 ServerPlayerEntity (intermediary class_3222): only what Gun Legion calls.
package net.minecraft;

public class class_3222 {
    private class_243 pos = class_243.field_1353;

    public class_243 method_19538() { return pos; }
}
