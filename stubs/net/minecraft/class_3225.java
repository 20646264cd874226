// Stand-in for Minecraft 1.21.1 ServerPlayerInteractionManager (intermediary class_3225): a player's right-clicks as
// the server handles them.
package net.minecraft;

public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /** Use on a block: the block's use with the item, then its plain use if that passes to default, then the item. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = world.method_8320(hit.method_17777());
        boolean handsFull = !player.method_6047().method_7960() || !player.method_6079().method_7960();
        if (!(player.method_21823() && handsFull)) {
            class_9062 withItem = state.method_55780(player.method_5998(hand), world, player, hand, hit);
            if (withItem.method_55643()) return withItem.method_55645();
            if (withItem == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 plain = state.method_55781(world, player, hit);
                if (plain.method_23665()) return plain;
            }
        }
        if (stack.method_7960()) return class_1269.field_5811;
        class_1838 context = new class_1838(player, hand, hit);
        if (player.method_7337()) {
            int count = stack.method_7947();
            class_1269 result = stack.method_7981(context);
            stack.method_7939(count);
            return result;
        }
        return stack.method_7981(context);
    }

    /** Use in the air: the item's use; its result stack goes to the hand. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        int count = stack.method_7947();
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        class_1799 held = result.method_5466();
        if (player.method_7337()) held.method_7939(count);
        if (held != stack) player.method_6122(hand, held);
        return result.method_5467();
    }
}
