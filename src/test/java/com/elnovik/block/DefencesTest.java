/*
 * Each test places one defence block through the player's own interaction manager, loads or opens
 * it with further right-clicks, spawns hostile mobs or a second player along +z, then advances the
 * shared game tick by tick and checks rounds, target ids, mine states and mob health. All tests
 * share the one world and player in TestWorld; place calls fresh first, so a test never sees an
 * earlier test's blocks or mobs. The defence always stands at AT, three blocks along +z from the
 * player, and every hostile starts at 40 health.
 */
package com.elnovik.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovik.TestWorld;
import com.elnovik.TestWorld.Hostile;
import com.elnovik.block.entity.AbstractTurretBlockEntity;
import com.elnovik.block.entity.ProximityMineBlockEntity;
import com.elnovik.block.entity.SentryTurretBlockEntity;
import com.elnovik.block.entity.TeslaCoilBlockEntity;
import com.elnovik.entity.projectile.MissileEntity;
import com.elnovik.entity.projectile.RifleBulletEntity;
import com.elnovik.menu.MissileTurretMenu;
import com.elnovik.menu.SentryTurretMenu;
import com.elnovik.registry.ModBlocks;
import com.elnovik.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

/** The defences, placed and used by the player, then run by their block-entity tickers. */
class DefencesTest {
    /** The stone block the defences are placed on, and where they stand. */
    static final class_2338 BASE = new class_2338(0, 0, 3), AT = BASE.method_10084();

    /** The player places the block item on top of the stone and the placed block's entity is returned. */
    @SuppressWarnings("unchecked")
    static <T> T place(class_1792 item) {
        TestWorld.fresh();
        // The stone gives the held item a top face to be placed against, so the placed defence
        // lands on AT, the block above.
        TestWorld.WORLD.method_8652(BASE, class_2246.field_10340.method_9564(), 3);
        TestWorld.hold(new class_1799(item));
        use(BASE, class_2350.field_11036);
        // An empty hand shows the placement took the single item; a refused placement fails here,
        // before the block entity is read.
        assertTrue(TestWorld.PLAYER.method_6047().method_7960());
        // The cast is unchecked, so a wrong expected type only fails at the caller's assignment.
        return (T) TestWorld.WORLD.method_8321(AT);
    }

    /** A right-click with the main hand on the block's face, as the server's interaction manager takes it. */
    static void use(class_2338 pos, class_2350 side) {
        class_3222 p = TestWorld.PLAYER;
        // The hit result names the clicked block and face, so the server places against or opens
        // the block exactly as a real click would.
        p.field_13974.method_14262(p, TestWorld.WORLD, p.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), side, pos, false));
    }

    /** The stack (or an empty hand) used on the placed defence; the stack stays in hand. */
    static void useOnDefence(class_1799 held) {
        // The stack is put in hand rather than copied, so the caller's stack shows how many items
        // each use took.
        TestWorld.hold(held);
        use(AT, class_2350.field_11043);
    }

    static void wall(int z, boolean on) {
        // A 3 by 3 slab of stone (or air when off) at x -1..1, y 1..3 on plane z, standing between
        // the defence at z 3 and mobs further along +z.
        for (int x = -1; x <= 1; x++) for (int y = 1; y <= 3; y++)
            TestWorld.WORLD.method_8652(new class_2338(x, y, z),
                    (on ? class_2246.field_10340 : class_2246.field_10124).method_9564(), 3);
    }

    static <T> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        // Matching entities are copied into a list, so assertions can index them while the world
        // keeps ticking.
        for (class_1297 e : TestWorld.WORLD.entities()) if (type.isInstance(e)) found.add(type.cast(e));
        return found;
    }

    // ---- sentry turret ----

    @Test
    void sentryTurretLoadsSlewsAndShootsAHostile() {
        SentryTurretBlockEntity be = place(ModItems.SENTRY_TURRET);
        class_1799 ammo = new class_1799(ModItems.HEAVY_MG_AMMO, 2);
        // One use of the two-item stack loads one item, 50 rounds, and leaves one item.
        useOnDefence(ammo);
        assertEquals(50, be.rounds());
        assertEquals(1, ammo.method_7947());

        Hostile h = TestWorld.hostile(8.5, 1, 3.5);           // due east: the head must turn 90 degrees
        TestWorld.GAME.tick();
        // On the first tick the turret only picks the target; the head has not yet turned, so
        // nothing is fired.
        assertEquals(h.method_5628(), be.targetId());
        assertFalse(be.locked());
        assertEquals(50, be.rounds());
        // At 13 degrees a tick the 90-degree turn takes seven ticks, so six more ticks bring the
        // lock and the first round.
        TestWorld.GAME.tick(6);                               // 13 degrees a tick: on target, first round out
        assertTrue(be.locked());
        assertEquals(49, be.rounds());
        RifleBulletEntity bullet = all(RifleBulletEntity.class).get(0);
        assertEquals(TestWorld.PLAYER, bullet.method_24921());
        TestWorld.GAME.tick(4);
        // Four ticks give the round time to fly the 8 blocks; 40 minus one 6-damage hit leaves 34.
        assertEquals(34f, h.method_6032(), 1e-4);             // 6 damage a round
        TestWorld.GAME.tick(30);
        // Thirty more ticks spend at least four more rounds, and health drops by at least 6 for
        // each round counted.
        assertTrue(be.rounds() <= 45 && h.method_6032() <= 40 - 6 * (49 - 45), "rounds " + be.rounds());
    }

    @Test
    void sentryBeltIsCappedAndCreativeKeepsTheAmmo() {
        SentryTurretBlockEntity be = place(ModItems.SENTRY_TURRET);
        class_1799 ammo = new class_1799(ModItems.HEAVY_MG_AMMO, 4);
        TestWorld.creative(true);
        // The creative use adds 50 rounds but leaves all 4 items.
        useOnDefence(ammo);
        assertEquals(50, be.rounds());
        assertEquals(4, ammo.method_7947());
        TestWorld.creative(false);
        // Back in survival the belt goes 50 to 100, 150, 200 using three items; the fourth use
        // would pass 200, so it is refused and leaves 1.
        for (int i = 0; i < 4; i++) useOnDefence(ammo);       // the fourth belt would pass 200
        assertEquals(200, be.rounds());
        assertEquals(1, ammo.method_7947());
        assertTrue(TestWorld.PLAYER.field_7512 == null);      // a refused belt opens nothing either
    }

    @Test
    void sentryMenuOpensOnOtherUseAndItsSlotFeedsTheBelt() {
        SentryTurretBlockEntity be = place(ModItems.SENTRY_TURRET);
        useOnDefence(class_1799.field_8037);
        SentryTurretMenu menu = assertInstanceOf(SentryTurretMenu.class, TestWorld.PLAYER.field_7512);
        TestWorld.PLAYER.method_31548().method_5447(9, new class_1799(ModItems.HEAVY_MG_AMMO, 2));
        // The quick move puts both items into the turret's slot 0; the belt then takes one item a
        // tick, 50 rounds each, so after two ticks the slot is empty at 100 rounds.
        menu.method_7593(1, 0, class_1713.field_7794, TestWorld.PLAYER); // shift-click from the inventory
        assertEquals(2, be.method_5438(0).method_7947());
        TestWorld.GAME.tick();
        assertEquals(50, be.rounds());
        assertEquals(50, menu.rounds());
        TestWorld.GAME.tick();
        assertEquals(100, be.rounds());
        assertTrue(be.method_5438(0).method_7960());
    }

    @Test
    void sentrySparesItsOwnerAndCreativePlayers() {
        SentryTurretBlockEntity be = place(ModItems.SENTRY_TURRET);  // the survival owner stands 3 blocks away
        useOnDefence(new class_1799(ModItems.HEAVY_MG_AMMO));
        // The second player stands at z 10.5 in creative; twenty ticks pass with no target and no
        // round spent.
        class_3222 other = new class_3222(TestWorld.PLAYER.method_5682(), TestWorld.WORLD);
        other.method_5808(0.5, 1, 10.5, 0, 0);
        other.method_31549().field_7477 = true;
        TestWorld.WORLD.method_8649(other);
        TestWorld.GAME.tick(20);
        assertEquals(-1, be.targetId());
        assertEquals(50, be.rounds());
        other.method_31549().field_7477 = false;               // the same player in survival is fair game
        TestWorld.GAME.tick(10);
        // Ten ticks after leaving creative the same player is targeted and hurt, while the owner
        // near the turret keeps full health.
        assertEquals(other.method_5628(), be.targetId());
        assertTrue(other.method_6032() < other.method_6063());
        assertEquals(TestWorld.PLAYER.method_6063(), TestWorld.PLAYER.method_6032());
    }

    @Test
    void sentryNeedsALineOfSight() {
        SentryTurretBlockEntity be = place(ModItems.SENTRY_TURRET);
        useOnDefence(new class_1799(ModItems.HEAVY_MG_AMMO));
        Hostile h = TestWorld.hostile(0.5, 1, 11.5);
        // The wall at z 7 cuts the line from the turret at z 3 to the hostile at z 11.5; removing
        // it lets the turret target and hit it.
        wall(7, true);
        TestWorld.GAME.tick(20);
        assertEquals(-1, be.targetId());
        assertEquals(50, be.rounds());
        wall(7, false);
        TestWorld.GAME.tick(20);
        assertEquals(h.method_5628(), be.targetId());
        assertTrue(h.method_6032() < 40);
    }

    // ---- missile turret ----

    @Test
    void missileTurretBurstHomesAndExplodes() {
        AbstractTurretBlockEntity be = place(ModItems.MISSILE_TURRET);
        class_1799 ammo = new class_1799(ModItems.ROCKET_AMMO, 4);
        // Three uses of four rounds each reach the cap of 12; the fourth would pass it, so one
        // item is left.
        for (int i = 0; i < 4; i++) useOnDefence(ammo);       // 4 rounds an item, at most 12
        assertEquals(12, be.rounds());
        assertEquals(1, ammo.method_7947());
        useOnDefence(class_1799.field_8037);
        assertInstanceOf(MissileTurretMenu.class, TestWorld.PLAYER.field_7512);

        Hostile target = TestWorld.hostile(0.5, 1, 15.5);
        Hostile near = TestWorld.hostile(2.0, 1, 15.5);       // 1.5 from the target: inside the 3.2 blast
        Hostile far = TestWorld.hostile(5.5, 1, 15.5);        // 5 from it: outside
        // The loop records the damage taken on the first tick the target loses health, which is
        // the first missile's share.
        float first = 0;                                      // missiles land 6 ticks apart
        for (int t = 0; t < 40; t++) {
            TestWorld.GAME.tick();
            if (first == 0) first = 40 - target.method_6032();
        }
        assertTrue(first > 5.5 && first <= 8, "one missile: " + first);
        // One burst of four missiles fired: 12 minus 4 leaves 8, and none are still in flight.
        assertEquals(8, be.rounds());                         // one burst of four
        assertTrue(all(MissileEntity.class).isEmpty());
        assertTrue(target.method_6032() <= 40 - 4 * 5.5, "target " + target.method_6032());
        // The near mob is caught by the blasts but takes less than four full 8-damage hits; the
        // far one is untouched.
        assertTrue(near.method_6032() < 40 && near.method_6032() > 40 - 4 * 8);
        assertEquals(40, far.method_6032());
    }

    @Test
    void missileBurstsAreFollowedByALongCooldown() {
        AbstractTurretBlockEntity be = place(ModItems.MISSILE_TURRET);
        useOnDefence(new class_1799(ModItems.ROCKET_AMMO, 2));
        useOnDefence(TestWorld.PLAYER.method_6047());
        TestWorld.hostile(0.5, 1, 25.5);
        List<Long> shots = new ArrayList<>();
        // The round count is sampled before each tick; any drop records the world time of a shot,
        // until five shots or 120 ticks.
        for (int t = 0, rounds = be.rounds(); t < 120 && shots.size() < 5; t++, rounds = be.rounds()) {
            TestWorld.GAME.tick();
            if (be.rounds() < rounds) shots.add(TestWorld.WORLD.method_8510());
        }
        assertEquals(5, shots.size());
        // Two items give 8 rounds: three 6-tick gaps inside a burst, then 60 ticks before the next
        // burst's first missile.
        assertEquals(List.of(6L, 6L, 6L, 60L), List.of(shots.get(1) - shots.get(0), shots.get(2) - shots.get(1),
                shots.get(3) - shots.get(2), shots.get(4) - shots.get(3)));
    }

    // ---- tesla coil ----

    @Test
    void teslaCoilChargesThenChainsFallingDamage() {
        TeslaCoilBlockEntity be = place(ModItems.TESLA_COIL);
        Hostile[] line = new Hostile[5];                      // 4.5 apart, the first 3 from the coil
        // Mobs stand at z 6.5, 11, 15.5, 20 and 24.5; the coil's centre is at z 3.5.
        for (int i = 0; i < 5; i++) line[i] = TestWorld.hostile(0.5, 1, 6.5 + 4.5 * i);
        // Eighteen ticks of charge are recorded but deal no damage yet.
        TestWorld.GAME.tick(18);
        assertTrue(be.chargeStartTick() >= 0);
        for (Hostile h : line) assertEquals(40, h.method_6032());
        TestWorld.GAME.tick();
        // Damage is 7, 5.74, 4.707 and 3.86: each hop deals about 0.82 of the last, and the fifth
        // mob is beyond the chain.
        float[] expected = {33f, 34.26f, 35.293f, 36.140f, 40f};
        for (int i = 0; i < 5; i++) assertEquals(expected[i], line[i].method_6032(), 0.01, "hostile " + i);
        // Four links, three entries each.
        assertEquals(4 * 3, be.chain().length);
        // The strike is followed by 45 ticks of cooldown and 18 of charge, 63 in all, so after 62
        // the first mob is still at 33 and the 63rd takes it to 26.
        TestWorld.GAME.tick(62);                              // cooldown 45, then 18 ticks of charge
        assertEquals(33f, line[0].method_6032(), 0.01);
        TestWorld.GAME.tick();
        assertEquals(26f, line[0].method_6032(), 0.01);
    }

    @Test
    void teslaCoilIgnoresHostilesOutOfRangeOrBehindAWall() {
        TeslaCoilBlockEntity be = place(ModItems.TESLA_COIL);
        // 15.5 minus 3.5 puts this mob 12 blocks from the coil, out of range; the other is behind
        // the wall.
        Hostile far = TestWorld.hostile(0.5, 1, 15.5);        // 12 from the coil
        Hostile hidden = TestWorld.hostile(0.5, 1, 10.5);
        wall(7, true);
        TestWorld.GAME.tick(30);
        assertEquals(-1, be.chargeStartTick());
        assertEquals(40, far.method_6032());
        assertEquals(40, hidden.method_6032());
    }

    // ---- proximity mine ----

    @Test
    void proximityMineArmsTriggersAndBlows() {
        ProximityMineBlockEntity be = place(ModItems.PROXIMITY_MINE);
        // The planter is moved far off so only the hostiles can set the mine off.
        TestWorld.PLAYER.method_5808(0.5, 0, -20.5, 0, 0);    // the planter walks off
        Hostile close = TestWorld.hostile(0.5, 1, 5.5);       // 2.06 from the mine's centre
        Hostile mid = TestWorld.hostile(0.5, 1.5, 7.5);       // 4.0
        Hostile out = TestWorld.hostile(0.5, 1.5, 9.0);       // 5.5
        // Arming takes 200 ticks.
        TestWorld.GAME.tick(200);
        assertEquals(ProximityMineBlockEntity.STATE_ARMED, be.mineState());
        TestWorld.GAME.tick(2);
        assertEquals(ProximityMineBlockEntity.STATE_TRIGGERED, be.mineState());
        // After the trigger the 14-tick fuse burns: twelve ticks in, the block stands and nothing
        // is hurt; two more remove block and block entity.
        TestWorld.GAME.tick(12);                              // the 14-tick fuse is still burning
        assertTrue(TestWorld.WORLD.method_8320(AT).method_27852(ModBlocks.PROXIMITY_MINE));
        assertEquals(40, close.method_6032());
        TestWorld.GAME.tick(2);
        assertTrue(TestWorld.WORLD.method_8320(AT).method_26215());
        assertTrue(TestWorld.WORLD.method_8321(AT) == null);
        // At d 2.06, 1 minus 2.06/4.2 is 0.510, so 40 x (0.4 + 0.306) gives 28.22; at d 4.0 it
        // gives 17.14, and at 5.5, beyond 4.2, nothing.
        assertEquals(40 - 28.22f, close.method_6032(), 0.01);  // 40 x (0.4 + 0.6 x (1 - d / 4.2))
        assertEquals(40 - 17.14f, mid.method_6032(), 0.01);
        assertEquals(40, out.method_6032());
    }

    @Test
    void proximityMineWaitsToArmAndIgnoresCreativePlayers() {
        ProximityMineBlockEntity be = place(ModItems.PROXIMITY_MINE);  // the survival planter stands beside it
        // At 199 ticks the mine is still arming, though the survival planter stands beside it.
        TestWorld.GAME.tick(199);
        assertEquals(ProximityMineBlockEntity.STATE_ARMING, be.mineState());
        TestWorld.creative(true);
        // Once armed, the mine ignores the creative planter through four ticks; back in survival
        // the planter triggers it within two.
        TestWorld.GAME.tick(4);
        assertEquals(ProximityMineBlockEntity.STATE_ARMED, be.mineState());
        TestWorld.creative(false);
        TestWorld.GAME.tick(2);
        assertEquals(ProximityMineBlockEntity.STATE_TRIGGERED, be.mineState());
    }
}
