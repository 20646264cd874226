// Stand-in for Minecraft 1.21.1 PlayerInventory (intermediary class_1661): only what Gun Legion calls.
package net.minecraft;

import java.util.List;

/** A player's 41 slots: main 0-35 (hotbar 0-8), armor 36-39 (feet, legs, chest, head), off hand 40. */
public class class_1661 implements class_1263 {
    private static final int MAIN_SIZE = 36;
    private static final int HOTBAR_SIZE = 9;
    private static final int OFF_HAND_SLOT = 40;

    public final class_1657 field_7546;
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(MAIN_SIZE, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public int field_7545;
    private final List<class_2371<class_1799>> parts = List.of(field_7547, field_7548, field_7544);

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /** The selected hotbar stack (EMPTY when the selection is off the hotbar). */
    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < HOTBAR_SIZE ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    /**
     * Stores as much of the stack as fits (see {@link #store}), shrinking it by what was stored. True when all of
     * it went in; in creative mode what does not fit is used up and the answer is true, as in the game.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        store(stack);
        if (stack.method_7960()) return true;
        if (field_7546.method_31549().field_7477) {
            stack.method_7939(0);
            return true;
        }
        return false;
    }

    /** Stores what fits and drops the rest at the player's feet (creative mode included). */
    public void method_7398(class_1799 stack) {
        if (stack.method_7960()) return;
        store(stack);
        if (!stack.method_7960()) field_7546.method_7328(stack, false);
    }

    /**
     * Tops up stacks equal to this one (the selected hotbar slot first, then the off hand, then main 0-35), then
     * fills empty main slots in order; the given stack shrinks by what was stored.
     */
    private void store(class_1799 stack) {
        if (field_7545 >= 0 && field_7545 < HOTBAR_SIZE) topUp(field_7545, stack);
        topUp(OFF_HAND_SLOT, stack);
        for (int slot = 0; slot < MAIN_SIZE; slot++) topUp(slot, stack);
        for (int slot = 0; slot < MAIN_SIZE && !stack.method_7960(); slot++) {
            if (field_7547.get(slot).method_7960()) {
                int moved = Math.min(stack.method_7947(), maxCount(stack));
                field_7547.set(slot, stack.method_7971(moved));
            }
        }
    }

    private void topUp(int slot, class_1799 stack) {
        if (stack.method_7960()) return;
        class_1799 present = method_5438(slot);
        if (present.method_7960() || !class_1799.method_31577(present, stack)) return;
        int moved = Math.min(maxCount(present) - present.method_7947(), stack.method_7947());
        if (moved <= 0) return;
        present.method_7933(moved);
        stack.method_7934(moved);
    }

    private int maxCount(class_1799 stack) { return Math.min(method_5444(), stack.method_7914()); }

    @Override
    public int method_5439() { return MAIN_SIZE + field_7548.size() + field_7544.size(); }

    @Override
    public boolean method_5442() {
        for (List<class_1799> part : parts) for (class_1799 stack : part) if (!stack.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        for (List<class_1799> part : parts) {
            if (slot >= 0 && slot < part.size()) return part.get(slot);
            slot -= part.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        for (List<class_1799> part : parts) {
            if (slot >= 0 && slot < part.size()) return class_1262.method_5430(part, slot, amount);
            slot -= part.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5441(int slot) {
        for (List<class_1799> part : parts) {
            if (slot >= 0 && slot < part.size()) return class_1262.method_5428(part, slot);
            slot -= part.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        for (List<class_1799> part : parts) {
            if (slot >= 0 && slot < part.size()) {
                part.set(slot, stack);
                return;
            }
            slot -= part.size();
        }
    }

    /** The player's inventory keeps no change counter in the stand-in: slots are read directly. */
    @Override
    public void method_5431() {
    }

    /** Usable while its owner is in the world and the asking player is alive. */
    @Override
    public boolean method_5443(class_1657 player) {
        return !field_7546.method_31481() && player.method_5805();
    }

    @Override
    public void method_5448() {
        for (List<class_1799> part : parts) part.clear();
    }
}
