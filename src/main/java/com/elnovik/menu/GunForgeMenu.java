package com.elnovik.menu;

import com.elnovik.crafting.GunsmithRecipes;
import com.elnovik.registry.ModBlocks;
import com.elnovik.registry.ModMenuTypes;

import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3914;

/**
 * Catalog + material assembly menu for the gunsmith bench.
 *
 *  - Select an entry -> loads that entry's cost into the material slots; on the server the
 *                  previous entry's materials are returned to the player.
 *  - Slots 0..3     -> material slots, each gated to the selected cost's item at that index.
 *  - Slot  4        -> output. The assemble button consumes the materials and puts the entry's
 *                  item here, as long as it stacks with what is already there.
 */
public class GunForgeMenu extends class_1703 {

    /**
     * The output index equals MAT_COUNT, so material slots are 0..MAT_COUNT-1 and the output comes
     * directly after them.
     */
    public static final int MAT_COUNT = 4;
    public static final int OUT_IDX   = 4;

    private static final int CONTAINER_SIZE = 5;

    /** 4 material slots + 1 output. */
    public static final int MAT_X0 = 14, MAT_DX = 22, MAT_Y = 120;
    public static final int OUT_X  = 120, OUT_Y = 120;

    /** Player inventory (3 full rows) + hotbar. */
    public static final int INV_X = 43, INV_Y = 154;

    private final class_3914 access;
    /**
     * Owned by the menu, not a block entity. Its contents go back to the player when the menu
     * closes.
     */
    private final class_1277 container = new class_1277(CONTAINER_SIZE);

    // Selected recipe + its ingredient loadout. These drive both the slot gating and the screen.
    private int selected = 0;
    private final boolean[] matActive = new boolean[MAT_COUNT];
    private final class_1792[] matItem = new class_1792[MAT_COUNT];
    private final int[] matCount = new int[MAT_COUNT];

    public GunForgeMenu(int id, class_1661 inv) { this(id, inv, class_3914.field_17304); }

    public GunForgeMenu(int id, class_1661 inv, class_3914 access) {
        super(ModMenuTypes.GUN_FORGE, id);
        this.access = access;

        // Unused entries hold a placeholder item rather than null.
        for (int i = 0; i < MAT_COUNT; i++) matItem[i] = class_1802.field_8162;

        // Mat slots 0..3, gated to the current loadout's ingredient for that index.
        for (int i = 0; i < MAT_COUNT; i++) {
            final int m = i;
            method_7621(new class_1735(container, i, MAT_X0 + i * MAT_DX, MAT_Y) {
                @Override public boolean method_7680(class_1799 s) {
                    // The active check comes first, so an inactive slot accepts nothing.
                    return matActive[m] && s.method_31574(matItem[m]);
                }
            });
        }
        // Output slot -> filled only by the assemble action.
        method_7621(new class_1735(container, OUT_IDX, OUT_X, OUT_Y) {
            @Override public boolean method_7680(class_1799 s) { return false; }
        });

        // Player inventory + hotbar.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(inv, col + row * 9 + 9, INV_X + col * 18, INV_Y + row * 18));
        for (int col = 0; col < 9; col++)
            method_7621(new class_1735(inv, col, INV_X + col * 18, INV_Y + 58));

        // Runs on both sides, so client slot gating matches the server's initial selection.
        applyRecipe(0); // show entry 0's cost on entry
    }

    /**
     * Ids 0..size-1 select entries and size means assemble. For example, 6 entries give selections
     * 0..5 and assemble 6.
     */
    private static int base() { return GunsmithRecipes.entries().size(); }

    /** Button id for the ASSEMBLE trigger; sits past the id range of catalog selections (see method_7604). */
    public static int idAssemble() { return base(); }

    // ---- Queries (screen + logic) -------------------------------------------------------------
    public int selected() { return selected; }
    public boolean matActive(int i) { return i >= 0 && i < MAT_COUNT && matActive[i]; }
    public class_1792 matItem(int i) { return i >= 0 && i < MAT_COUNT ? matItem[i] : class_1802.field_8162; }
    public int matCount(int i) { return i >= 0 && i < MAT_COUNT ? matCount[i] : 0; }
    public class_1799 matStack(int i) { return i >= 0 && i < MAT_COUNT ? container.method_5438(i) : class_1799.field_8037; }
    public int matActiveCount() {
        int n = 0; for (int i = 0; i < MAT_COUNT; i++) if (matActive[i]) n++; return n;
    }
    public class_1799 outputStack() { return container.method_5438(OUT_IDX); }

    /** Load `entry`'s ingredients into the slot gating (no items are ejected here). */
    public void applyRecipe(int entry) {
        List<GunsmithRecipes.Entry> list = GunsmithRecipes.entries();
        // Out-of-range entries leave the current loadout unchanged.
        if (entry < 0 || entry >= list.size()) return;
        List<class_1799> cost = list.get(entry).cost();
        for (int i = 0; i < MAT_COUNT; i++) {
            // Cost items past the fourth are ignored, and a shorter cost leaves the trailing slots
            // inactive.
            if (i < cost.size()) {
                matActive[i] = true;
                matItem[i] = cost.get(i).method_7909();
                matCount[i] = cost.get(i).method_7947();
            } else {
                matActive[i] = false;
                matItem[i] = class_1802.field_8162;
                matCount[i] = 0;
            }
        }
    }

    /** Drop every stack in slots [from, to) back to the player's inventory (or the ground), clearing them. */
    private void ejectRange(class_1657 p, int from, int to) {
        for (int i = from; i < to; i++) {
            class_1799 s = container.method_5438(i);
            if (s.method_7960()) continue;
            // Whatever does not fit in the inventory is dropped at the player.
            if (!p.method_31548().method_7394(s)) p.method_7328(s, false);
            container.method_5447(i, class_1799.field_8037);
        }
    }

    @Override
    public boolean method_7604(class_1657 p, int id) {
        List<GunsmithRecipes.Entry> list = GunsmithRecipes.entries();
        boolean server = !p.method_37908().method_8608();

        if (id >= 0 && id < list.size()) {
            if (id != selected) {
                // Only the server moves items. Both sides update selected, so the gating stays in
                // step.
                if (server) ejectRange(p, 0, MAT_COUNT);   // free the mats; the output stays
                selected = id;
                applyRecipe(id);
                if (server) method_7623();
            }
            return true;
        }

        if (id == idAssemble()) {
            if (selected < 0) return false;
            // The client changes nothing, and the server's result arrives through sync.
            if (!server) return true;

            boolean creative = p.method_31549().field_7477;
            // allMaterialsFilled is false when no slot is active, so an empty cost only assembles
            // in creative mode.
            if (!creative && !allMaterialsFilled()) return false;

            class_1799 result = list.get(selected).icon().method_7972();
            class_1799 out = container.method_5438(OUT_IDX);
            if (!out.method_7960()) {
                // Merging needs the same item and components, and the total must fit. For example,
                // 60 in the output plus 8 against a max of 64 is refused.
                if (!class_1799.method_31577(out, result)) return false;
                if (out.method_7947() + result.method_7947() > out.method_7914()) return false;
            }
            if (!creative) { // creative assembles without consuming materials
                for (int i = 0; i < MAT_COUNT; i++)
                    if (matActive[i]) container.method_5438(i).method_7934(matCount[i]);
            }
            // result is a copy, so the catalog icon is never changed by later stack edits.
            if (out.method_7960()) container.method_5447(OUT_IDX, result);
            else out.method_7933(result.method_7947());
            container.method_5431();
            method_7623();
            return true;
        }
        return false;
    }

    /** Every active mat slot holds at least its exact count of the right item. */
    public boolean allMaterialsFilled() {
        boolean any = false;
        for (int i = 0; i < MAT_COUNT; i++) {
            if (!matActive[i]) continue;
            any = true;
            class_1799 s = container.method_5438(i);
            if (!s.method_31574(matItem[i]) || s.method_7947() < matCount[i]) return false;
        }
        return any;
    }

    @Override
    public boolean method_7597(class_1657 p) {
        // Checks block and reach. With the client's empty access this yields true.
        return class_1703.method_17695(access, p, ModBlocks.GUNSMITH_BENCH);
    }

    @Override
    public class_1799 method_7601(class_1657 p, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) return result;
        class_1799 stack = slot.method_7677();
        result = stack.method_7972();

        int matStart  = 0,          matEnd  = CONTAINER_SIZE;
        // Slots 5..31 are the main inventory and 32..40 the hotbar.
        int invStart  = matEnd,     invEnd  = this.field_7761.size();

        if (index < matEnd) {
            // Filling from the end puts items in the hotbar first.
            if (!method_7616(stack, invStart, invEnd, true)) return class_1799.field_8037;
        } else {
            // Items from the player only go to matching active material slots. Anything else stays
            // where it is.
            if (!moveIntoMaterials(stack)) return class_1799.field_8037;
        }

        if (stack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
        if (stack.method_7947() == result.method_7947()) return class_1799.field_8037;
        slot.method_7667(p, stack);
        return result;
    }

    private boolean moveIntoMaterials(class_1799 stack) {
        boolean moved = false;
        // Pass 0: top up partial stacks of a matching active slot. Pass 1: empty active slots.
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < MAT_COUNT && !stack.method_7960(); i++) {
                if (!matActive[i] || !stack.method_31574(matItem[i])) continue;
                class_1799 cur = container.method_5438(i);
                // Topping up partial stacks before empty slots keeps one item from spreading
                // across several matching slots.
                boolean emptyOk = pass == 1 && cur.method_7960();
                boolean sameOk  = pass == 0 && cur.method_31574(matItem[i])
                        && cur.method_7947() < cur.method_7914();
                if (!emptyOk && !sameOk) continue;
                // An empty slot takes up to the stack's max. For example, a slot holding 40 of 64
                // takes at most 24.
                int cap = cur.method_7960() ? stack.method_7914() : cur.method_7914() - cur.method_7947();
                int take = Math.min(cap, stack.method_7947());
                if (take <= 0) continue;
                // The split removes the moved amount from stack as well.
                if (cur.method_7960()) container.method_5447(i, stack.method_7971(take));
                else { cur.method_7933(take); stack.method_7934(take); }
                moved = true;
            }
        }
        return moved;
    }

    @Override
    public void method_7595(class_1657 p) {
        super.method_7595(p);
        // Return every slot's contents, the output included, to the player.
        if (!p.method_37908().method_8608()) this.method_7607(p, this.container);
    }
}
