// Stand-in for Minecraft 1.21.1 LivingEntity (intermediary class_1309): health, attributes, equipment, effects.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public float field_6283;
    public float field_6220;
    public float field_6241;
    public float field_6259;
    public int field_6235;

    private final class_5131 attributes;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private float health;
    private boolean dead;

    @SuppressWarnings("unchecked")
    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5135.method_26873(type);
        this.attributes = new class_5131(defaults != null ? defaults : method_26827().method_26866());
        this.health = method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724);
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.method_45329(attribute); }

    public double method_45325(class_6880<class_1320> attribute) { return attributes.method_26852(attribute); }

    // ---- health and damage ----

    public float method_6032() { return health; }

    public void method_6033(float health) { this.health = Math.max(0f, Math.min(health, method_6063())); }

    public float method_6063() { return (float) method_45325(class_5134.field_23716); }

    /**
     * The game tests health alone; this stub also counts the flag the death hook sets.
     */
    public boolean method_29504() { return health <= 0 || dead; }

    @Override
    public boolean method_5805() { return !method_31481() && health > 0; }

    /** Lowers health by the amount; at zero the entity dies and is removed. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Damage applies in full in this stub, with no armor, effects or invulnerability ticks,
        // unlike the game, where a repeat hit soon after deals only the excess.
        if (method_37908().field_9236 || method_29504() || amount <= 0) return false;
        method_6033(health - amount);
        field_6235 = 10;
        if (health <= 0) {
            method_6078(source);
            // This stub removes the entity at once; the game first plays its death animation.
            method_5650(class_5529.field_26998);
        }
        return true;
    }

    public void method_6078(class_1282 source) {
        dead = true;
    }

    protected class_3414 method_6011(class_1282 source) { return null; }

    protected class_3414 method_6002() { return null; }

    public boolean method_18395(class_1309 target) {
        return !(target instanceof class_1657 p && (p.method_7337() || p.method_7325())) && target.method_5732();
    }

    protected void method_6087(class_1297 entity) {
    }

    // ---- equipment ----

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    // ---- status effects ----

    public boolean method_6092(class_1293 effect) {
        // The game merges with an effect already present, keeping the stronger; this stub replaces
        // it.
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }

    public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }

    // ---- rotation and ticking ----

    @Override
    public void method_5847(float headYaw) { this.field_6241 = headYaw; }

    @Override
    public void method_5636(float bodyYaw) { this.field_6283 = bodyYaw; }

    @Override
    public void method_5773() {
        field_6220 = field_6283;
        field_6259 = field_6241;
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        effects.values().removeIf(e -> !e.tick());
        method_6007();
    }

    /** Ground friction and drag each tick (the stand-in's world has no gravity). */
    private static final double FRICTION = 0.546;

    /** Moves by the velocity, which friction then slows; mobs think first. */
    public void method_6007() {
        class_243 v = method_18798();
        if (v.method_1027() < 1.0E-7) return;
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        method_18799(v.method_1021(FRICTION));
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Only health is saved here; the game also saves effects, attributes and more.
        nbt.method_10548("Health", health);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health"));
    }
}
