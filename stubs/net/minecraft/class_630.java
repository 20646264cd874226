// Stand-in for Minecraft 1.21.1 ModelPart (intermediary class_630): pose fields, children, and cuboids sent as quads.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

public final class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public float field_37938 = 1f;
    public float field_37939 = 1f;
    public float field_37940 = 1f;
    public boolean field_3665 = true;

    private final List<class_5606.Cuboid> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<class_5606.Cuboid> cuboids, Map<String, class_630> children) {
        this.cuboids = List.copyOf(cuboids);
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void method_2851(float x, float y, float z) {
        field_3657 = x;
        field_3656 = y;
        field_3655 = z;
    }

    public void method_33425(float pitch, float yaw, float roll) {
        field_3654 = pitch;
        field_3675 = yaw;
        field_3674 = roll;
    }

    public void method_17138(class_630 other) {
        field_37938 = other.field_37938;
        field_37939 = other.field_37939;
        field_37940 = other.field_37940;
        field_3654 = other.field_3654;
        field_3675 = other.field_3675;
        field_3674 = other.field_3674;
        field_3657 = other.field_3657;
        field_3656 = other.field_3656;
        field_3655 = other.field_3655;
    }

    /** Moves the pose to this part: pivot in pixels, then Z-Y-X rotation, then scale. */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16f, field_3656 / 16f, field_3655 / 16f);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
        if (field_37938 != 1 || field_37939 != 1 || field_37940 != 1) matrices.method_22905(field_37938, field_37939, field_37940);
    }

    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        method_22699(matrices, vertices, light, overlay, -1);
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        if (!field_3665) return;
        matrices.method_22903();
        method_22703(matrices);
        method_22702(matrices.method_23760(), vertices, light, overlay, color);
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, color);
        matrices.method_22909();
    }

    /** Each cuboid's six faces go out as quads through the pose. */
    public void method_22702(class_4587.class_4665 entry, class_4588 vertices, int light, int overlay, int color) {
        for (class_5606.Cuboid c : cuboids) {
            float x1 = (c.x() - c.grow()) / 16f, y1 = (c.y() - c.grow()) / 16f, z1 = (c.z() - c.grow()) / 16f;
            float x2 = (c.x() + c.sizeX() + c.grow()) / 16f, y2 = (c.y() + c.sizeY() + c.grow()) / 16f, z2 = (c.z() + c.sizeZ() + c.grow()) / 16f;
            float[][] corners = {{x1, y1, z1}, {x2, y1, z1}, {x2, y2, z1}, {x1, y2, z1}, {x1, y1, z2}, {x2, y1, z2}, {x2, y2, z2}, {x1, y2, z2}};
            int[][] faces = {{0, 1, 2, 3}, {5, 4, 7, 6}, {4, 0, 3, 7}, {1, 5, 6, 2}, {3, 2, 6, 7}, {4, 5, 1, 0}};
            for (int[] face : faces) {
                for (int i : face) {
                    // Every vertex gets UV 0,0 and an upward normal here, unlike Minecraft, which
                    // gives each face its own texture coordinates and its own normal.
                    vertices.method_56824(entry, corners[i][0], corners[i][1], corners[i][2]).method_39415(color)
                            .method_22913(0, 0).method_22922(overlay).method_60803(light).method_60831(entry, 0, 1, 0);
                }
            }
        }
    }
}
