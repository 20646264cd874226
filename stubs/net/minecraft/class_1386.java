// Stand-in for Minecraft 1.21.1 SitGoal (intermediary class_1386): a tamed mob told to sit holds still.
package net.minecraft;

import java.util.EnumSet;

public class class_1386 extends class_1352 {
    private final class_1321 field_6597;

    public class_1386(class_1321 tameable) {
        this.field_6597 = tameable;
        method_6265(EnumSet.of(class_4134.field_18407, class_4134.field_18405));
    }

    @Override
    public boolean method_6266() { return field_6597.method_24345(); }

    /**
     * Checks only tamed and sitting; the game also requires ground, no water, and no nearby owner
     * under attack.
     */
    @Override
    public boolean method_6264() { return field_6597.method_6181() && field_6597.method_24345(); }

    @Override
    public void method_6269() {
        field_6597.method_5942().method_6340();
        field_6597.method_6179(true);
    }

    @Override
    public void method_6270() { field_6597.method_6179(false); }
}
