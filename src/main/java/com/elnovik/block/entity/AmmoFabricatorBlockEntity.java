/*
 * Keeps a three-slot inventory and a selected recipe index into AmmoFabRecipes, and on the server
 * counts progress up each tick while canCraft accepts the selected recipe. serverTick drives the
 * loop: it checks canCraft, increments progress, calls craft and resets progress to zero once it
 * reaches the recipe's time(), and drops progress to zero whenever crafting is blocked. The
 * selected index and running flag go to clients through sync only when they differ from the last
 * values sent. The menu reads progress, time and selection through dataAccess, and side access
 * splits input and output slots by direction.
 */
package com.elnovik.block.entity;

import com.elnovik.crafting.AmmoFabRecipes;
import com.elnovik.menu.AmmoFabricatorMenu;
import com.elnovik.registry.ModBlockEntities;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

/**
 * Two-input (metal + powder) fabricator with manual recipe selection. Pick a
 * recipe on the buttons; it crafts while both inputs cover the recipe cost and
 * the output slot has room. Hoppers can insert the inputs and extract the output.
 */
public class AmmoFabricatorBlockEntity extends class_2586 implements class_1278, class_3908 {

    /**
     * Indices into items; the switch in method_5437 and the side arrays in method_5494 depend on
     * these values.
     */
    public static final int SLOT_METAL = 0, SLOT_POWDER = 1, SLOT_OUTPUT = 2;

    /**
     * Fixed at three entries to match method_5439; method_11014 clears it before loading so the
     * size stays three.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(3, class_1799.field_8037);
    /**
     * serverTick calls AmmoFabRecipes.get with this value on every tick.
     */
    private int selected = 0;
    private int progress = 0;
    private boolean running = false;
    /**
     * Starts at -1, which differs from the initial selection of 0, so the first serverTick after
     * construction calls sync once.
     */
    private int lastSyncSelected = -1;
    private boolean lastSyncRunning = false;

    private final class_3913 dataAccess = new class_3913() {
        @Override
        public int method_17390(int i) {
            // Index 1 is looked up from the current recipe on each read, so switching recipes
            // changes it immediately; indices past 2 read 0.
            return switch (i) {
                case 0 -> progress;
                case 1 -> AmmoFabRecipes.get(selected).time();
                case 2 -> selected;
                default -> 0;
            };
        }
        @Override
        public void method_17391(int i, int v) {
            // Only index 2 is writable, and it sets selected directly, without the range check and
            // progress reset done in setSelected.
            if (i == 2) selected = v;
        }
        @Override
        public int method_17389() { return 3; }
    };

    public AmmoFabricatorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.AMMO_FABRICATOR, pos, state);
    }

    /** Index of the currently selected recipe. */
    public int selected() { return selected; }
    /** Craft progress toward the selected recipe. */
    public int progress() { return progress; }
    public boolean running() { return running; }

    public class_3913 dataAccess() { return dataAccess; }

    /** Select a recipe (abandons any in-progress craft of the previous one — inputs stay). */
    public void setSelected(int idx) {
        // Re-selecting the active recipe is ignored, so clicking it again keeps its progress.
        if (idx < 0 || idx >= AmmoFabRecipes.count() || idx == selected) return;
        selected = idx;
        // Reset here because serverTick only resets progress when crafting is blocked; if the new
        // recipe could craft, it would otherwise keep counting from the old recipe's value.
        progress = 0;
        sync();
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, AmmoFabricatorBlockEntity be) {
        // Only runs on a server level; the pattern match supplies sl for the sound and particle
        // calls.
        if (!(level instanceof class_3218 sl)) return;
        AmmoFabRecipes.Recipe r = AmmoFabRecipes.get(be.selected);

        boolean canCraft = be.canCraft(r);
        if (canCraft) {
            be.progress++;
            // Example: with time() 40, the 40th consecutive craftable tick reaches 40, craft runs
            // and progress returns to 0.
            if (be.progress >= r.time()) {
                be.craft(r);
                be.progress = 0;
                sl.method_8396(null, pos, class_3417.field_14559, class_3419.field_15245, 0.5f, 1.7f);
                class_243 e = class_243.method_24953(pos).method_1031(0, 0.15, 0);
                sl.method_14199(class_2398.field_29644, e.field_1352, e.field_1351, e.field_1350, 6, 0.22, 0.1, 0.22, 0.02);
                be.method_5431();
            }
            // Checked after a possible reset, so with time() 40 this fires at progress 20 and
            // again on the completing tick, when progress is back at 0.
            if (be.progress % 20 == 0) {
                class_243 t = class_243.method_24953(pos).method_1031(0, 0.9, 0);
                sl.method_14199(class_2398.field_11251, t.field_1352, t.field_1351, t.field_1350, 1, 0.05, 0.02, 0.05, 0.01);
            }
        } else if (be.progress != 0) {
            // can't craft (emptied, or blocked by a full/mismatched output) — hold no progress
            be.progress = 0;
        }

        if (canCraft != be.running) be.running = canCraft;
        // progress is not part of this check, so its ticking never causes a block update.
        if (be.running != be.lastSyncRunning || be.selected != be.lastSyncSelected) {
            be.lastSyncRunning = be.running;
            be.lastSyncSelected = be.selected;
            be.sync();
        }
    }

    /** True if both inputs cover the recipe cost and the output can take the product. */
    private boolean canCraft(AmmoFabRecipes.Recipe r) {
        class_1799 metal = items.get(SLOT_METAL);
        class_1799 powder = items.get(SLOT_POWDER);
        // Each input must match the recipe's item and hold at least the recipe's amount; for
        // example, a recipe needing 2 metal rejects a metal slot holding 1.
        if (!metal.method_31574(r.metal().method_7909()) || metal.method_7947() < r.metal().method_7947()) return false;
        if (!powder.method_31574(r.powder().method_7909()) || powder.method_7947() < r.powder().method_7947()) return false;
        class_1799 out = items.get(SLOT_OUTPUT);
        // An empty output slot takes any product.
        if (out.method_7960()) return true;
        if (!out.method_31574(r.output().method_7909())) return false;
        // Example: 60 already in the output plus a recipe output of 8 is 68, which fails against a
        // limit of 64.
        return out.method_7947() + r.output().method_7947() <= out.method_7914();
    }

    private void craft(AmmoFabRecipes.Recipe r) {
        // Relies on canCraft having passed this tick, so both inputs hold at least the amounts
        // removed here.
        items.get(SLOT_METAL).method_7934(r.metal().method_7947());
        items.get(SLOT_POWDER).method_7934(r.powder().method_7947());
        class_1799 out = items.get(SLOT_OUTPUT);
        if (out.method_7960()) {
            // The slot receives the result of method_7972 on the recipe's output instead of that
            // stack itself, and the else branch then grows the stack held in the slot.
            items.set(SLOT_OUTPUT, r.output().method_7972());
        } else {
            out.method_7933(r.output().method_7947());
        }
    }

    /**
     * Marks the entity changed and, on the server only, sends a block update with an unchanged
     * state and flag 3 so clients receive the tag from method_16887.
     */
    private void sync() {
        method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    // ---- menu ----

    public class_2561 method_5476() {
        return class_2561.method_43471("container.gun_legion.ammo_fabricator");
    }

    @Override
    public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
        // The menu gets this entity as its container and the live dataAccess, so what it shows
        // reads these fields.
        return new AmmoFabricatorMenu(id, inv, this, dataAccess);
    }

    // ---- nbt ----

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 reg) {
        super.method_11007(tag, reg);
        // progress is saved too, so after a reload a craft continues from its saved count.
        tag.method_10569("selected", selected);
        tag.method_10569("progress", progress);
        tag.method_10556("running", running);
        class_1262.method_5426(tag, items, reg);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 reg) {
        super.method_11014(tag, reg);
        selected = tag.method_10550("selected");
        progress = tag.method_10550("progress");
        running = tag.method_10577("running");
        // Cleared first so slots missing from the tag end up empty instead of keeping old stacks.
        items.clear();
        class_1262.method_5429(tag, items, reg);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 reg) {
        // Only selected and running are added here; items and progress are not written to this
        // tag.
        class_2487 tag = super.method_16887(reg);
        tag.method_10569("selected", selected);
        tag.method_10556("running", running);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    // ---- inventory (hopper I/O: inputs from the top and sides, output from below) ----

    public int[] method_5494(class_2350 side) {
        // Below gets the output only; above and every other side get the two inputs.
        if (side == class_2350.field_11033) return new int[] { SLOT_OUTPUT };
        if (side == class_2350.field_11036) return new int[] { SLOT_METAL, SLOT_POWDER };
        return new int[] { SLOT_METAL, SLOT_POWDER }; // horizontal: inputs in; never pull output sideways
    }

    public boolean method_5492(int slot, class_1799 stack, class_2350 dir) { return method_5437(slot, stack); }

    /**
     * Only the output slot can be extracted, from any side.
     */
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) { return slot == SLOT_OUTPUT; }

    public int method_5439() { return 3; }

    public boolean method_5442() {
        for (class_1799 s : items) if (!s.method_7960()) return false;
        return true;
    }

    public class_1799 method_5438(int slot) { return items.get(slot); }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 r = class_1262.method_5430(items, slot, amount);
        if (!r.method_7960()) method_5431();
        return r;
    }

    public class_1799 method_5441(int slot) { return class_1262.method_5428(items, slot); }

    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        // The stack is stored first and then clamped to method_5444; the slot holds that same
        // stack, so the slot is clamped as well.
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Usable only while this entity is still the one at its position and method_5707 to the
        // block's centre is at most 64.0.
        return field_11863 != null && field_11863.method_8321(field_11867) == this
                && player.method_5707(class_243.method_24953(field_11867)) <= 64.0;
    }

    /**
     * method_5492 delegates here, so side insertion follows the same per-slot filter from
     * AmmoFabRecipes.
     */
    public boolean method_5437(int slot, class_1799 stack) {
        return switch (slot) {
            case SLOT_METAL -> AmmoFabRecipes.isMetal(stack.method_7909());
            case SLOT_POWDER -> AmmoFabRecipes.isPowder(stack.method_7909());
            default -> false; // the output slot only ever holds what a recipe makes
        };
    }

    /**
     * Empties the slots only; selection, progress and running keep their values.
     */
    public void method_5448() { items.clear(); }
}
