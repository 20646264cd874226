// Stand-in for Minecraft 1.21.1 SimpleInventory (intermediary class_1277): only what Gun Legion calls.
package net.minecraft;

/** A fixed number of stacks with no owner: anyone may use it. */
public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;

    public class_1277(int size) {
        this.stacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    @Override
    public int method_5439() { return stacks.size(); }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : stacks) if (!stack.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 taken = class_1262.method_5430(stacks, slot, amount);
        if (!taken.method_7960()) method_5431();
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        stacks.set(slot, class_1799.field_8037);
        return stack;
    }

    /** Stores the stack, cut down to what one slot may hold. */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        int max = Math.min(method_5444(), stack.method_7914());
        if (stack.method_7947() > max) stack.method_7939(max);
        method_5431();
    }

    /** Nothing listens to a SimpleInventory in Gun Legion, so there is no one to tell. */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) { return true; }

    @Override
    public void method_5448() {
        stacks.clear();
        method_5431();
    }

    /**
     * The non-empty stacks in slot order, each encoded like {@link class_1262}'s stacks but, as in the game,
     * without its slot number.
     */
    public class_2499 method_7660(class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (class_1799 stack : stacks) if (!stack.method_7960()) list.add(class_1262.encodeStack(stack));
        return list;
    }

    /**
     * Empties the inventory, then adds the listed stacks one by one the way the game does: each first tops up
     * matching stacks, the rest goes to the first empty slot. Slots are therefore not kept: stacks are packed
     * towards slot 0 in list order.
     */
    public void method_7659(class_2499 list, class_7225.class_7874 registries) {
        method_5448();
        for (int i = 0; i < list.size(); i++) {
            class_1799 stack = class_1262.decodeStack(list.method_10602(i));
            if (!stack.method_7960()) add(stack);
        }
    }

    /** Tops up matching stacks, then puts what is left in the first empty slot (a full inventory keeps the rest out). */
    private void add(class_1799 stack) {
        for (class_1799 present : stacks) {
            if (stack.method_7960()) return;
            if (present.method_7960() || !class_1799.method_31577(present, stack)) continue;
            int room = Math.min(method_5444(), present.method_7914()) - present.method_7947();
            int moved = Math.min(room, stack.method_7947());
            if (moved <= 0) continue;
            present.method_7933(moved);
            stack.method_7934(moved);
            method_5431();
        }
        if (stack.method_7960()) return;
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (stacks.get(slot).method_7960()) {
                method_5447(slot, stack.method_7971(stack.method_7947()));
                return;
            }
        }
    }
}
