// Stand-in for Minecraft 1.21.1 MobEntity (intermediary class_1308): goals, navigation, look control, interaction.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected class_1408 field_6189;
    private final class_1333 lookControl;
    private boolean aiDisabled;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6189 = new class_1408(this, world);
        this.lookControl = new class_1333(this);
        if (world != null && !world.field_9236) method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26867(class_5134.field_23717);
    }

    protected void method_5959() {
    }

    public class_1408 method_5942() { return field_6189; }

    public class_1333 method_5988() { return lookControl; }

    /** Keeps the mob from despawning; the stand-in never despawns mobs. */
    public void method_5971() {
    }

    public boolean method_5974(double distanceSquared) { return true; }

    public void method_5977(boolean aiDisabled) { this.aiDisabled = aiDisabled; }

    public int method_5986() { return 40; }

    protected class_3414 method_5994() { return null; }

    /** Right-click on the mob: its own interaction first. */
    @Override
    public final class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!method_5805()) return class_1269.field_5811;
        return method_5992(player, hand);
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    /** Goals, then navigation, then the mob's own tick, then the look control — as the server runs a mob each tick. */
    protected final void method_6023() {
        field_6185.method_6275();
        field_6201.method_6275();
        field_6189.method_6360();
        method_5958();
        lookControl.method_6231();
    }

    protected void method_5958() {
    }

    @Override
    public void method_6007() {
        if (!method_37908().field_9236 && !aiDisabled) method_6023();
        super.method_6007();
    }
}
