// Stand-in for Minecraft 1.21.1 ScreenHandler (intermediary class_1703): only what Gun Legion calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu: slots over inventories, data slots, the stack on the cursor, and the click and shift-click rules.
 * Mods subclass it and decide shift-click routing (quickMove), use range (canUse) and button actions.
 */
public abstract class class_1703 {
    /** Slot number of a click outside the window: drops the cursor stack. */
    private static final int OUTSIDE = -999;

    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    /** Data slots added by addProperties, in order; the stand-in's client sync copies them to the client menu. */
    final List<class_3913> properties = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    /** The registered type, used to build the client copy of this menu. */
    public class_3917<?> method_17358() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 data) {
        properties.add(data);
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    /** True when the block at the context's position is still that block and the player is within 8 blocks of it. */
    protected static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        return context.method_17396((world, pos) -> world.method_8320(pos).method_27852(block)
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0, true);
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public boolean method_7604(class_1657 player, int id) { return false; }

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    public class_1799 method_34255() { return cursorStack; }

    /**
     * The menu closes: on the server the stack left on the cursor goes back to the player. (The client copy's
     * cursor is only a mirror, and its player shares the server player's inventory, so it gives nothing back.)
     */
    public void method_7595(class_1657 player) {
        if (player.method_37908().method_8608()) return;
        if (!cursorStack.method_7960()) {
            giveBack(player, cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }

    /** Empties the inventory into the player's: each stack is offered to the player, or dropped if they are gone. */
    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5441(slot);
            if (!stack.method_7960()) giveBack(player, stack);
        }
    }

    private static void giveBack(class_1657 player, class_1799 stack) {
        if (player.method_5805() && !player.method_31481()) player.method_31548().method_7398(stack);
        else player.method_7328(stack, false);
    }

    /**
     * Moves the stack into the menu slots [start, end), walking backwards when {@code fromLast}: first onto equal,
     * non-full stacks (when the stack can stack at all) up to the slot's and the stack's max count, then into the
     * first empty slot that accepts it, as much as that slot holds. The stack shrinks by what moved; true when
     * anything did. (One empty slot per call, as in the game; shift-click repeats the move for the rest.)
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7914() > 1) {
            for (int i = 0; i < end - start && !stack.method_7960(); i++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - i : start + i);
                class_1799 present = slot.method_7677();
                if (present.method_7960() || !class_1799.method_31577(stack, present)) continue;
                int count = Math.min(slot.method_7676(present) - present.method_7947(), stack.method_7947());
                if (count <= 0) continue;
                present.method_7933(count);
                stack.method_7934(count);
                slot.method_7668();
                moved = true;
            }
        }
        if (!stack.method_7960()) {
            for (int i = 0; i < end - start; i++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - i : start + i);
                if (slot.method_7681() || !slot.method_7680(stack)) continue;
                slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
                slot.method_7668();
                moved = true;
                break;
            }
        }
        return moved;
    }

    /** Copies the slots (not those over the shared player inventory) and data slots to the client's copy of this menu. */
    void copyTo(class_1703 client) {
        for (int i = 0; i < field_7761.size() && i < client.field_7761.size(); i++) {
            class_1735 from = field_7761.get(i), to = client.field_7761.get(i);
            if (from.field_7871 != to.field_7871) to.field_7871.method_5447(to.method_34266(), from.method_7677().method_7972());
        }
        for (int p = 0; p < properties.size() && p < client.properties.size(); p++) {
            for (int i = 0; i < properties.get(p).method_17389(); i++) client.properties.get(p).method_17391(i, properties.get(p).method_17390(i));
        }
    }

    /**
     * Sends changed slots and data slots to the client. The stand-in's client copy of an open menu is refreshed
     * by the host each tick (slot contents and data slots copied over), so an immediate push has nothing to add:
     * this stays as the hook menus call after changing contents.
     */
    public void method_7623() {
    }

    /**
     * A click on a slot. PICKUP (button 0 left, 1 right) and QUICK_MOVE (shift-click) are handled as in the game;
     * slot number -999 means outside the window and drops the cursor stack (all of it, or one item). The other
     * actions (hotbar swap, creative pick, throw, drag, double-click) are not part of the stand-in.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (actionType != class_1713.field_7790 && actionType != class_1713.field_7794) {
            throw new UnsupportedOperationException("The stand-in menu handles PICKUP and QUICK_MOVE clicks only, not " + actionType);
        }
        if (button != 0 && button != 1) return;
        if (slotIndex == OUTSIDE) {
            if (cursorStack.method_7960()) return;
            if (button == 0) {
                player.method_7328(cursorStack, true);
                cursorStack = class_1799.field_8037;
            } else {
                player.method_7328(cursorStack.method_7971(1), true);
            }
        } else if (slotIndex >= 0) {
            if (actionType == class_1713.field_7794) shiftClick(slotIndex, player);
            else pickup(field_7761.get(slotIndex), button == 0, player);
        }
        if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
    }

    /** quickMove again and again while it moves something and the slot still holds that item. */
    private void shiftClick(int slotIndex, class_1657 player) {
        class_1735 slot = field_7761.get(slotIndex);
        if (!slot.method_7674(player)) return;
        class_1799 moved = method_7601(player, slotIndex);
        while (!moved.method_7960() && slot.method_7677().method_31574(moved.method_7909())) {
            moved = method_7601(player, slotIndex);
        }
    }

    /** Left click takes all / puts all / merges / swaps; right click takes half (rounded up) / puts one. */
    private void pickup(class_1735 slot, boolean whole, class_1657 player) {
        class_1799 inSlot = slot.method_7677();
        class_1799 cursor = cursorStack;
        if (inSlot.method_7960()) {
            if (!cursor.method_7960()) put(slot, cursor, whole ? cursor.method_7947() : 1);
        } else if (slot.method_7674(player)) {
            if (cursor.method_7960()) {
                int amount = whole ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2;
                take(slot, amount, player, null);
            } else if (slot.method_7680(cursor)) {
                if (class_1799.method_31577(inSlot, cursor)) {
                    put(slot, cursor, whole ? cursor.method_7947() : 1);
                } else if (cursor.method_7947() <= slot.method_7676(cursor)) {
                    cursorStack = inSlot;
                    slot.method_53512(cursor);
                }
            } else if (class_1799.method_31577(inSlot, cursor)) {
                // The cursor's stack may not go in (e.g. an output slot): gather from the slot onto the cursor.
                take(slot, Math.min(inSlot.method_7947(), cursor.method_7914() - cursor.method_7947()), player, cursor);
            }
        }
        slot.method_7668();
    }

    /** Puts up to {@code count} items of the stack into the slot when it accepts them and has room. */
    private static void put(class_1735 slot, class_1799 stack, int count) {
        if (stack.method_7960() || !slot.method_7680(stack)) return;
        class_1799 present = slot.method_7677();
        int moved = Math.min(Math.min(count, stack.method_7947()), slot.method_7676(stack) - present.method_7947());
        if (moved <= 0) return;
        if (present.method_7960()) {
            slot.method_53512(stack.method_7971(moved));
        } else if (class_1799.method_31577(present, stack)) {
            stack.method_7934(moved);
            present.method_7933(moved);
            slot.method_53512(present);
        }
    }

    /** Takes {@code amount} items out of the slot onto the cursor (a new cursor stack, or added to {@code onto}). */
    private void take(class_1735 slot, int amount, class_1657 player, class_1799 onto) {
        if (amount <= 0) return;
        class_1799 taken = slot.method_7671(amount);
        if (taken.method_7960()) return;
        if (!slot.method_7681()) slot.method_53512(class_1799.field_8037);
        if (onto == null) cursorStack = taken;
        else onto.method_7933(taken.method_7947());
        slot.method_7667(player, taken);
    }
}
