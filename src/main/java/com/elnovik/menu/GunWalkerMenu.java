/*
 * Builds the menu for a walker controller: five loadout slots backed by a shared container come
 * first, then 27 main-inventory slots and 9 hotbar slots, and the data array is registered so
 * rounds() can read a synced value. Chip slots 0-3 each accept one item type from CHIP_FOR_SLOT
 * and hold one item; slot 4 accepts any of the six items isAmmo checks. method_7601 moves a
 * clicked stack between the loadout and the player slots, using chipSlotFor and isAmmo to pick the
 * target. Its index arithmetic depends on the slots being added in exactly this order.
 */
package com.elnovik.menu;

import com.elnovik.registry.ModItems;
import com.elnovik.registry.ModMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/**
 * Container menu for the Walker Controller. Slots 0-3 are chip-locked (slot i accepts only chip
 * {@code i}: 0 Targeting · 1 Armor · 2 Cooling · 3 Mobility); slot 4 accepts ammo.
 * Player inventory + hotbar follow.
 */
public class GunWalkerMenu extends class_1703 {

    /**
     * Shared with the other constructor's caller; each loadout slot reads and writes this
     * container.
     */
    private final class_1263 container;
    private final class_3913 data;

    /**
     * A chip slot's x is CHIP_X0 + i * CHIP_DX, so slot 3 sits at 24 + 3 * 30 = 114.
     */
    public static final int CHIP_Y = 84;
    public static final int CHIP_X0 = 24, CHIP_DX = 30;
    public static final int AMMO_X = 148, AMMO_Y = 84;

    /**
     * Array index equals the slot number, so reordering it changes which chip each slot accepts.
     */
    private static final class_1792[] CHIP_FOR_SLOT = {
            ModItems.WALKER_CHIP_TARGETING, ModItems.WALKER_CHIP_ARMOR,
            ModItems.WALKER_CHIP_COOLING, ModItems.WALKER_CHIP_MOBILITY
    };

    public GunWalkerMenu(int id, class_1661 inv) {
        // Supplies a new container of size 5 and data of size 1, matching the sizes the main
        // constructor checks and reads.
        this(id, inv, new class_1277(5), new class_3919(1));
    }

    public GunWalkerMenu(int id, class_1661 inv, class_1263 container, class_3913 data) {
        super(ModMenuTypes.GUN_WALKER, id);
        method_17359(container, 5);
        this.container = container;
        this.data = data;
        // Paired with container.method_5432 in method_7595 when the menu closes.
        container.method_5435(inv.field_7546);

        // Chip-locked module slots 0-3.
        for (int i = 0; i < 4; i++) {
            // Copied into a final local so each anonymous slot keeps its own chip rather than the
            // loop index.
            final class_1792 chip = CHIP_FOR_SLOT[i];
            method_7621(new class_1735(container, i, CHIP_X0 + i * CHIP_DX, CHIP_Y) {
                @Override public boolean method_7680(class_1799 s) { return s.method_31574(chip); }
                // Limits each chip slot to a single item.
                @Override public int method_7675() { return 1; }
            });
        }
        // Ammo store slot 4.
        method_7621(new class_1735(container, 4, AMMO_X, AMMO_Y) {
            @Override public boolean method_7680(class_1799 s) { return isAmmo(s); }
        });

        // Player inventory + hotbar.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(inv, col + row * 9 + 9, 8 + col * 18, 124 + row * 18));
        // Hotbar slots take inventory indices 0-8 and are added after the 27 main slots (inventory
        // 9-35), so they become menu slots 32-40.
        for (int col = 0; col < 9; col++)
            method_7621(new class_1735(inv, col, 8 + col * 18, 182));

        method_17360(data);
    }

    /** Round count synced through the container data. */
    public int rounds() { return data.method_17390(0); }

    /**
     * Slot 4 rejects every item that is not one of these six.
     */
    private static boolean isAmmo(class_1799 s) {
        return s.method_31574(ModItems.RIFLE_AMMO) || s.method_31574(ModItems.PISTOL_AMMO) || s.method_31574(ModItems.SHELL_AMMO)
                || s.method_31574(ModItems.MAGNUM_AMMO) || s.method_31574(ModItems.ENERGY_CELL) || s.method_31574(ModItems.HEAVY_MG_AMMO);
    }

    /** Chip-slot index that accepts {@code stack}, or -1 if it's no chip. */
    private static int chipSlotFor(class_1799 stack) {
        // Returns the first matching index, which is also the chip's slot number.
        for (int i = 0; i < CHIP_FOR_SLOT.length; i++) if (stack.method_31574(CHIP_FOR_SLOT[i])) return i;
        return -1;
    }

    @Override
    public boolean method_7597(class_1657 player) { return container.method_5443(player); }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) return result;
        class_1799 stack = slot.method_7677();
        result = stack.method_7972();

        final int loadoutEnd = 5;             // 0-3 chips, 4 ammo
        // invEnd is exclusive: 5 loadout slots plus 36 player slots give menu slots 5-40.
        final int invStart = loadoutEnd, invEnd = 36 + loadoutEnd;

        if (index < loadoutEnd) {
            // From the loadout -> player inventory (hotbar preferred).
            if (!method_7616(stack, invStart, invEnd, true)) return class_1799.field_8037;
        } else {
            // From the player: a chip -> its locked slot; ammo -> the ammo slot.
            int chipSlot = chipSlotFor(stack);
            // A chip goes only to its own slot; a Cooling chip gives chipSlot 2 and the range [2,
            // 3).
            if (chipSlot >= 0) {
                if (!method_7616(stack, chipSlot, chipSlot + 1, false)) return class_1799.field_8037;
            } else if (isAmmo(stack)) {
                if (!method_7616(stack, 4, 5, false)) return class_1799.field_8037;
            } else {
                // Other items in the player slots are not moved at all.
                return class_1799.field_8037;
            }
        }

        // An emptied source slot is set to field_8037; otherwise it is marked changed.
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();

        // An unchanged count means nothing moved, so field_8037 is returned instead of the copy.
        if (stack.method_7947() == result.method_7947()) return class_1799.field_8037;
        slot.method_7667(player, stack);
        return result;
    }

    @Override
    public void method_7595(class_1657 player) {
        // Runs the base close first, then closes the shared container opened in the constructor.
        super.method_7595(player);
        container.method_5432(player);
    }
}
