/*
 * Tests the gun walker through the shared TestWorld. Each test calls deploy() to start from a
 * fresh world with one walker owned by P, then drives it by right-clicks, menu shift-clicks and
 * ticks. Stacks are shift-clicked into the loadout with load(), and tough() spawns 1000-health
 * hostiles so damage can be read as 1000 minus health. Ammo turns into rounds a few ticks after
 * loading, so most tests tick before checking rounds or hits.
 */
package com.elnovik.entity.ally;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovik.TestWorld;
import com.elnovik.entity.projectile.RifleBulletEntity;
import com.elnovik.menu.GunWalkerMenu;
import com.elnovik.registry.ModItems;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

/** The gun walker deployed from its core, commanded and loaded by its owner, fighting on its own. */
class GunWalkerTest {
    /**
     * Every helper and test acts through this one shared player, which is also the walker's owner
     * after deploy().
     */
    private static final class_3222 P = TestWorld.PLAYER;

    /** Fresh world; the owner uses a core (2 held) on the top of a stone block 2 ahead: the walker stands at (0.5, 0, 2.5). */
    private static GunWalkerEntity deploy() {
        TestWorld.fresh();
        // The core is used on the top face of this stone block, with the hit point at (0.5, 0,
        // 2.5), which is where the walker is expected to stand.
        class_2338 stone = new class_2338(0, -1, 2);
        TestWorld.WORLD.method_8652(stone, class_2246.field_10340.method_9564(), 3);
        // Holding 2 cores lets a test see one of them used up: the held count drops to 1.
        TestWorld.hold(new class_1799(ModItems.GUN_WALKER_CORE, 2));
        P.field_13974.method_14262(P, TestWorld.WORLD, P.method_6047(), class_1268.field_5808,
                new class_3965(new class_243(0.5, 0, 2.5), class_2350.field_11036, stone, false));
        // The world is fresh, so the first walker found is the one just deployed.
        return (GunWalkerEntity) of(GunWalkerEntity.class).get(0);
    }

    private static <T extends class_1297> List<class_1297> of(Class<T> type) {
        return TestWorld.WORLD.entities().stream().filter(type::isInstance).toList();
    }

    /** Owner right-clicks until the walker has the command. */
    private static void command(GunWalkerEntity w, int cmd) {
        // The owner must not be sneaking, since a sneak-click opens the loadout instead of
        // changing the command. cmd must be one of the four commands in the cycle, or this loop
        // never ends.
        P.method_5660(false);
        while (w.command() != cmd) P.method_7287(w, class_1268.field_5808);
    }

    /** Owner sneak-right-clicks the walker and shift-clicks the stack from the hotbar into its loadout. */
    private static GunWalkerMenu load(GunWalkerEntity w, class_1792 item, int count) {
        P.method_5660(true);
        P.method_7287(w, class_1268.field_5808);
        P.method_5660(false);
        // The sneak-click must have opened the walker's menu on the player; the shift-click below
        // then targets menu index 32, into whose inventory slot 0 the stack is put.
        GunWalkerMenu menu = assertInstanceOf(GunWalkerMenu.class, P.field_7512);
        P.method_31548().method_5447(0, new class_1799(item, count));
        menu.method_7593(32, 0, class_1713.field_7794, P);
        return menu;
    }

    private static TestWorld.Hostile tough(double x, double z) {
        TestWorld.Hostile h = TestWorld.hostile(x, 0, z);
        // Both the maximum and the current health are raised to 1000, so test hits never kill and
        // damage reads as 1000 minus health.
        h.method_5996(class_5134.field_23716).method_6192(1000);
        h.method_6033(1000);
        return h;
    }

    @Test
    void deployedWalkerTakesCommandsAndFollowsItsOwner() {
        GunWalkerEntity w = deploy();
        assertEquals(new class_243(0.5, 0, 2.5), w.method_19538());
        assertSame(P, w.method_35057());
        assertEquals(1, P.method_6047().method_7947());
        TestWorld.creative(true); // in creative the core is not used up
        P.field_13974.method_14262(P, TestWorld.WORLD, P.method_6047(), class_1268.field_5808,
                new class_3965(new class_243(0.5, 0, 2.5), class_2350.field_11036, new class_2338(0, -1, 2), false));
        assertEquals(1, P.method_6047().method_7947());
        assertEquals(2, of(GunWalkerEntity.class).size());
        TestWorld.creative(false);
        String[] shown = {"Wait", "Work", "Attack", "Follow"};
        // Each click moves the command one step through 1, 2, 3, 0, and the owner sees the
        // matching name: four clicks bring it back to 0, shown as Follow.
        for (int i = 1; i <= 4; i++) {
            P.method_7287(w, class_1268.field_5808);
            assertEquals(i % 4, w.command());
            assertEquals("Gun Walker: " + shown[i - 1], P.overlayMessage().getString());
        }
        // The owner moves 10 blocks off along x; after 200 ticks the walker should have closed to
        // between 2 and 5 blocks of the owner.
        P.method_5808(12.5, 0, 2.5, 0, 0);
        TestWorld.GAME.tick(200);
        double d = Math.sqrt(w.method_5858(P));
        assertTrue(d > 2 && d < 5, "walker follows to within 5 blocks, at " + d);
    }

    @Test
    void stayHoldsStillWorkHoldsItsPostAttackAdvances() {
        GunWalkerEntity w = deploy();
        class_243 post = w.method_19538();
        command(w, GunWalkerEntity.CMD_STAY);
        P.method_5808(12.5, 0, 2.5, 0, 0);
        // Under the stay command the walker ignores the owner 10 blocks away and keeps its exact
        // position.
        TestWorld.GAME.tick(40);
        assertEquals(post, w.method_19538());

        command(w, GunWalkerEntity.CMD_WORK);
        TestWorld.GAME.tick(40);
        assertEquals(post, w.method_19538());
        w.method_5814(-4.5, 0, 2.5); // knocked off its post
        TestWorld.GAME.tick(60);
        assertTrue(w.method_19538().method_1022(post) <= 1.5, "back at its post: " + w.method_19538());

        command(w, GunWalkerEntity.CMD_ATTACK);
        // At z 18.5 the hostile is about 16 blocks from the post, so the walker must walk toward
        // it. Reaching z above 10 and ending within 6.5 blocks proves it advanced.
        TestWorld.Hostile h = tough(0.5, 18.5);
        TestWorld.GAME.tick(200);
        assertSame(h, w.currentTarget());
        assertTrue(w.method_23321() > 10 && w.method_5739(h) <= 6.5, "advanced on the target: " + w.method_19538());
    }

    @Test
    void cannonsTurnOnTheHostileInSightAndHitIt() {
        GunWalkerEntity w = deploy();
        GunWalkerMenu menu = load(w, ModItems.RIFLE_AMMO, 2);
        P.method_7346();
        assertTrue(P.method_31548().method_5438(0).method_7960());
        TestWorld.GAME.tick(3);
        // Two ammo items at 12 rounds each give 24 rounds within 3 ticks, and the ammo slot is
        // emptied.
        assertEquals(24, w.rounds());
        assertTrue(menu.method_7611(GunWalkerEntity.SLOT_AMMO).method_7677().method_7960());

        // The 3x2 stone wall at z 6 stands between the walker and the hostile at z 9.5. The
        // hostile at (21.5, 2.5) is 21 blocks away, past the plain 20-block range.
        for (int x = -1; x <= 1; x++) for (int y = 0; y <= 1; y++) // a wall hides one hostile, another is out of range
            TestWorld.WORLD.method_8652(new class_2338(x, y, 6), class_2246.field_10340.method_9564(), 3);
        TestWorld.Hostile hidden = tough(0.5, 9.5), far = tough(21.5, 2.5);
        TestWorld.GAME.tick(20);
        assertNull(w.currentTarget());
        assertEquals(24, w.rounds());

        TestWorld.Hostile h = tough(4.5, 4.5);
        // Ticks until all rounds are spent, capped at 200 ticks; the 5 extra ticks let the last
        // rounds land.
        for (int t = 0; w.rounds() > 0 && t < 200; t++) TestWorld.GAME.tick();
        TestWorld.GAME.tick(5);
        // From the walker at (0.5, 2.5) to the hostile at (4.5, 4.5), dx is 4 and dz is 2, and
        // atan2(-4, 2) gives about -63.4 degrees of yaw.
        assertEquals(-63.4, w.field_6241, 1.0); // the head turned to the hostile off to the side
        assertEquals(1000 - 24 * 5, h.method_6032()); // every cannon round hit
        assertEquals(1000, hidden.method_6032());
        assertEquals(1000, far.method_6032());
    }

    @Test
    void plasmaStreamThenCannonsThenMachineGunUntilItOverheats() {
        GunWalkerEntity w = deploy();
        // Three ammo items give 36 rounds. The stream spends 30, which leaves 6 rounds for the
        // cannons.
        load(w, ModItems.RIFLE_AMMO, 3);
        P.method_7346();
        TestWorld.GAME.tick(5);
        TestWorld.Hostile h = tough(0.5, 10.5);
        TestWorld.GAME.tick(50);
        assertTrue(w.clientBeamActive());
        assertEquals(6, w.rounds()); // the stream cost 30 rounds
        assertTrue(h.method_6032() < 1000 && (1000 - h.method_6032()) % 7 == 0, "beam hits of 7: " + h.method_6032());
        // The stream deals its damage without spawning rifle bullets.
        assertTrue(of(RifleBulletEntity.class).isEmpty());

        for (int t = 0; w.rounds() > 0 && t < 200; t++) TestWorld.GAME.tick();
        TestWorld.GAME.tick(4);
        // The numbers trace as 1000 - 175 - 30 = 795: 25 stream hits of 7, then 6 cannon rounds of
        // 5.
        assertEquals(1000 - 25 * 7 - 6 * 5, h.method_6032()); // 25 beam sweeps, then the last 6 cannon rounds
        TestWorld.GAME.tick(163); // dry: the machine gun deploys and fires until it overheats
        assertEquals(1f, w.clientMgDeploy());
        float hp = h.method_6032();
        // With no rounds left, only machine-gun hits of 2.5 can take health below 795.
        assertTrue(hp < 795 && (795 - hp) % 2.5f == 0, "machine-gun hits of 2.5: " + hp);
        TestWorld.GAME.tick(30);
        assertEquals(hp, h.method_6032()); // overheated: silent while it cools
        TestWorld.GAME.tick(60);
        assertTrue(h.method_6032() < hp);
    }

    @Test
    void othersCannotCommandItAndStayHoldsFire() {
        GunWalkerEntity w = deploy();
        load(w, ModItems.RIFLE_AMMO, 2);
        P.method_7346();
        // A second player who is not the owner tries a plain click and a sneak-click on the
        // walker.
        class_3222 other = new class_3222(TestWorld.GAME.server, TestWorld.WORLD);
        TestWorld.WORLD.method_8649(other);
        other.method_7287(w, class_1268.field_5808);
        other.method_5660(true);
        other.method_7287(w, class_1268.field_5808);
        other.method_31472();
        // The command is unchanged, no overlay message is sent, and no menu opens for the
        // stranger.
        assertEquals(GunWalkerEntity.CMD_FOLLOW, w.command());
        assertNull(other.overlayMessage());
        assertNull(other.field_7512);

        command(w, GunWalkerEntity.CMD_STAY);
        // The hostile at z 8.5 is well in range, so the stay command alone keeps the walker from
        // targeting it, firing or deploying the machine gun.
        TestWorld.Hostile h = tough(0.5, 8.5);
        TestWorld.GAME.tick(40);
        assertNull(w.currentTarget());
        assertEquals(24, w.rounds());
        assertEquals(0f, w.clientMgDeploy());
        assertEquals(1000, h.method_6032());
    }

    @Test
    void chipsChangeArmorKnockbackSpeedRangeAndRate() {
        GunWalkerEntity w = deploy();
        GunWalkerMenu menu = load(w, ModItems.WALKER_CHIP_ARMOR, 1);
        // The menu stays open while the three other chips and one ammo item are shift-clicked in
        // one by one, each from hotbar slot 0.
        for (class_1792 chip : new class_1792[] {ModItems.WALKER_CHIP_MOBILITY, ModItems.WALKER_CHIP_TARGETING, ModItems.WALKER_CHIP_COOLING, ModItems.RIFLE_AMMO}) {
            P.method_31548().method_5447(0, new class_1799(chip));
            menu.method_7593(32, 0, class_1713.field_7794, P);
        }
        TestWorld.Hostile h = tough(0.5, 24.5); // beyond the plain 20-block range
        TestWorld.GAME.tick(40);
        // With the armor, mobility and targeting chips fitted, the checked attributes read 14,
        // 0.75 and 0.5. Without the armor chip they fall back to 6 and 0.6.
        assertEquals(14, w.method_45325(class_5134.field_23724), 1e-9);
        assertEquals(0.75, w.method_45325(class_5134.field_23718), 1e-9);
        assertEquals(0.5, w.method_45325(class_5134.field_23719), 1e-9);
        // 12 rounds fired every 3rd tick take 36 ticks and fit in the 40 ticks; firing every 5th
        // tick would need 60.
        assertEquals(0, w.rounds()); // 12 rounds at every 3rd tick instead of every 5th
        assertTrue(h.method_6032() < 1000);

        // Shift-clicking the armor chip's slot takes the chip out, and one tick later the
        // attributes are recomputed.
        menu.method_7593(GunWalkerEntity.SLOT_CHIP_ARMOR, 0, class_1713.field_7794, P);
        TestWorld.GAME.tick();
        assertEquals(6, w.method_45325(class_5134.field_23724), 1e-9);
        assertEquals(0.6, w.method_45325(class_5134.field_23718), 1e-9);
    }

    @Test
    void ammoSlotFeedsTwelveRoundsAnItemUpTo240() {
        GunWalkerEntity w = deploy();
        GunWalkerMenu menu = load(w, ModItems.RIFLE_AMMO, 64);
        P.method_7346();
        TestWorld.GAME.tick(30);
        assertEquals(GunWalkerEntity.MAX_ROUNDS, w.rounds());
        // 240 rounds at 12 a round-item use 20 items, which leaves 44 of the 64.
        assertEquals(44, menu.method_7611(GunWalkerEntity.SLOT_AMMO).method_7677().method_7947());
    }

    @Test
    void deathDropsTheCoreAndTheLoadout() {
        GunWalkerEntity w = deploy();
        GunWalkerMenu menu = load(w, ModItems.WALKER_CHIP_ARMOR, 1);
        P.method_31548().method_5447(0, new class_1799(ModItems.RIFLE_AMMO, 3));
        menu.method_7593(32, 0, class_1713.field_7794, P);
        // The menu closes with no tick in between, so the 3 ammo items are still in the slot when
        // the walker dies and drop as items.
        P.method_7346();
        w.method_5643(TestWorld.WORLD.method_48963().method_48812(tough(0.5, 4.5)), 100);
        assertTrue(w.method_31481());
        // Drops are reduced to "item xcount" strings and sorted, so the comparison ignores drop
        // order.
        List<String> drops = of(class_1542.class).stream().map(e -> ((class_1542) e).method_6983())
                .map(s -> s.method_7909() + " x" + s.method_7947()).sorted().toList();
        assertEquals(List.of(ModItems.GUN_WALKER_CORE + " x1", ModItems.RIFLE_AMMO + " x3", ModItems.WALKER_CHIP_ARMOR + " x1")
                .stream().sorted().toList(), drops);
    }
}
