// Stand-in for Minecraft 1.21.1 PlayerEntity (intermediary class_1657): inventory, abilities, menus, messages.
package net.minecraft;

import java.util.List;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory;
    private final class_1656 abilities;
    public class_1703 field_7512;
    private class_2561 overlayMessage;

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
        this.inventory = new class_1661(this);
        this.abilities = new class_1656();
    }

    /** A client-side copy of a player: the same inventory and abilities, as the integrated server keeps them. */
    protected class_1657(class_1937 world, class_1657 shared) {
        super(class_1299.field_6097, world);
        this.inventory = shared.inventory;
        this.abilities = shared.abilities;
    }

    public static class_5132.class_5133 method_26956() {
        // The game's player builder also adds attack speed, luck and interaction ranges, which
        // this stub lacks.
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1);
    }

    public class_1661 method_31548() { return inventory; }

    public class_1656 method_31549() { return abilities; }

    public boolean method_7337() { return abilities.field_7477; }

    @Override
    public boolean method_7325() { return false; }

    public boolean method_21823() { return method_5715(); }

    /** Creative players take no damage but from sources that bypass invulnerability. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (abilities.field_7480 && !source.method_48789(class_8103.field_42242)) return false;
        return super.method_5643(source, amount);
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            default -> inventory.field_7548.get(slot.method_5927());
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            default -> inventory.field_7548.set(slot.method_5927(), stack);
        }
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Chat messages are dropped here; only the last action-bar message is kept.
        if (overlay) overlayMessage = message;
    }

    /** The last action-bar message this player was sent. */
    public class_2561 overlayMessage() { return overlayMessage; }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        // Unlike the game, no throw velocity or pickup delay is set and retainOwnership is
        // ignored.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    /** Right-click on an entity: the entity's own interaction. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) { return entity.method_5688(this, hand); }

    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }

    public void method_7346() {
        // The game falls back to the player's own inventory screen handler; this stub leaves null.
        if (field_7512 != null) field_7512.method_7595(this);
        field_7512 = null;
    }

    /** Living tick, then every stack in the inventory gets its inventory tick. */
    @Override
    public void method_5773() {
        super.method_5773();
        tickStacks(inventory.field_7547, true);
        tickStacks(inventory.field_7548, false);
        tickStacks(inventory.field_7544, false);
    }

    private void tickStacks(List<class_1799> stacks, boolean main) {
        for (int i = 0; i < stacks.size(); i++) {
            stacks.get(i).method_7917(method_37908(), this, i, main && inventory.field_7545 == i);
        }
    }
}
