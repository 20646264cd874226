// Stand-in for Minecraft 1.21.1 EquipmentSlot (intermediary class_1304): only what Gun Legion calls.
package net.minecraft;

public enum class_1304 {
    field_6173, field_6171, field_6166, field_6172, field_6174, field_6169;

    /** The armor inventory index: feet 0, legs 1, chest 2, head 3; -1 for the hands. */
    public int method_5927() {
        return switch (this) {
            case field_6166 -> 0;
            case field_6172 -> 1;
            case field_6174 -> 2;
            case field_6169 -> 3;
            default -> -1;
        };
    }
}
