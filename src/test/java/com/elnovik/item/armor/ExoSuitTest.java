/*
 * Checks in one run that an Exo helmet and boots worn together change movement, falling and the
 * gun numbers. After one tick the speed attribute carries a 0.07 modifier. A rifle shot and a
 * reload, both sent as client payloads, then show the damage and reload time that the suit
 * changes.
 */
package com.elnovik.item.armor;

import static com.elnovik.TestWorld.GAME;
import static com.elnovik.TestWorld.PLAYER;
import static com.elnovik.TestWorld.WORLD;
import static com.elnovik.registry.ModDataComponents.LOADED_AMMO;
import static com.elnovik.registry.ModDataComponents.RELOAD_END_TICK;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elnovik.TestWorld;
import com.elnovik.network.FireGunPayload;
import com.elnovik.network.ReloadGunPayload;
import com.elnovik.registry.ModItems;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

/** Worn Exo pieces speed the player up, keep the boots' wearer from falling hard, and tune the guns. */
class ExoSuitTest {

    @Test
    void twoPiecesAddSpeedAndChangeDamageAndReloadTime() {
        TestWorld.fresh();
        PLAYER.method_5673(class_1304.field_6169, new class_1799(ModItems.EXO_HELMET));
        PLAYER.method_5673(class_1304.field_6166, new class_1799(ModItems.EXO_BOOTS));
        // Set above zero so that the tick below shows the worn boots putting it back to 0.
        PLAYER.field_6017 = 6f;
        GAME.tick();
        var speed = PLAYER.method_5996(class_5134.field_23719);
        assertEquals(0.07, speed.method_6199(class_2960.method_60655("gun_legion", "exo_mobility")).comp_2449(), 1e-9);
        // The modifier scales the base value: 0.1 * (1 + 0.07) = 0.107.
        assertEquals(0.1 * 1.07, speed.method_6194(), 1e-9);
        assertEquals(0f, PLAYER.field_6017);

        class_1799 rifle = new class_1799(ModItems.MILITARY_RIFLE);
        TestWorld.hold(rifle);
        TestWorld.Hostile target = TestWorld.hostile(0.5, 0, 4);
        ServerPlayNetworking.receive(PLAYER, PLAYER.method_5682(), new FireGunPayload(true));
        GAME.tick(3);
        // The hostile's 40 health, less the rifle's 6 damage raised by 10 %, gives 40 - 6.6 =
        // 33.4.
        assertEquals(40f - 6f * 1.1f, target.method_6032(), 1e-4);

        rifle.method_57379(LOADED_AMMO, 0);
        // The magazine is emptied and 30 rounds go into slot 1, so the reload has reserve to draw
        // on and starts.
        PLAYER.method_31548().field_7547.set(1, new class_1799(ModItems.RIFLE_AMMO, 30));
        ServerPlayNetworking.receive(PLAYER, PLAYER.method_5682(), new ReloadGunPayload());
        // The reload ends at now plus the rifle's 44 ticks cut to 82 %: round(36.08) = 36.
        assertEquals(WORLD.method_8510() + Math.round(44 * 0.82f), rifle.method_57824(RELOAD_END_TICK));
    }
}
