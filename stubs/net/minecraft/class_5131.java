// Stand-in for Minecraft 1.21.1 AttributeContainer (intermediary class_5131): one living entity's attribute instances.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5131 {
    private final Map<class_6880<class_1320>, class_1324> instances = new LinkedHashMap<>();

    public class_5131(class_5132 defaults) {
        defaults.baseValues().forEach((attribute, base) -> instances.put(attribute, new class_1324(attribute, base)));
    }

    public class_1324 method_45329(class_6880<class_1320> attribute) { return instances.get(attribute); }

    public double method_26852(class_6880<class_1320> attribute) {
        class_1324 instance = instances.get(attribute);
        if (instance == null) throw new IllegalArgumentException("No attribute " + attribute);
        return instance.method_6194();
    }
}
