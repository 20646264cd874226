// Stand-in for Minecraft 1.21.1 ItemScatterer (intermediary class_1264): only what Gun Legion calls.
package net.minecraft;

public final class class_1264 {
    private class_1264() {
    }

    /**
     * Drops every non-empty stack of the inventory as an item entity at the block's centre. The stacks are
     * split off whole, so the inventory is left holding only empty stacks and nothing can be dropped twice.
     */
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 0.5;
        double z = pos.method_10260() + 0.5;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960()) continue;
            world.method_8649(new class_1542(world, x, y, z, stack.method_7971(stack.method_7947())));
        }
    }
}
