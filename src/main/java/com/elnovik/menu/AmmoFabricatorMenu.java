package com.elnovik.menu;

import com.elnovik.block.entity.AmmoFabricatorBlockEntity;
import com.elnovik.crafting.AmmoFabRecipes;
import com.elnovik.registry.ModMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/**
 * Container menu for the Ammo Fabricator: a metal slot, a powder slot and a take-only result slot.
 * The client sends the chosen recipe via {@link #method_7604}; progress, craft time and selection
 * are read back through the synced container data.
 */
public class AmmoFabricatorMenu extends class_1703 {

    /**
     * The block entity on the server and a plain inventory on the client, so method_7604 can only
     * store the selection when the instanceof check holds.
     */
    private final class_1263 container;
    /** Progress, craft time and selected recipe, in that order. The element count matches the
     *  client constructor's {@code class_3919(3)}. */
    private final class_3913 data;

    private static final int CONTAINER_SIZE = 3;

    /** Top: [metal][powder] -> [result], slots 0..2. */
    public static final int METAL_X = 104;
    public static final int METAL_Y = 58;
    public static final int POWDER_X = 104;
    public static final int POWDER_Y = 84;
    public static final int OUTPUT_X = 152;
    public static final int OUTPUT_Y = 71;

    public static final int INV_X = 8;
    public static final int INV_Y = 118;

    /** Client-side ctor: a plain container and data holder, filled in by the server's sync. */
    public AmmoFabricatorMenu(int id, class_1661 inv) {
        // Size and data count must match the server's menu, or slot and data indices would not
        // line up when synced.
        this(id, inv, new class_1277(CONTAINER_SIZE), new class_3919(3));
    }

    public AmmoFabricatorMenu(int id, class_1661 inv, class_1263 container, class_3913 data) {
        super(ModMenuTypes.AMMO_FABRICATOR, id);
        // Rejects a container smaller than CONTAINER_SIZE before slots 0..2 are bound to it.
        method_17359(container, CONTAINER_SIZE);
        this.container = container;
        this.data = data;
        // Paired with method_5432 in method_7595, so open and close always reach the container
        // together.
        container.method_5435(inv.field_7546);

        // Metal slot.
        method_7621(new class_1735(container, 0, METAL_X, METAL_Y) {
            @Override public boolean method_7680(class_1799 s) { return AmmoFabRecipes.isMetal(s.method_7909()); }
        });
        // Powder slot.
        method_7621(new class_1735(container, 1, POWDER_X, POWDER_Y) {
            @Override public boolean method_7680(class_1799 s) { return AmmoFabRecipes.isPowder(s.method_7909()); }
        });
        // Result slot (take-only).
        method_7621(new class_1735(container, 2, OUTPUT_X, OUTPUT_Y) {
            @Override public boolean method_7680(class_1799 s) { return false; }
        });

        // Player inventory + hotbar.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory starts at index 9 because 0..8 are the hotbar. For example, row
                // 1, col 0 is index 18, drawn at y = 118 + 18 = 136.
                method_7621(new class_1735(inv, col + row * 9 + 9, INV_X + col * 18, INV_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Three rows take 54 pixels, plus a 4-pixel gap above the hotbar.
            method_7621(new class_1735(inv, col, INV_X + col * 18, INV_Y + 58));
        }

        // Registers the three values so the server keeps the client's progress, time and selection
        // in sync.
        method_17360(data);
    }

    /** Craft progress. */
    public int progress() { return data.method_17390(0); }

    /** Total craft time, never below 1. */
    public int time() { return Math.max(1, data.method_17390(1)); }

    public int selected() { return data.method_17390(2); }

    /** Fraction of the current recipe done, clamped for the arrow sprite. */
    public float progressFrac() {
        // For example, 30 of 60 gives 0.5. time() is at least 1, so there is no division by zero.
        return Math.min(1.0f, (float) progress() / (float) time());
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Out-of-range ids are refused, so setSelected only ever sees a valid recipe index.
        if (id < 0 || id >= AmmoFabRecipes.count()) return false;
        // Only the block entity stores the selection; the client-side container has none.
        if (container instanceof AmmoFabricatorBlockEntity be) {
            be.setSelected(id);
        }
        return true;
    }

    @Override
    public boolean method_7597(class_1657 player) { return container.method_5443(player); }

    /** Shift-click: machine -> inventory; a metal/powder item into its input slot, else between main inventory and hotbar. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        // An empty or missing slot yields an empty result, which ends the caller's shift-click
        // loop.
        if (slot == null || !slot.method_7681()) return result;
        class_1799 stack = slot.method_7677();
        result = stack.method_7972();

        int contStart = 0, contEnd = CONTAINER_SIZE;            // slots 0..2 (includes the result slot)
        // Slots 3..29 are the main inventory and 30..38 the hotbar, so invEnd is 39.
        int invStart  = contEnd;                                // 3..29 inventory
        int invEnd    = this.field_7761.size();

        if (index < contEnd) {
            // From the machine -> player inventory (hotbar preferred).
            if (!method_7616(stack, invStart, invEnd, true)) return class_1799.field_8037;
        } else {
            // From the player: a metal/powder item into its input slot, else move between main inventory and hotbar.
            int dest = -1;
            if (AmmoFabRecipes.isMetal(stack.method_7909())) dest = 0;
            else if (AmmoFabRecipes.isPowder(stack.method_7909())) dest = 1;

            if (dest >= 0) {
                if (!method_7616(stack, dest, dest + 1, false)) return class_1799.field_8037;
            } else if (index < invStart + 27) {
                if (!method_7616(stack, invStart + 27, invEnd, false)) return class_1799.field_8037; // -> hotbar
            } else {
                if (!method_7616(stack, invStart, invStart + 27, false)) return class_1799.field_8037; // -> main inventory
            }
        }

        if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();
        // If nothing moved, an empty return stops the caller from retrying forever.
        if (stack.method_7947() == result.method_7947()) return class_1799.field_8037;
        slot.method_7667(player, stack);
        return result;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        container.method_5432(player);
    }
}
