/*
 * Tests the exo beam started by the G key's payload. wearing() gives a fresh player with some of
 * the four exo pieces on and with any earlier cooldown run out. pressG() sends the ability payload
 * as that player and returns only the payloads the client got in answer. The tests then tick the
 * world and read the health of 40-health hostiles placed along and beside the look line.
 */
package com.elnovik.item.armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovik.TestWorld;
import com.elnovik.entity.ally.GunWalkerEntity;
import com.elnovik.network.ExoAbilityPayload;
import com.elnovik.network.ExoBeamPayload;
import com.elnovik.registry.ModEntities;
import com.elnovik.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

import org.junit.jupiter.api.Test;

/** The G key's payload with the Exo Suit worn starts the beam along the player's look. */
class ExoBeamTest {
    /**
     * SLOTS[i] is the slot PIECES[i] goes into. wearing(n) uses the first n pairs, so wearing(3)
     * leaves out the boots.
     */
    private static final class_1304[] SLOTS = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
    private static final class_1799[] PIECES = {new class_1799(ModItems.EXO_HELMET), new class_1799(ModItems.EXO_CHESTPLATE),
            new class_1799(ModItems.EXO_LEGGINGS), new class_1799(ModItems.EXO_BOOTS)};

    /** A fresh player whose earlier beam cooldown (if any) has run out, wearing the first n pieces. */
    private static class_3222 wearing(int pieces) {
        class_3222 player = TestWorld.fresh();
        // The world state carries over between tests, so a full COOLDOWN of ticks passes before
        // the pieces go on.
        TestWorld.GAME.tick(ExoBeam.COOLDOWN);
        for (int i = 0; i < pieces; i++) player.method_5673(SLOTS[i], PIECES[i].method_7972());
        return player;
    }

    /** Presses G: the payloads that reached this client in answer. */
    private static List<class_8710> pressG() {
        // received() grows over the run, so only entries past the earlier size answer this press.
        int before = ClientPlayNetworking.received().size();
        ServerPlayNetworking.receive(TestWorld.PLAYER, TestWorld.PLAYER.method_5682(), new ExoAbilityPayload());
        List<class_8710> got = ClientPlayNetworking.received();
        return List.copyOf(got.subList(before, got.size()));
    }

    @Test
    void fullSetBeamHurtsWhatIsOnTheLookLineButSparesTheWalker() {
        class_3222 player = wearing(4);
        TestWorld.Hostile ahead = TestWorld.hostile(0.5, 0, 12);
        TestWorld.Hostile aside = TestWorld.hostile(6.5, 0, 12);
        GunWalkerEntity walker = ModEntities.GUN_WALKER.method_5883(TestWorld.WORLD);
        walker.deployBy(player);
        // The walker stands on the look line at z 6, between the player and the hostile ahead, and
        // does not fire on its own.
        walker.setCommand(1);    // stay: it must not shoot the hostile itself
        walker.method_5808(0.5, 0, 6, 0, 0);
        TestWorld.WORLD.method_8649(walker);

        long now = TestWorld.WORLD.method_8510();
        // The single answer carries the player's id and the tick at which the beam ends, DURATION
        // ticks from now.
        assertEquals(List.of(new ExoBeamPayload(player.method_5628(), now + ExoBeam.DURATION)), pressG());
        TestWorld.GAME.tick(8);
        // 8 ticks give 2 hits of 11, so the hostile goes from 40 to 18. The hostile 6 blocks to
        // the side and the walker are not hurt.
        assertEquals(40f - 2 * 11f, ahead.method_6032(), "11 damage every 4 ticks");
        assertEquals(40f, aside.method_6032());
        assertEquals(walker.method_6063(), walker.method_6032());

        // After DURATION - 16 more ticks, 8 ticks of the beam remain, and the hostile at z 30
        // placed then is still hit before the beam ends.
        TestWorld.GAME.tick(ExoBeam.DURATION - 16);
        assertTrue(ahead.method_29504());
        TestWorld.Hostile late = TestWorld.hostile(0.5, 0, 30);
        TestWorld.GAME.tick(8);    // the beam's last ticks still hurt, then it is over
        float left = late.method_6032();
        assertTrue(left < 40f);
        TestWorld.GAME.tick(20);
        assertEquals(left, late.method_6032());
    }

    @Test
    void incompleteSetDoesNothingAndCooldownRefusesASecondBeam() {
        wearing(3);
        TestWorld.Hostile ahead = TestWorld.hostile(0.5, 0, 12);
        // With only three pieces worn, no payload answers and nothing is hurt.
        assertEquals(List.of(), pressG());
        TestWorld.GAME.tick(8);
        assertEquals(40f, ahead.method_6032());

        TestWorld.PLAYER.method_5673(SLOTS[3], PIECES[3].method_7972());
        assertEquals(1, pressG().size());
        // Taking the helmet off while the beam runs stops it at once: no damage in the next 8
        // ticks.
        TestWorld.PLAYER.method_5673(SLOTS[0], class_1799.field_8037);    // helmet off: the beam stops
        TestWorld.GAME.tick(8);
        assertEquals(40f, ahead.method_6032());

        TestWorld.PLAYER.method_5673(SLOTS[0], PIECES[0].method_7972());
        TestWorld.GAME.tick(ExoBeam.DURATION);
        assertEquals(List.of(), pressG(), "still cooling down");
        TestWorld.GAME.tick(8);
        assertEquals(40f, ahead.method_6032());
        // Ticks since the first press add up to 8 + DURATION + 8 + (COOLDOWN - DURATION - 16) =
        // COOLDOWN, so the press right after is accepted.
        TestWorld.GAME.tick(ExoBeam.COOLDOWN - ExoBeam.DURATION - 16);
        assertEquals(1, pressG().size(), "ready again after 400 ticks");
        TestWorld.GAME.tick(8);
        assertEquals(40f - 2 * 11f, ahead.method_6032());
    }
}
