// Stand-in for Minecraft 1.21.1 EntityNavigation (intermediary class_1408): walks straight toward its goal at its speed.
package net.minecraft;

public class class_1408 {
    /** Blocks a tick per unit of the movement-speed attribute at speed 1. */
    private static final double STEP_PER_SPEED = 0.25;
    private static final double REACHED = 1.5;

    protected final class_1308 field_6684;
    protected final class_1937 field_6677;
    protected double field_6668;
    private class_243 goal;
    private class_1297 goalEntity;

    public class_1408(class_1308 mob, class_1937 world) {
        this.field_6684 = mob;
        this.field_6677 = world;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.goal = new class_243(x, y, z);
        this.goalEntity = null;
        this.field_6668 = speed;
        // Always true here; the game returns false when no path is found.
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
        this.goalEntity = entity;
        return true;
    }

    public void method_6340() {
        goal = null;
        goalEntity = null;
    }

    public void method_6360() {
        if (goal == null) return;
        if (goalEntity != null) goal = goalEntity.method_19538();
        class_243 pos = field_6684.method_19538();
        class_243 flat = new class_243(goal.field_1352 - pos.field_1352, 0, goal.field_1350 - pos.field_1350);
        double distance = flat.method_1033();
        if (distance < REACHED) {
            method_6340();
            return;
        }
        class_1324 speedAttr = field_6684.method_5996(class_5134.field_23719);
        // Unlike the game's move control and physics, the step is set directly, with no collision:
        // attribute 0.25 at speed 1 gives 0.0625 blocks a tick.
        double step = Math.min(distance, (speedAttr != null ? speedAttr.method_6194() : 0) * field_6668 * STEP_PER_SPEED);
        class_243 next = pos.method_1019(flat.method_1029().method_1021(step));
        field_6684.method_5814(next.field_1352, goal.field_1351, next.field_1350);
        float yaw = (float) (Math.toDegrees(Math.atan2(flat.field_1350, flat.field_1352)) - 90.0);
        field_6684.method_36456(yaw);
        field_6684.method_5636(yaw);
    }
}
