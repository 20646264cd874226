// Stand-in for Minecraft 1.21.1 EntityAttributeInstance (intermediary class_1324): base value plus modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /**
     * No update callback runs here, unlike Minecraft, which calls one on each change.
     */
    public void method_6192(double baseValue) { this.baseValue = baseValue; }

    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }

    /** Base plus ADD_VALUE; then each ADD_MULTIPLIED_BASE adds that share of it; ADD_MULTIPLIED_TOTAL multiplies the total. */
    public double method_6194() {
        double base = baseValue;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) base += m.comp_2449();
        double total = base;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6330) total += base * m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) total *= 1.0 + m.comp_2449();
        return attribute.comp_349().method_6165(total);
    }
}
