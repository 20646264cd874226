// Stand-in for Minecraft 1.21.1 ModelPartBuilder (intermediary class_5606): the cuboids of one model part.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    /** One box in pixels: corner, size and growth. */
    record Cuboid(float x, float y, float z, float sizeX, float sizeY, float sizeZ, float grow) {
    }

    final List<Cuboid> cuboids = new ArrayList<>();

    public static class_5606 method_32108() { return new class_5606(); }

    public class_5606 method_32101(int u, int v) { return this; }

    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
        return method_32098(x, y, z, sizeX, sizeY, sizeZ, class_5605.field_27715);
    }

    public class_5606 method_32098(float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
        cuboids.add(new Cuboid(x, y, z, sizeX, sizeY, sizeZ, dilation.radius));
        return this;
    }
}
