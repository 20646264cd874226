/*
 * Checks that the client entrypoint has registered screens for six menu types, three key bindings,
 * exactly three HUD callbacks, receivers for the two beam payloads and the model layers. It then
 * builds a world holding each custom block and entity, with the player carrying the minigun and
 * part of the Exo suit, and runs one tick and one frame. That frame must draw the walker, target
 * and Exo layers and find a renderer for each entity. It starts from TestWorld.fresh() because the
 * shared world and player carry state between tests.
 */
package com.elnovik.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovik.TestWorld;
import com.elnovik.entity.ally.GunWalkerEntity;
import com.elnovik.entity.projectile.MissileEntity;
import com.elnovik.entity.projectile.PlasmaOrbEntity;
import com.elnovik.entity.projectile.RifleBulletEntity;
import com.elnovik.network.BeamPayload;
import com.elnovik.network.ExoBeamPayload;
import com.elnovik.registry.ModBlockEntities;
import com.elnovik.registry.ModBlocks;
import com.elnovik.registry.ModEntities;
import com.elnovik.registry.ModItems;
import com.elnovik.registry.ModMenuTypes;
import com.elnovik.registry.ModParticles;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_703;

import org.junit.jupiter.api.Test;

/** Client half of the start: the client entrypoint registers everything, and a frame runs every renderer. */
class ClientStartTest {

    @Test
    void clientRegistersItsPartsAndAFrameRunsEveryRenderer() {
        TestWorld.fresh();
        class_310 client = TestWorld.GAME.client;
        for (class_3917<?> type : List.of(ModMenuTypes.GUN_FORGE, ModMenuTypes.SENTRY_TURRET, ModMenuTypes.MISSILE_TURRET,
                ModMenuTypes.AMMO_FABRICATOR, ModMenuTypes.WEAPON_SYNTHESIZER, ModMenuTypes.GUN_WALKER)) {
            // The check only asks whether a screen factory is registered for the menu type.
            assertTrue(class_3929.has(type), "screen for " + type);
        }
        for (String key : List.of("key.gun_legion.reload", "key.gun_legion.exo_hud", "key.gun_legion.exo_ability")) {
            assertNotNull(KeyBindingHelper.find(key), key);
        }
        // The count is exact, so adding or dropping a HUD callback fails here.
        assertEquals(3, HudRenderCallback.EVENT.size());
        // Receivers are looked up by the payload type's id.
        assertTrue(ClientPlayNetworking.hasReceiver(BeamPayload.TYPE.comp_2242()));
        assertTrue(ClientPlayNetworking.hasReceiver(ExoBeamPayload.TYPE.comp_2242()));
        assertTrue(EntityModelLayerRegistry.layers().keySet().containsAll(List.of(ModModelLayers.GUN_WALKER, ModModelLayers.SHOOTING_TARGET)));

        // the muzzle flash factory makes a short-lived particle
        class_703 flash = ParticleFactoryRegistry.getInstance().factory(ModParticles.MUZZLE_FLASH)
                .method_3090(ModParticles.MUZZLE_FLASH, client.field_1687, 0, 1, 2, 0, 0, 0);
        // After three particle ticks the flash must already report itself as no longer alive, so
        // its lifetime is three ticks or fewer.
        for (int i = 0; i < 3; i++) flash.method_3070();
        assertFalse(flash.method_3086());

        // a world with every renderer's subject, the player in the Exo Suit with the minigun
        int x = 2;
        // A renderer must be registered for each block entity type.
        for (class_2591<?> type : List.of(ModBlockEntities.SENTRY_TURRET, ModBlockEntities.MISSILE_TURRET, ModBlockEntities.PROXIMITY_MINE,
                ModBlockEntities.TESLA_COIL, ModBlockEntities.AMMO_FABRICATOR, ModBlockEntities.GUNSMITH_BENCH, ModBlockEntities.WEAPON_FABRICATOR)) {
            assertTrue(BlockEntityRendererRegistry.has(type));
        }
        for (var block : List.of(ModBlocks.SENTRY_TURRET, ModBlocks.MISSILE_TURRET, ModBlocks.PROXIMITY_MINE, ModBlocks.TESLA_COIL,
                ModBlocks.AMMO_FABRICATOR, ModBlocks.GUNSMITH_BENCH, ModBlocks.WEAPON_SYNTHESIZER)) {
            // Flag 3 sends the block update and notifies clients, so the client frame sees each
            // block.
            TestWorld.WORLD.method_8652(new class_2338(x++, 0, 6), block.method_9564(), 3);
        }
        GunWalkerEntity walker = ModEntities.GUN_WALKER.method_5883(TestWorld.WORLD);
        // The walker is deployed by the player before it joins the world.
        walker.deployBy(TestWorld.PLAYER);
        List<class_1297> subjects = List.of(walker, ModEntities.SHOOTING_TARGET.method_5883(TestWorld.WORLD),
                new RifleBulletEntity(TestWorld.WORLD, TestWorld.PLAYER), new MissileEntity(TestWorld.WORLD),
                new PlasmaOrbEntity(TestWorld.WORLD, TestWorld.PLAYER));
        for (class_1297 e : subjects) {
            e.method_5808(x++, 0, 4, 0, 0);
            // Each subject gets a velocity of 0.5 along z, so projectiles are drawn while moving.
            e.method_18800(0, 0, 0.5);
            TestWorld.WORLD.method_8649(e);
        }
        TestWorld.hold(new class_1799(ModItems.MINIGUN));
        // Two of four pieces are worn; the assertion below only needs an Exo layer to be drawn.
        TestWorld.PLAYER.method_5673(class_1304.field_6169, new class_1799(ModItems.EXO_HELMET));
        TestWorld.PLAYER.method_5673(class_1304.field_6174, new class_1799(ModItems.EXO_CHESTPLATE));
        // One client tick, then one rendered frame whose vertex counts are read below.
        client.method_1574();
        client.method_1523(true);

        // Vertex counts keyed by render layer name; the checks below match on part of that name.
        Map<String, Integer> drawn = client.method_22940().method_23000().vertices();
        assertTrue(drawn.keySet().stream().anyMatch(layer -> layer.contains("gun_walker")), "walker model drawn: " + drawn.keySet());
        assertTrue(drawn.keySet().stream().anyMatch(layer -> layer.contains("shooting_target")), "target model drawn");
        assertTrue(drawn.keySet().stream().anyMatch(layer -> layer.contains("exo")), "exo suit layer drawn");
        // Each spawned subject, projectiles included, must resolve to an entity renderer.
        for (class_1297 e : subjects) assertNotNull(client.method_1561().method_3953(e), "renderer for " + e);
    }
}
