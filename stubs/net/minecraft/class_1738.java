// Stand-in for Minecraft 1.21.1 ArmorItem (intermediary class_1738): only what Gun Legion calls.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_6880<class_1741> material;
    private final class_8051 type;

    public class_1738(class_6880<class_1741> material, class_8051 type, class_1792.class_1793 settings) {
        super(settings);
        this.material = material;
        this.type = type;
    }

    public class_6880<class_1741> method_7686() { return material; }

    public class_8051 method_48398() { return type; }

    public int method_7687() { return material.comp_349().comp_2298().getOrDefault(type, 0); }

    public enum class_8051 {
        field_41934(class_1304.field_6169, 11),
        field_41935(class_1304.field_6174, 16),
        field_41936(class_1304.field_6172, 15),
        field_41937(class_1304.field_6166, 13),
        field_48838(class_1304.field_6174, 16);

        private final class_1304 slot;
        private final int baseDurability;

        class_8051(class_1304 slot, int baseDurability) {
            this.slot = slot;
            this.baseDurability = baseDurability;
        }

        public class_1304 method_48399() { return slot; }

        public int method_56690(int multiplier) { return baseDurability * multiplier; }
    }
}
