// Stand-in for Minecraft 1.21.1 Inventories (intermediary class_1262): only what Gun Legion calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Map;

/**
 * Helpers over lists of stacks, and the one place where a stack is written to and read from NBT:
 * "id" (item registry id), "count", "damage", and under "components" each component whose value is an
 * Integer or a Long, keyed by the component type's registry id.
 */
public final class class_1262 {
    private class_1262() {
    }

    /** Takes the whole stack out of the place (leaving EMPTY) and returns it. */
    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    /** Splits up to {@code amount} items off the stack in the place and returns them. */
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        if (slot < 0 || slot >= stacks.size() || amount <= 0 || stacks.get(slot).method_7960()) return class_1799.field_8037;
        return stacks.get(slot).method_7971(amount);
    }

    /** Writes the non-empty stacks, each with its "Slot", as the list "Items" (written even when empty). */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int slot = 0; slot < stacks.size(); slot++) {
            class_1799 stack = stacks.get(slot);
            if (stack.method_7960()) continue;
            class_2487 entry = encodeStack(stack);
            entry.method_10569("Slot", slot);
            list.add(entry);
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    /** Puts every stack of the "Items" list back in its "Slot"; places the list does not name are left as they are. */
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = nbt.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10550("Slot");
            if (slot >= 0 && slot < stacks.size()) stacks.set(slot, decodeStack(entry));
        }
    }

    /** One stack as a compound; see the class comment for the keys. */
    static class_2487 encodeStack(class_1799 stack) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(stack.method_7909())));
        nbt.method_10569("count", stack.method_7947());
        nbt.method_10569("damage", stack.method_7919());
        class_2487 components = new class_2487();
        for (Map.Entry<class_9331<?>, Object> component : stack.components().entrySet()) {
            class_2960 typeId = class_7923.field_49658.method_10221(component.getKey());
            if (typeId == null) continue;
            if (component.getValue() instanceof Integer value) components.method_10569(typeId.toString(), value);
            else if (component.getValue() instanceof Long value) components.method_10544(typeId.toString(), value);
        }
        if (!components.method_10541().isEmpty()) nbt.method_10566("components", components);
        return nbt;
    }

    /** The stack a compound from {@link #encodeStack} describes; EMPTY when its item is unknown or air. */
    @SuppressWarnings("unchecked")
    static class_1799 decodeStack(class_2487 nbt) {
        String id = nbt.method_10558("id");
        if (id.isEmpty()) return class_1799.field_8037;
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
        int count = nbt.method_10545("count") ? nbt.method_10550("count") : 1;
        class_1799 stack = new class_1799(item, count);
        if (stack.method_7960()) return class_1799.field_8037;
        stack.method_7974(nbt.method_10550("damage"));
        class_2487 components = nbt.method_10562("components");
        for (String key : components.method_10541()) {
            class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_60654(key));
            if (type == null) continue;
            // The type's codec tells which of the two number kinds the component holds.
            Object value = type.method_57875() == Codec.LONG
                    ? (Object) components.method_10537(key)
                    : (Object) components.method_10550(key);
            stack.method_57379((class_9331<Object>) type, value);
        }
        return stack;
    }
}
