/*
 * Fabricates one firearm at a time from a recipe list filtered down to gun entries. The selected
 * index picks a GunsmithRecipes.Entry, and its cost list decides which leading material slots
 * accept items and how many of each are used up. Each server tick, serverTick asks canCraft
 * whether work can go on, moves progress toward timeFor, and on completion calls craft to use up
 * the materials and put a copy of the entry's icon into the output slot. Open menus read progress,
 * total time and selection through dataAccess. Only selected and running go out to clients in
 * block updates, which sync sends when either one changes.
 */
package com.elnovik.block.entity;

import com.elnovik.crafting.GunsmithRecipes;
import com.elnovik.item.gun.AbstractGunItem;
import com.elnovik.menu.WeaponFabricatorMenu;
import com.elnovik.registry.ModBlockEntities;
import com.elnovik.registry.ModMenuTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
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
 * The Weapon Synthesizer. Unlike the Gunsmith Bench, this only fabricates actual
 * firearms, and only the chosen one at a time. The player picks the gun from a
 * menu, slots the raw materials the selected gun needs, and it is then fabricated
 * over time and pops out all at once into the output slot.
 *
 * Materials follow the selected gun (only the first {@code cost.size()} slots
 * accept anything). One output slot. No fuel.
 */
public class WeaponFabricatorBlockEntity extends class_2586 implements class_1278, class_3908 {

    /** Number of material slots. */
    public static final int MAT_COUNT = 4;
    /**
     * The output slot index comes right after the material slots, so with MAT_COUNT at 4 it is
     * slot 4 and the inventory holds 5 stacks.
     */
    public static final int SLOT_OUTPUT = MAT_COUNT;

    /** Gun-only cache of the recipe book, built once. */
    private static List<GunsmithRecipes.Entry> gunCache;

    /**
     * Builds the cache on the first call by keeping only the entries whose icon item is an
     * AbstractGunItem, in recipe-book order. Later calls return the same immutable list, so a
     * gun's index stays stable for selected and for the menu.
     */
    public static List<GunsmithRecipes.Entry> gunEntries() {
        if (gunCache == null) {
            List<GunsmithRecipes.Entry> g = new ArrayList<>();
            for (GunsmithRecipes.Entry e : GunsmithRecipes.entries()) {
                if (e.icon().method_7909() instanceof AbstractGunItem) g.add(e);
            }
            gunCache = List.copyOf(g);
        }
        return gunCache;
    }

    public static GunsmithRecipes.Entry gun(int idx) {
        List<GunsmithRecipes.Entry> all = gunEntries();
        // An index out of range, such as a stale saved selection, falls back to the first gun
        // instead of throwing.
        if (idx < 0 || idx >= all.size()) idx = 0;
        return all.get(idx);
    }

    /** Base time plus 14 ticks per material item. */
    public static int timeFor(GunsmithRecipes.Entry e) {
        // Sums the counts of every cost stack. A gun costing 3 of one item and 2 of another takes
        // 200 + 5 * 14 = 270 ticks.
        int n = 0;
        for (class_1799 s : e.cost()) n += s.method_7947();
        return 200 + n * 14;
    }

    /** 0..MAT_COUNT-1 = raw materials, MAT_COUNT = output. */
    private final class_2371<class_1799> items = class_2371.method_10213(MAT_COUNT + 1, class_1799.field_8037);
    /**
     * Index into gunEntries. It is saved and sent to clients.
     */
    private int selected = 0;
    /**
     * Ticks of work done on the current gun. It goes back to 0 when a tick is blocked, when the
     * selection changes or when a gun is finished.
     */
    private int progress = 0;
    private boolean running = false;
    /**
     * Values last pushed to clients. Starting at -1 makes the first server tick sync.
     */
    private int lastSyncSelected = -1;
    private boolean lastSyncRunning = false;

    /**
     * Exposes three ints to the menu: 0 is progress, 1 is the total ticks for the selected gun and
     * 2 is the selected index; any other index reads 0. Only index 2 can be written, and writing
     * it sets selected directly without resetting progress, unlike setSelected.
     */
    private final class_3913 dataAccess = new class_3913() {
        @Override public int method_17390(int i) {
            return switch (i) {
                case 0 -> progress;
                case 1 -> timeFor(gun(selected));
                case 2 -> selected;
                default -> 0;
            };
        }
        @Override public void method_17391(int i, int v) { if (i == 2) selected = v; }
        @Override public int method_17389() { return 3; }
    };

    public WeaponFabricatorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.WEAPON_FABRICATOR, pos, state);
    }

    public int selected() { return selected; }
    public int progress() { return progress; }
    public boolean running() { return running; }
    public class_3913 dataAccess() { return dataAccess; }

    /** True if material slot {@code slot} is used by the currently selected gun. */
    public boolean matActive(int slot) {
        // A slot is active when its index is below the number of cost stacks for the selected gun,
        // so a two-item recipe uses only slots 0 and 1.
        return slot >= 0 && slot < gun(selected).cost().size();
    }

    public class_1792 matItem(int slot) {
        // Returns null for inactive slots. method_5437 checks matActive first, so that null never
        // reaches the item comparison.
        return matActive(slot) ? gun(selected).cost().get(slot).method_7909() : null;
    }

    public int matCount(int slot) {
        return matActive(slot) ? gun(selected).cost().get(slot).method_7947() : 0;
    }

    /** Switch what is being fabricated. Abandons any in-progress work. */
    public void setSelected(int idx) {
        // Ignores indices that are out of range or unchanged, so picking the current gun again
        // keeps its progress. A real change resets progress and syncs at once.
        if (idx >= 0 && idx < gunEntries().size() && idx != selected) {
            selected = idx;
            progress = 0;
            sync();
        }
    }

    // ---------------------------------------------------------------- ticking

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, WeaponFabricatorBlockEntity be) {
        // Runs only on server worlds, and the cast gives access to the sound and particle calls
        // used below.
        if (!(level instanceof class_3218 sl)) return;
        GunsmithRecipes.Entry gun = gun(be.selected);
        // can is worked out again each tick from the slots, so taking out a material stops work on
        // the next tick.
        boolean can = be.canCraft(gun);
        if (can) {
            be.progress++;
            // When the total is reached, the materials are used up and progress restarts at 0.
            // Because progress is then 0, the spark check below also fires on this tick.
            if (be.progress >= timeFor(gun)) {
                be.craft(gun);
                be.progress = 0;
                sl.method_8396(null, pos, class_3417.field_14559, class_3419.field_15245, 0.6f, 1.3f);
                class_243 burst = class_243.method_24953(pos).method_1031(0, 0.7, 0);
                sl.method_14199(class_2398.field_11205, burst.field_1352, burst.field_1351, burst.field_1350, 10, 0.25, 0.15, 0.25, 0.1);
                be.method_5431();
            }
            // sparks while fabricating
            if (be.progress % 14 == 0) {
                // Sparks appear every 14 ticks, which matches the per-item time step: at 14, 28
                // and so on.
                class_243 m = class_243.method_24953(pos).method_1031(0, 0.85, 0);
                sl.method_14199(class_2398.field_29644, m.field_1352, m.field_1351, m.field_1350, 2, 0.18, 0.1, 0.18, 0.02);
            }
        } else if (be.progress != 0) {
            be.progress = 0;
        }
        if (can != be.running) be.running = can;
        // Clients hear only of changes to running and to the selection. Per-tick progress reaches
        // open menus through dataAccess instead, which keeps block updates rare.
        if (be.running != be.lastSyncRunning || be.selected != be.lastSyncSelected) {
            be.lastSyncRunning = be.running;
            be.lastSyncSelected = be.selected;
            be.sync();
        }
    }

    private boolean canCraft(GunsmithRecipes.Entry e) {
        List<class_1799> cost = e.cost();
        for (int i = 0; i < cost.size(); i++) {
            class_1799 need = cost.get(i);
            class_1799 have = items.get(i);
            // Each cost stack must be matched by the same item in the slot with the same index, in
            // at least that count. Extra items are allowed and stay in the slot after crafting.
            if (!have.method_31574(need.method_7909()) || have.method_7947() < need.method_7947()) return false;
        }
        // The output must be empty, so a finished gun blocks the next one until it is taken out.
        return items.get(SLOT_OUTPUT).method_7960();
    }

    private void craft(GunsmithRecipes.Entry e) {
        List<class_1799> cost = e.cost();
        // Takes each cost count off its matching slot; canCraft has already checked that the
        // counts are there.
        for (int i = 0; i < cost.size(); i++) items.get(i).method_7934(cost.get(i).method_7947());
        // The result is a copy of the recipe's icon stack, so the shared entry stack is never
        // handed out.
        items.set(SLOT_OUTPUT, e.icon().method_7972());
    }

    private void sync() {
        method_5431();
        // Sends a block update with flag 3 and the same old and new state, so clients receive
        // method_38235's packet, which carries method_16887's data. This happens only when the
        // entity is attached to a world that is not the client side.
        if (field_11863 != null && !field_11863.field_9236) field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
    }

    // ----------------------------------------------------------------- menu

    @Override
    public class_2561 method_5476() { return class_2561.method_43471("container.gun_legion.weapon_synthesizer"); }

    @Override
    public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
        // The menu shares this block entity and its dataAccess, so slot changes and the three
        // synced ints act on this instance directly.
        return new WeaponFabricatorMenu(ModMenuTypes.WEAPON_SYNTHESIZER, id, inv, this, dataAccess);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 reg) {
        super.method_11007(tag, reg);
        tag.method_10569("selected", selected);
        tag.method_10569("progress", progress);
        tag.method_10556("running", running);
        // Progress and running are saved along with the slots, so a reload carries on
        // mid-fabrication.
        class_1262.method_5426(tag, items, reg);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 reg) {
        super.method_11014(tag, reg);
        selected = tag.method_10550("selected");
        progress = tag.method_10550("progress");
        running = tag.method_10577("running");
        // Clearing first leaves any slot missing from the tag empty instead of keeping its old
        // stack.
        items.clear();
        class_1262.method_5429(tag, items, reg);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 reg) {
        // The client sync data holds only selected and running, not the slots or progress.
        class_2487 tag = super.method_16887(reg);
        tag.method_10569("selected", selected);
        tag.method_10556("running", running);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    // -------------------------------------------------------- container

    @Override public int[] method_5494(class_2350 side) {
        // The bottom face exposes only the output slot; every other face exposes the four material
        // slots.
        return side == class_2350.field_11033 ? new int[]{SLOT_OUTPUT} : new int[]{0, 1, 2, 3};
    }

    @Override public boolean method_5492(int slot, class_1799 stack, class_2350 dir) {
        // Automated insertion follows the same rule as manual placement in method_5437.
        return method_5437(slot, stack);
    }

    @Override public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Automation can pull out only the finished gun; the materials stay where they are.
        return slot == SLOT_OUTPUT;
    }

    @Override public int method_5439() { return MAT_COUNT + 1; }
    @Override public boolean method_5442() {
        for (class_1799 s : items) if (!s.method_7960()) return false;
        return true;
    }
    @Override public class_1799 method_5438(int slot) { return items.get(slot); }
    @Override public class_1799 method_5434(int slot, int amt) {
        class_1799 r = class_1262.method_5430(items, slot, amt);
        // Marks the entity changed only when something was actually removed.
        if (!r.method_7960()) method_5431();
        return r;
    }
    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(items, slot); }

    @Override public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        // An oversized stack is cut down to the per-slot limit after it is stored. The stored slot
        // holds this same stack object, so the cut applies to the slot.
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    @Override public boolean method_5443(class_1657 player) {
        // A player may use the block only while this is still the block entity at its position and
        // the player is within 8 blocks, since 64 is the squared distance.
        return field_11863 != null && field_11863.method_8321(field_11867) == this
                && player.method_5707(class_243.method_24953(field_11867)) <= 64.0;
    }

    @Override public boolean method_5437(int slot, class_1799 stack) {
        // The output slot never accepts stacks. A material slot accepts only the item the selected
        // gun needs there, and nothing when the slot is unused.
        if (slot >= MAT_COUNT) return false;
        return matActive(slot) && stack.method_31574(matItem(slot));
    }

    @Override public void method_5448() { items.clear(); }
}
