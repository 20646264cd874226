// Stand-in for Minecraft 1.21.1 DefaultAttributeRegistry (intermediary class_5135): attributes by entity kind.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5135 {
    /**
     * Only the player's attributes are here at start, unlike Minecraft's full table.
     */
    private static final Map<class_1299<?>, class_5132> REGISTRY = new HashMap<>(Map.of(class_1299.field_6097, class_1657.method_26956().method_26866()));

    private class_5135() {}

    public static void put(class_1299<? extends class_1309> type, class_5132 container) {
        REGISTRY.put(type, container);
    }

    public static class_5132 method_26873(class_1299<? extends class_1309> type) { return REGISTRY.get(type); }
}
