package com.elnovik.crafting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovik.TestWorld;
import com.elnovik.block.entity.AmmoFabricatorBlockEntity;
import com.elnovik.block.entity.WeaponFabricatorBlockEntity;
import com.elnovik.menu.AmmoFabricatorMenu;
import com.elnovik.menu.GunForgeMenu;
import com.elnovik.menu.WeaponFabricatorMenu;
import com.elnovik.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

/** The crafting machines, placed and used by the player and worked through their server menus. */
class CraftingMachinesTest {
    private static final class_3222 P = TestWorld.PLAYER;
    /**
     * The machine goes at POS, on the stone block placed just below it.
     */
    private static final class_2338 POS = new class_2338(0, 1, 2);
    private static final class_1792 IRON = class_1802.field_8620, COPPER = class_1802.field_27022,
            REDSTONE = class_1802.field_8725, POWDER = class_1802.field_8054;

    /** Places the machine's item on stone in front of the player, then uses the machine with an empty hand. */
    private static class_1703 open(class_1792 machine) {
        TestWorld.fresh();
        place(machine);
        use(POS, class_2350.field_11043);
        return P.field_7512;
    }

    private static void place(class_1792 machine) {
        // Stone goes under POS, and the machine item is used on that block's top face so it lands
        // at POS.
        TestWorld.WORLD.method_8652(POS.method_10074(), class_2246.field_10340.method_9564(), 3);
        TestWorld.hold(new class_1799(machine));
        use(POS.method_10074(), class_2350.field_11036);
        // The cast requires the item to be a block item. The machine's block must now stand at
        // POS.
        assertTrue(TestWorld.WORLD.method_8320(POS).method_27852(((class_1747) machine).method_7711()));
    }

    private static void use(class_2338 pos, class_2350 side) {
        P.field_13974.method_14262(P, TestWorld.WORLD, P.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), side, pos, false));
    }

    /** Gives the items to the player; the menu slot of the player's inventory now holding them. */
    private static int give(class_1703 menu, class_1792 item, int count) {
        // With a count of 0 nothing is added. The slot found is then one already holding the item,
        // which lets a test re-shift what the player got back.
        P.method_31548().method_7394(new class_1799(item, count));
        for (class_1735 s : menu.field_7761)
            if (s.field_7871 == P.method_31548() && s.method_7677().method_31574(item)) return s.field_7874;
        throw new AssertionError("not in the inventory: " + item);
    }

    /** As a player: takes the items from the inventory on the cursor and clicks the menu slot with them. */
    private static void put(class_1703 menu, int slot, class_1792 item, int count) {
        // The first click picks up the whole stack. If the target slot refuses it, the second
        // click leaves it on the cursor.
        click(menu, give(menu, item, count), class_1713.field_7790);
        click(menu, slot, class_1713.field_7790);
    }

    /** As a player: shift-clicks the items from the inventory. */
    private static void shift(class_1703 menu, class_1792 item, int count) {
        click(menu, give(menu, item, count), class_1713.field_7794);
    }

    private static void click(class_1703 menu, int slot, class_1713 action) { menu.method_7593(slot, 0, action, P); }

    private static class_1799 at(class_1703 menu, int slot) { return menu.method_7611(slot).method_7677(); }

    private static void assertStack(class_1792 item, int count, class_1799 stack) {
        // An empty stack reports the empty item, not the one given. That is why count 0 expects
        // it.
        assertEquals(count == 0 ? class_1802.field_8162 : item, stack.method_7909());
        assertEquals(count, stack.method_7947());
    }

    /** How many of the item the player's inventory holds. */
    private static int held(class_1792 item) {
        int n = 0;
        // Sums every main-inventory stack of the item, so partial stacks add up.
        for (class_1799 s : P.method_31548().field_7547) if (s.method_31574(item)) n += s.method_7947();
        return n;
    }

    @Test
    void gunForgeAssemblesTheMilitaryRifle() {
        GunForgeMenu forge = assertInstanceOf(GunForgeMenu.class, open(ModItems.GUNSMITH_BENCH));
        // Button 0 selects the first recipe, the military rifle.
        assertTrue(forge.method_7604(P, 0));
        // only the rifle's materials go in, each in its own slot; slot 3 is unused by this recipe
        put(forge, 0, COPPER, 2);
        assertStack(COPPER, 2, forge.method_34255());
        click(forge, 1, class_1713.field_7790);
        // Redstone is likewise refused by unused slot 3 and then placed in slot 2.
        put(forge, 3, REDSTONE, 1);
        assertStack(REDSTONE, 1, forge.method_34255());
        click(forge, 2, class_1713.field_7790);
        // Shift-clicking routes the iron to slot 0, the only slot that takes it.
        shift(forge, IRON, 6);
        assertStack(IRON, 6, at(forge, 0));
        assertStack(COPPER, 2, at(forge, 1));
        assertStack(REDSTONE, 1, at(forge, 2));

        assertTrue(forge.method_7604(P, GunForgeMenu.idAssemble()));
        assertStack(ModItems.MILITARY_RIFLE, 1, at(forge, GunForgeMenu.OUT_IDX));
        // Assembling consumes the rifle's inputs exactly, leaving the slots empty.
        for (int i = 0; i < 3; i++) assertTrue(at(forge, i).method_7960());
        click(forge, GunForgeMenu.OUT_IDX, class_1713.field_7794);
        assertEquals(1, held(ModItems.MILITARY_RIFLE));
    }

    @Test
    void gunsmithBenchFacesThePlayerWithItsRaisedPanelAtTheBack() {
        // 3.5 / 16 = 0.21875 of a block.
        double depth = 3.5 / 16;
        // the player looks south, west, north, east; the panel's x1, z1, x2, z2 on the bench's far side
        double[][] panels = {{0, 1 - depth, 1, 1}, {0, 0, depth, 1}, {0, 0, 1, depth}, {1 - depth, 0, 1, 1}};
        for (int i = 0; i < 4; i++) {
            // Yaw steps of 90 turn the player through the four facings listed above.
            TestWorld.fresh().method_36456(90 * i);
            place(ModItems.GUNSMITH_BENCH);
            class_238 panel = TestWorld.WORLD.method_8320(POS).method_26172(TestWorld.WORLD, POS, class_3726.method_16194())
                    .method_1090().stream().filter(box -> box.field_1325 == 1.5).findFirst().orElseThrow();
            assertArrayEquals(panels[i], new double[] {panel.field_1323, panel.field_1321, panel.field_1320, panel.field_1324}, 1e-9);
        }
    }

    @Test
    void gunForgeNeedsAllMaterialsInSurvival_returnsThemOnSwitchAndClose_creativeAssemblesWithout() {
        GunForgeMenu forge = (GunForgeMenu) open(ModItems.GUNSMITH_BENCH);
        shift(forge, IRON, 5);
        shift(forge, COPPER, 2);
        shift(forge, REDSTONE, 1);
        // Button 35 acts as assemble here. With 5 of the rifle's 6 iron it returns false and
        // consumes nothing.
        assertFalse(forge.method_7604(P, 35)); // one iron short
        assertTrue(forge.outputStack().method_7960());
        assertStack(IRON, 5, at(forge, 0));

        // the pistol (3 iron + 2 flint): the rifle's materials come back, and its slots gate to the new cost
        assertTrue(forge.method_7604(P, 1));
        for (int i = 0; i < 4; i++) assertTrue(at(forge, i).method_7960());
        assertEquals(5, held(IRON));
        assertEquals(2, held(COPPER));
        assertEquals(1, held(REDSTONE));
        // A count of 0 shift-clicks the copper already returned. The pistol has no copper slot, so
        // it stays in the inventory.
        shift(forge, COPPER, 0);
        assertEquals(2, held(COPPER));
        shift(forge, IRON, 0);
        assertStack(IRON, 5, at(forge, 0));

        TestWorld.creative(true);
        // In creative the pistol is built without its flint, and the iron in slot 0 is left
        // untouched.
        assertTrue(forge.method_7604(P, 35));
        assertStack(ModItems.PISTOL, 1, forge.outputStack());
        assertStack(IRON, 5, at(forge, 0));
        assertFalse(forge.method_7604(P, 35)); // a pistol does not stack: the output is full

        // Closing hands both the remaining input and the output back to the player.
        P.method_7346();
        assertNull(P.field_7512);
        assertEquals(5, held(IRON));
        assertEquals(1, held(ModItems.PISTOL));
    }

    @Test
    void ammoFabricatorMakesRifleAmmo() {
        AmmoFabricatorMenu menu = assertInstanceOf(AmmoFabricatorMenu.class, open(ModItems.AMMO_FABRICATOR));
        // Button 1 selects rifle ammo.
        assertTrue(menu.method_7604(P, 1));
        shift(menu, POWDER, 1);
        shift(menu, IRON, 1);
        assertStack(IRON, 1, at(menu, AmmoFabricatorBlockEntity.SLOT_METAL));
        assertStack(POWDER, 1, at(menu, AmmoFabricatorBlockEntity.SLOT_POWDER));

        // The batch takes 90 ticks: after 89 nothing is out yet.
        TestWorld.GAME.tick(89);
        assertTrue(at(menu, 2).method_7960());
        assertEquals(89, menu.progress());
        assertEquals(90, menu.time());
        TestWorld.GAME.tick();
        // One iron and one powder give 12 rounds.
        assertStack(ModItems.RIFLE_AMMO, 12, at(menu, 2));
        assertTrue(at(menu, 0).method_7960() && at(menu, 1).method_7960());
        assertSame(menu, P.field_7512); // still open: the player stands by the machine
        click(menu, 2, class_1713.field_7794);
        assertEquals(12, held(ModItems.RIFLE_AMMO));
    }

    @Test
    void ammoFabricatorRefusesWrongItems_stopsOnAForeignOutput_andServesHoppers() {
        AmmoFabricatorMenu menu = (AmmoFabricatorMenu) open(ModItems.AMMO_FABRICATOR);
        // Powder in the metal slot is refused and stays on the cursor.
        put(menu, 0, POWDER, 2);
        assertTrue(at(menu, 0).method_7960());
        click(menu, 1, class_1713.field_7790);
        assertStack(POWDER, 2, at(menu, 1));
        put(menu, 1, class_1802.field_8145, 1); // flint is neither metal nor powder
        assertStack(POWDER, 2, at(menu, 1));
        click(menu, 33, class_1713.field_7790); // back into the hotbar
        shift(menu, class_1802.field_8145, 0);  // shift-click only moves it to the main inventory
        assertEquals(1, held(class_1802.field_8145));
        assertTrue(P.method_31548().field_7547.get(9).method_31574(class_1802.field_8145));
        // Two iron, so the second batch still has metal.
        shift(menu, IRON, 2);

        assertTrue(menu.method_7604(P, 1));
        TestWorld.GAME.tick(90);
        assertStack(ModItems.RIFLE_AMMO, 12, at(menu, 2));
        // pistol ammo cannot join the rifle ammo in the output: nothing is made, the inputs stay
        assertTrue(menu.method_7604(P, 0));
        TestWorld.GAME.tick(100);
        // The blocked output means the batch never starts, rather than stalling part way.
        assertEquals(0, menu.progress());
        assertStack(ModItems.RIFLE_AMMO, 12, at(menu, 2));
        assertStack(IRON, 1, at(menu, 0));
        assertStack(POWDER, 1, at(menu, 1));

        // hoppers: inputs in from the top and sides, the output out only from below
        AmmoFabricatorBlockEntity be = (AmmoFabricatorBlockEntity) TestWorld.WORLD.method_8321(POS);
        class_1799 iron = new class_1799(IRON), powder = new class_1799(POWDER);
        for (class_2350 side : new class_2350[] {class_2350.field_11036, class_2350.field_11043, class_2350.field_11034}) {
            assertArrayEquals(new int[] {0, 1}, be.method_5494(side));
            assertTrue(be.method_5492(0, iron, side) && be.method_5492(1, powder, side));
            assertFalse(be.method_5492(0, powder, side) || be.method_5492(1, iron, side));
            // Inputs cannot be pulled out through the faces that feed them.
            assertFalse(be.method_5493(0, be.method_5438(0), side));
        }
        assertArrayEquals(new int[] {2}, be.method_5494(class_2350.field_11033));
        assertTrue(be.method_5493(2, be.method_5438(2), class_2350.field_11033));
    }

    @Test
    void weaponSynthesizerMakesThePlasmaCannon() {
        WeaponFabricatorMenu menu = assertInstanceOf(WeaponFabricatorMenu.class, open(ModItems.WEAPON_SYNTHESIZER));
        assertTrue(menu.method_7604(P, 10)); // 7 iron, 3 copper, 2 blaze rods, 2 amethyst shards
        shift(menu, IRON, 7);
        shift(menu, COPPER, 3);
        shift(menu, class_1802.field_8894, 2);
        shift(menu, class_1802.field_27063, 2);
        for (int i = 0; i < 4; i++) assertFalse(at(menu, i).method_7960());

        // 200 + 14 * 14 - 1 = 395 ticks, one short of the 396 the cannon takes.
        TestWorld.GAME.tick(200 + 14 * 14 - 1);
        assertTrue(at(menu, 4).method_7960());
        assertEquals(395, menu.progress());
        TestWorld.GAME.tick();
        assertStack(ModItems.PLASMA_CANNON, 1, at(menu, 4));
        for (int i = 0; i < 4; i++) assertTrue(at(menu, i).method_7960());
        assertSame(menu, P.field_7512);
    }

    @Test
    void weaponSynthesizerGatesSlots_startsOverOnSwitch_andFillsOnlyAnEmptyOutput() {
        WeaponFabricatorMenu menu = (WeaponFabricatorMenu) open(ModItems.WEAPON_SYNTHESIZER);
        // Button 11 is refused.
        assertFalse(menu.method_7604(P, 11));
        assertTrue(menu.method_7604(P, 1)); // the pistol: 3 iron + 2 flint, slots 2 and 3 unused
        // Slot 2 is unused by the pistol. It reports false here and refuses the iron put into it,
        // so the iron goes to slot 0 instead.
        assertFalse(menu.method_7611(2).method_7682());
        put(menu, 2, IRON, 3);
        assertTrue(at(menu, 2).method_7960());
        click(menu, 0, class_1713.field_7790);
        shift(menu, COPPER, 1); // no slot takes copper
        assertEquals(1, held(COPPER));
        shift(menu, class_1802.field_8145, 2);

        TestWorld.GAME.tick(100);
        assertTrue(menu.method_7604(P, 0));
        assertTrue(menu.method_7604(P, 1));
        // The pistol takes 270 ticks from zero: 269 here plus the one below. The earlier 100 ticks
        // count for nothing.
        TestWorld.GAME.tick(269); // the switch threw away the 100 ticks done
        assertTrue(at(menu, 4).method_7960());
        TestWorld.GAME.tick();
        assertStack(ModItems.PISTOL, 1, at(menu, 4));

        shift(menu, IRON, 3);
        shift(menu, class_1802.field_8145, 2);
        // A second pistol cannot join the first in the output. Nothing starts and the inputs stay.
        TestWorld.GAME.tick(400);
        assertStack(ModItems.PISTOL, 1, at(menu, 4));
        assertStack(IRON, 3, at(menu, 0));
        assertEquals(0, menu.progress());

        // walking away closes the menu; the machine keeps its materials
        P.method_5808(12.5, 0, 0.5, 0, 0);
        TestWorld.GAME.tick();
        assertNull(P.field_7512);
        assertStack(IRON, 3, ((WeaponFabricatorBlockEntity) TestWorld.WORLD.method_8321(POS)).method_5438(0));
        assertEquals(0, held(IRON));
    }
}
