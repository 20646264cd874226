// Stand-in for Minecraft 1.21.1 LookAroundGoal (intermediary class_1376): now and then looks a random way for a while.
package net.minecraft;

import java.util.EnumSet;
import java.util.Random;

public class class_1376 extends class_1352 {
    private final class_1308 field_6556;
    /**
     * A separate Random, not the mob's own; the game's goal draws its chance, angle and look time
     * from the mob's random.
     */
    private final Random random = new Random();
    private double field_6554;
    private double field_6553;
    private int field_6555;

    public class_1376(class_1308 mob) {
        this.field_6556 = mob;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() { return random.nextFloat() < 0.02f; }

    @Override
    public boolean method_6266() { return field_6555 >= 0; }

    @Override
    public void method_6269() {
        double angle = Math.PI * 2 * random.nextDouble();
        field_6554 = Math.cos(angle);
        field_6553 = Math.sin(angle);
        field_6555 = 20 + random.nextInt(20);
    }

    @Override
    public void method_6268() {
        field_6555--;
        field_6556.method_5988().method_6230(field_6556.method_23317() + field_6554, field_6556.method_23320(),
                field_6556.method_23321() + field_6553, 10f, 10f);
    }
}
