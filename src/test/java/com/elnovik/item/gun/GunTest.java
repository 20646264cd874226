/*
 * Drives each gun through the server side the way a client would. A test puts a new gun in hand,
 * sends fire, release or reload payloads and advances the game tick by tick. It then reads the
 * results from the held stack's components (loaded ammo, last fire tick, reload end, charge
 * start), from the bullets and plasma orbs in the world, from the hostiles' health and from the
 * beam payloads the client received. All helpers work on TestWorld's shared static player, world
 * and game, so each test begins with held() to start over. A gun that has never fired has no
 * loaded-ammo value yet and fires from a full magazine.
 */
package com.elnovik.item.gun;

import static com.elnovik.TestWorld.GAME;
import static com.elnovik.TestWorld.PLAYER;
import static com.elnovik.TestWorld.WORLD;
import static com.elnovik.registry.ModDataComponents.CHARGE_START_TICK;
import static com.elnovik.registry.ModDataComponents.LAST_FIRE_TICK;
import static com.elnovik.registry.ModDataComponents.LOADED_AMMO;
import static com.elnovik.registry.ModDataComponents.RELOAD_END_TICK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovik.TestWorld;
import com.elnovik.TestWorld.Hostile;
import com.elnovik.entity.projectile.PlasmaOrbEntity;
import com.elnovik.entity.projectile.RifleBulletEntity;
import com.elnovik.network.BeamPayload;
import com.elnovik.network.FireGunPayload;
import com.elnovik.network.ReleaseFirePayload;
import com.elnovik.network.ReloadGunPayload;
import com.elnovik.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_8710;

import org.junit.jupiter.api.Test;

/** Fire, reload, charge guns: each starts at the payload the client sends. */
class GunTest {

    /**
     * Hands the payload to the server as the test player. The tests check its effects straight
     * after this call, before any tick, so the handling happens within it.
     */
    static void send(class_8710 payload) { ServerPlayNetworking.receive(PLAYER, PLAYER.method_5682(), payload); }

    static long now() { return WORLD.method_8510(); }

    /**
     * Calls TestWorld.fresh() first, so a test that switches guns also starts over. The stack
     * returned is the held one, whose components the server then updates.
     */
    static class_1799 held(class_1792 gun) {
        TestWorld.fresh();
        class_1799 stack = new class_1799(gun);
        TestWorld.hold(stack);
        return stack;
    }

    /**
     * Filters WORLD.entities() to one type and casts each. A new list is made on each call, so a
     * count taken before a shot stays as it was.
     */
    static <T> List<T> all(Class<T> type) { return WORLD.entities().stream().filter(type::isInstance).map(type::cast).toList(); }

    /** The attack key held for some ticks (a fire payload each tick), then let go. */
    static void charge(int ticks) {
        // Each pass sends one fire payload and runs one tick, so charge(n) holds for n ticks. In
        // the tests below, the railgun is fully charged at 30 ticks and the plasma cannon at 25.
        for (int i = 0; i < ticks; i++) {
            send(new FireGunPayload(true));
            GAME.tick();
        }
        send(new ReleaseFirePayload(true));
    }

    @Test
    void militaryRifleShotHurtsTheHostileAhead() {
        class_1799 rifle = held(ModItems.MILITARY_RIFLE);
        Hostile target = TestWorld.hostile(0.5, 0, 4);
        send(new FireGunPayload(true));
        List<RifleBulletEntity> shot = all(RifleBulletEntity.class);
        assertEquals(1, shot.size());
        // A new rifle fires from a full 30, so one shot leaves 29, and the shot stamps the current
        // game time as the fire tick.
        assertEquals(29, rifle.method_57824(LOADED_AMMO));
        assertEquals(now(), rifle.method_57824(LAST_FIRE_TICK));
        // aimed: the round leaves the ADS muzzle on the eye line with the tight ADS spread, at the profile's speed
        class_243 v = shot.get(0).method_18798();
        assertEquals(0.45, shot.get(0).method_23317(), 1e-6);
        assertEquals(3.0, v.method_1033(), 0.05);
        // The two components off the firing axis stay below 2 % of the speed, so the aimed round
        // flies almost straight along z to the hostile at z 4.
        assertTrue(Math.hypot(v.field_1352, v.field_1351) / v.method_1033() < 0.02);

        send(new FireGunPayload(true)); // within the fire interval
        assertEquals(1, all(RifleBulletEntity.class).size());
        assertEquals(29, rifle.method_57824(LOADED_AMMO));

        GAME.tick(3);
        // Three ticks carry the round the 4 blocks: 40 health less the rifle's 6 damage is 34.
        assertEquals(34f, target.method_6032(), 1e-4);
        assertTrue(all(RifleBulletEntity.class).isEmpty(), "the round stops in the hostile");
    }

    @Test
    void pelletsAndPierceFollowTheProfile() {
        held(ModItems.PUMP_SHOTGUN);
        // Hip fire (false) still makes one bullet entity per pellet, 8 for the pump shotgun.
        send(new FireGunPayload(false));
        assertEquals(8, all(RifleBulletEntity.class).size());

        // the anti-material round (pierce 4) goes through two lined-up hostiles; the rifle's (pierce 0) stops in the first
        held(ModItems.ANTI_MATERIAL_RIFLE);
        Hostile near = TestWorld.hostile(0.5, 0, 4), far = TestWorld.hostile(0.5, 0, 6);
        send(new FireGunPayload(true));
        GAME.tick(2);
        assertFalse(near.method_5805());
        assertFalse(far.method_5805());

        held(ModItems.MILITARY_RIFLE);
        near = TestWorld.hostile(0.5, 0, 4);
        far = TestWorld.hostile(0.5, 0, 6);
        send(new FireGunPayload(true));
        GAME.tick(3);
        // near loses 6, while far, 2 blocks behind it, keeps all 40.
        assertEquals(34f, near.method_6032(), 1e-4);
        assertEquals(40f, far.method_6032(), 1e-4);
    }

    @Test
    void fireWaitsForTheIntervalAndTheReloadAndDryFireReloads() {
        class_1799 rifle = held(ModItems.MILITARY_RIFLE);
        PLAYER.method_31548().field_7547.set(1, new class_1799(ModItems.RIFLE_AMMO, 10));
        send(new FireGunPayload(false));
        // One tick short of the interval, the second shot is refused and 29 remain; one tick later
        // it fires, leaving 28.
        GAME.tick(MilitaryRifleItem.PROFILE.fireIntervalTicks() - 1);
        send(new FireGunPayload(false));
        assertEquals(29, rifle.method_57824(LOADED_AMMO));
        GAME.tick();
        send(new FireGunPayload(false));
        assertEquals(28, rifle.method_57824(LOADED_AMMO));

        rifle.method_57379(LOADED_AMMO, 0);
        // Waits out the fire interval, so the empty shot below is refused only for lack of ammo.
        GAME.tick(5);
        int before = all(RifleBulletEntity.class).size();
        send(new FireGunPayload(false)); // dry: a click, and the reload starts
        assertEquals(before, all(RifleBulletEntity.class).size());
        // A dry shot still stamps the fire tick and sets the reload to end 44 ticks out, the
        // rifle's reload time, using the 10 rounds put in slot 1.
        assertEquals(now(), rifle.method_57824(LAST_FIRE_TICK));
        assertEquals(now() + 44, rifle.method_57824(RELOAD_END_TICK));

        rifle.method_57379(LOADED_AMMO, 5); // while reloading, a loaded round still can't be fired
        // This is 5 ticks into the 44-tick reload, so the reload is what blocks this shot.
        GAME.tick(5);
        send(new FireGunPayload(false));
        assertEquals(5, rifle.method_57824(LOADED_AMMO));
    }

    @Test
    void reloadTakesTheProfileTimeThenFillsFromTheInventory() {
        class_1799 rifle = held(ModItems.MILITARY_RIFLE);
        rifle.method_57379(LOADED_AMMO, 0);
        PLAYER.method_31548().field_7547.set(5, new class_1799(ModItems.RIFLE_AMMO, 50));
        send(new ReloadGunPayload());
        assertEquals(now() + 44, rifle.method_57824(RELOAD_END_TICK));
        // At 43 of 44 ticks nothing is loaded yet. On the 44th tick the full 30 arrive at once, 50
        // - 30 = 20 stay in slot 5, and the end tick goes back to 0.
        GAME.tick(43);
        assertEquals(0, rifle.method_57824(LOADED_AMMO));
        GAME.tick();
        assertEquals(30, rifle.method_57824(LOADED_AMMO));
        assertEquals(20, PLAYER.method_31548().field_7547.get(5).method_7947());
        assertEquals(0L, rifle.method_57824(RELOAD_END_TICK));
    }

    @Test
    void reloadNeedsReserveExceptInCreative() {
        class_1799 rifle = held(ModItems.MILITARY_RIFLE);
        rifle.method_57379(LOADED_AMMO, 3);
        // With no rifle ammo in the inventory, the request does nothing. No end tick is set (null,
        // unlike the 0 a finished reload leaves), and 3 stay loaded after 50 ticks.
        send(new ReloadGunPayload());
        GAME.tick(50);
        assertEquals(3, rifle.method_57824(LOADED_AMMO));
        assertNull(rifle.method_57824(RELOAD_END_TICK));

        // In creative mode the same request fills all 30 after the usual 44 ticks, with no
        // reserve.
        TestWorld.creative(true);
        send(new ReloadGunPayload());
        GAME.tick(44);
        assertEquals(30, rifle.method_57824(LOADED_AMMO));
    }

    @Test
    void steamRailgunBeamHitsAlongTheLookLineUpToAWall() {
        class_1799 railgun = held(ModItems.STEAM_RAILGUN);
        Hostile a = TestWorld.hostile(0.5, 0, 3), b = TestWorld.hostile(0.5, 0, 4.5), hidden = TestWorld.hostile(0.5, 0, 8.5);
        // A block at z 6 stands between b at 4.5 and hidden at 8.5, so the beam ends at its face,
        // z 6.0, and hidden keeps 40.
        WORLD.method_8652(new class_2338(0, 1, 6), class_2246.field_10340.method_9564(), 3);
        // Cleared so that entry 0 below is the beam this charge sends, not an earlier payload.
        ClientPlayNetworking.received().clear();
        charge(30);
        float dmg = 24f * 1.3f; // full charge
        // Both hostiles in front of the block take the full-charge 31.2 each, leaving 8.8.
        assertEquals(40f - dmg, a.method_6032(), 1e-3);
        assertEquals(40f - dmg, b.method_6032(), 1e-3);
        assertEquals(40f, hidden.method_6032());
        // One round is spent from the railgun's 5.
        assertEquals(4, railgun.method_57824(LOADED_AMMO));
        BeamPayload beam = (BeamPayload) ClientPlayNetworking.received().get(0);
        assertEquals(6.0, beam.end().field_1350, 1e-6);
        assertEquals(0.55f, beam.halfWidth(), 1e-6);
    }

    @Test
    void plasmaOrbGrowsWithTheChargeAndHurtsWhatItHits() {
        class_1799 cannon = held(ModItems.PLASMA_CANNON);
        // The holds are 10 and 15 of the 25 full-charge ticks. A frac of 0.4 gives size 0.9 + 1.6
        // × 0.4 = 1.54 and damage 28 × (0.5 + 0.4) = 25.2, leaving 14.8 health. A frac of 0.6
        // gives size 1.86 and damage 30.8, leaving 9.2.
        for (int hold : new int[] {10, 15}) {
            Hostile target = TestWorld.hostile(0.5, 0, 5);
            charge(hold);
            float frac = hold / 25f;
            PlasmaOrbEntity orb = all(PlasmaOrbEntity.class).get(0);
            assertEquals(0.9f + 1.6f * frac, orb.getSize(), 1e-5);
            // Six ticks carry the orb the 5 blocks, and it is gone once it hits.
            GAME.tick(6);
            assertFalse(orb.method_5805());
            assertEquals(40f - 28f * (0.5f + frac), target.method_6032(), 1e-3);
            target.method_31472();
        }
        // Two charged shots spend one round each, leaving 4.
        assertEquals(4, cannon.method_57824(LOADED_AMMO));
    }

    @Test
    void shortChargeFizzlesAndPartChargePiercesFewer() {
        class_1799 cannon = held(ModItems.PLASMA_CANNON);
        // A 16 % hold is too short to fire. No orb appears, the ammo value is never set, so no
        // round is spent, and the charge start goes back to 0.
        charge(4); // 16 %
        assertTrue(all(PlasmaOrbEntity.class).isEmpty());
        assertNull(cannon.method_57824(LOADED_AMMO));
        assertEquals(0L, cannon.method_57824(CHARGE_START_TICK));

        held(ModItems.STEAM_RAILGUN);
        Hostile[] row = new Hostile[5];
        for (int i = 0; i < 5; i++) row[i] = TestWorld.hostile(0.5, 0, 3 + i);
        charge(8); // 8/30: pierces round(8 * (0.4 + 0.6 * 0.267)) = 4
        // The first four hostiles take damage; the fifth, at z 7, keeps its 40.
        for (int i = 0; i < 4; i++) assertTrue(row[i].method_6032() < 40f);
        assertEquals(40f, row[4].method_6032());
    }
}
