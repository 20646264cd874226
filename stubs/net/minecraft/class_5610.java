// Stand-in for Minecraft 1.21.1 ModelPartData (intermediary class_5610): a part's cuboids, transform and children.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder, transform);
        children.put(name, child);
        return child;
    }

    public class_630 method_32112(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new HashMap<>();
        children.forEach((name, data) -> parts.put(name, data.method_32112(textureWidth, textureHeight)));
        // Texture size reaches no cuboid here, while Minecraft uses it for their UVs.
        class_630 part = new class_630(builder.cuboids, parts);
        part.method_2851(transform.field_27702, transform.field_27703, transform.field_27704);
        part.method_33425(transform.field_27705, transform.field_27706, transform.field_27707);
        return part;
    }
}
