// Stand-in for Minecraft 1.21.1 Camera (intermediary class_4184): at the player's eyes, looking where they look.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private float yaw;
    private float pitch;

    /**
     * Always at the eyes here; Minecraft's camera also backs off for third person.
     */
    public void update(class_1297 focused) {
        pos = focused.method_33571();
        yaw = focused.method_36454();
        pitch = focused.method_36455();
    }

    public class_243 method_19326() { return pos; }

    public Quaternionf method_23767() {
        return new Quaternionf().rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw), (float) Math.toRadians(-pitch), 0);
    }
}
