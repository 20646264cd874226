/*
 * Builds the slot menu for a five-slot weapon fabricator: material slots 0–3, a take-only output
 * slot 4, then the player's main inventory as menu slots 5–31 and the hotbar as 32–40. Three
 * synced values (progress, total time, selected entry) back the progress and selection accessors.
 * The short constructor serves the side without the machine: it uses a plain five-slot container
 * and blank data, which fill in through menu sync. Slot activation, button presses and shift-click
 * targets consult WeaponFabricatorBlockEntity only when the container is one; otherwise sockets
 * stay active and button presses are refused.
 */
package com.elnovik.menu;

import com.elnovik.block.entity.WeaponFabricatorBlockEntity;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3917;
import net.minecraft.class_3919;

public class WeaponFabricatorMenu extends class_1703 {

    /**
     * Either the fabricator block entity or the plain five-slot container created by the short
     * constructor.
     */
    private final class_1263 container;
    private final class_3913 data;

    /**
     * Material slot i sits at x = 12 + 22·i, y = 116; for example, slot 3 is at x = 78.
     */
    public static final int MAT_X0 = 12;
    public static final int MAT_DX = 22;
    public static final int MAT_Y = 116;
    public static final int OUTPUT_X = 150;
    public static final int OUTPUT_Y = 116;
    public static final int INV_X = 12;
    /**
     * The main inventory starts here; the hotbar row sits 3·18 + 4 pixels lower, at y = 204.
     */
    public static final int INV_Y = 146;

    public WeaponFabricatorMenu(class_3917<?> type, int id, class_1661 playerInventory) {
        this(type, id, playerInventory, new class_1277(5), new class_3919(3));
    }

    public WeaponFabricatorMenu(class_3917<?> type, int id, class_1661 playerInventory,
                                class_1263 container, class_3913 data) {
        super(type, id);
        // Requires the container to have at least the five slots indexed below.
        method_17359(container, 5);
        this.container = container;
        this.data = data;
        container.method_5435(playerInventory.field_7546);

        for (int i = 0; i < 4; i++) {
            // The loop index is copied to a final local so the anonymous slot can capture it.
            final int m = i;
            method_7621(new class_1735(container, i, MAT_X0 + i * MAT_DX, MAT_Y) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    // Placement follows the container's own per-index rule, the same check
                    // shift-click uses to pick a target.
                    return field_7871.method_5437(m, stack);
                }

                // With a container that is not the block entity, such as the short constructor's,
                // every socket counts as active.
                @Override
                public boolean method_7682() {
                    // a material socket is disabled unless the machine marks it active
                    return !(field_7871 instanceof WeaponFabricatorBlockEntity be) || be.matActive(m);
                }
            });
        }
        // Output is take-only: placement is always refused, so items reach it only through the
        // container.
        method_7621(new class_1735(container, 4, OUTPUT_X, OUTPUT_Y) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });

        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, INV_X + col * 18, INV_Y + row * 18));
        for (int col = 0; col < 9; col++)
            method_7621(new class_1735(playerInventory, col, INV_X + col * 18, INV_Y + 3 * 18 + 4));

        // Data index 0 is progress, 1 is total time and 2 is the selected entry.
        method_17360(data);
    }

    public int progress() {
        return data.method_17390(0);
    }

    public int time() {
        // The value is clamped to at least 1, so progressFrac never divides by zero while the data
        // is still 0.
        return Math.max(1, data.method_17390(1));
    }

    public int selected() {
        return data.method_17390(2);
    }

    public float progressFrac() {
        // For example, progress 30 with time 120 gives 0.25; any progress past time is capped at
        // 1.
        return Math.min(1.0f, (float) progress() / time());
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (container instanceof WeaponFabricatorBlockEntity be) {
            // Ids outside the list, or any press against a non-block-entity container, return
            // false and leave the selection unchanged.
            if (id >= 0 && id < WeaponFabricatorBlockEntity.gunEntries().size()) {
                be.setSelected(id);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return container.method_5443(player);
    }

    /** Shift-click: inventory stacks go to the first material slot that accepts them, otherwise
     * between main inventory and hotbar; machine stacks go to the player inventory. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            result = stack.method_7972();
            int contEnd = 5;
            int invStart = 5;
            int invEnd = field_7761.size();
            // Index 5 and above are player slots.
            if (index >= contEnd) {
                int dest = -1;
                // The first material slot whose rule accepts the stack is the only material slot
                // tried.
                for (int i = 0; i < 4; i++) {
                    if (container.method_5437(i, stack)) {
                        dest = i;
                        break;
                    }
                }
                if (dest >= 0) {
                    if (!method_7616(stack, dest, dest + 1, false)) return class_1799.field_8037;
                } else if (index < 32) {
                    if (!method_7616(stack, 32, invEnd, false)) return class_1799.field_8037;
                } else if (!method_7616(stack, invStart, 32, false)) {
                    return class_1799.field_8037;
                }
            } else if (!method_7616(stack, invStart, invEnd, true)) {
                return class_1799.field_8037;
            }
            if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();
            // Returning empty when the count is unchanged stops the repeated shift-click transfer.
            if (stack.method_7947() == result.method_7947()) return class_1799.field_8037;
            slot.method_7667(player, stack);
        }
        return result;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Pairs with the open call in the constructor.
        container.method_5432(player);
    }
}
