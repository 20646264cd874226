/*
 * Builds a slot menu that pairs a one-slot turret container with the player's 36 inventory slots,
 * and exposes synced turret values through small accessors. The constructor checks the container
 * size, notifies the container that it is open, then adds slots in a fixed order: ammo slot as
 * menu index 0, main inventory as 1–27, hotbar as 28–36. The data slots are registered last.
 * Shift-click routing depends on those index ranges. Closing the menu notifies the container
 * again, pairing with the open call.
 */
package com.elnovik.menu;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3917;

/**
 * Base menu for a turret. One ammo slot at (149,48); player inventory and
 * hotbar begin at y=84/142.
 */
public abstract class TurretMenu extends class_1703 {

    /**
     * Serves as both the container index and the menu slot index, because the ammo slot is the
     * first slot added.
     */
    public static final int AMMO_SLOT = 0;

    private final class_1263 container;
    private final class_3913 data;
    /**
     * The only item the ammo slot accepts, and the item shift-click sends there from the player
     * inventory.
     */
    private final class_1792 ammo;

    protected TurretMenu(class_3917<?> type, int id, class_1661 inv, class_1263 container, class_3913 data,
                         class_1792 ammo) {
        super(type, id);
        method_17359(container, 1);
        this.container = container;
        this.data = data;
        this.ammo = ammo;
        // Pairs with the container close call in method_7595, so the container sees a matching
        // open and close for each menu.
        container.method_5435(inv.field_7546);

        method_7621(new class_1735(container, AMMO_SLOT, 149, 48) {
            @Override
            public boolean method_7680(class_1799 s) {
                return s.method_31574(ammo);
            }
        });

        // Inventory indices 9–35 become menu slots 1–27; for example, row 1 column 2 is inventory
        // index 20, drawn at x=44, y=102.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        // Hotbar inventory indices 0–8 become menu slots 28–36 on a separate row at y=142.
        for (int col = 0; col < 9; col++)
            method_7621(new class_1735(inv, col, 8 + col * 18, 142));

        // The accessors below read data index 0 as rounds, 1 as the locked flag and 2–4 as the
        // block position.
        method_17360(data);
    }

    /** Turret kind this menu belongs to. */
    public enum Kind {
        MISSILE
    }

    /** Which menu this is. */
    public abstract Kind kind();

    public class_1792 ammoItem() {
        return ammo;
    }

    /** Loaded rounds. */
    public int rounds() {
        return data.method_17390(0);
    }

    /** Whether the turret is locked. */
    public boolean locked() {
        // Any nonzero value counts as locked.
        return data.method_17390(1) != 0;
    }

    /** Turret block position. */
    public int posX() {
        return data.method_17390(2);
    }

    public int posY() {
        return data.method_17390(3);
    }

    public int posZ() {
        return data.method_17390(4);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return container.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            result = stack.method_7972();
            // invEnd is exclusive, so 1..37 covers menu slots 1–36, which are the whole player
            // inventory.
            int invStart = 1, invEnd = 1 + 36;
            // A stack taken from the ammo slot fills player slots searching from the end, so the
            // hotbar is tried first.
            if (index < 1) {
                if (!method_7616(stack, invStart, invEnd, true)) return class_1799.field_8037;
            } else if (stack.method_31574(ammo)) {
                if (!method_7616(stack, AMMO_SLOT, 1, false)) return class_1799.field_8037;
            } else if (index < 28) {
                if (!method_7616(stack, 28, invEnd, false)) return class_1799.field_8037;
            } else if (!method_7616(stack, invStart, 28, false)) {
                return class_1799.field_8037;
            }
            if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();
            // If nothing moved, returning empty ends the repeated shift-click transfer instead of
            // retrying the same stack.
            if (stack.method_7947() == result.method_7947()) return class_1799.field_8037;
            slot.method_7667(player, stack);
        }
        return result;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        container.method_5432(player);
    }
}
