/*
 * Sets up the client side once at startup. It binds renderers to entities and block entities, adds
 * the exo suit layer to player rendering, links menu types to their screens, registers the muzzle
 * flash particle and loads extra part models for the custom renderers. It then attaches builtin
 * item renderers to three firearms, wires the beam payload receivers to the beam renderers,
 * registers the HUD overlays, sets the Field Manual's open hook and registers input handling. Most
 * calls here link a type to a factory or constructor reference, which the game calls later when it
 * builds renderers, screens or particles.
 */
package com.elnovik.client;

import com.elnovik.ElnoVik;
import com.elnovik.client.hud.ExoHudOverlay;
import com.elnovik.client.hud.GunHudOverlay;
import com.elnovik.client.hud.GunWalkerHudOverlay;
import com.elnovik.client.input.GunClientInput;
import com.elnovik.client.model.GunWalkerModel;
import com.elnovik.client.model.ShootingTargetModel;
import com.elnovik.client.particle.MuzzleFlashParticle;
import com.elnovik.client.render.AmmoFabricatorRenderer;
import com.elnovik.client.render.BeamRenderer;
import com.elnovik.client.render.ChargeGunRenderer;
import com.elnovik.client.render.ExoBeamRenderer;
import com.elnovik.client.render.ExoSuitLayer;
import com.elnovik.client.render.GunWalkerBeamRenderer;
import com.elnovik.client.render.GunWalkerRenderer;
import com.elnovik.client.render.GunsmithBenchRenderer;
import com.elnovik.client.render.MinigunRenderer;
import com.elnovik.client.render.MissileRenderer;
import com.elnovik.client.render.MissileTurretRenderer;
import com.elnovik.client.render.PlasmaOrbRenderer;
import com.elnovik.client.render.ProximityMineRenderer;
import com.elnovik.client.render.RifleBulletRenderer;
import com.elnovik.client.render.SentryTurretRenderer;
import com.elnovik.client.render.ShootingTargetRenderer;
import com.elnovik.client.render.TeslaCoilRenderer;
import com.elnovik.client.render.WeaponFabricatorRenderer;
import com.elnovik.client.screen.AmmoFabricatorScreen;
import com.elnovik.client.screen.GunForgeScreen;
import com.elnovik.client.screen.GunManualScreen;
import com.elnovik.client.screen.GunWalkerScreen;
import com.elnovik.client.screen.MissileTurretScreen;
import com.elnovik.client.screen.SentryTurretScreen;
import com.elnovik.client.screen.WeaponFabricatorScreen;
import com.elnovik.item.FieldManualItem;
import com.elnovik.network.BeamPayload;
import com.elnovik.network.ExoBeamPayload;
import com.elnovik.registry.ModBlockEntities;
import com.elnovik.registry.ModEntities;
import com.elnovik.registry.ModItems;
import com.elnovik.registry.ModMenuTypes;
import com.elnovik.registry.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3929;

public class ElnoVikClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ElnoVik.LOGGER.info("Gun Legion client initializing...");

        // --- Entity renderers ---
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.GUN_WALKER, GunWalkerModel::createBodyLayer);
        // The walker and the target use model layers whose shapes come from their createBodyLayer
        // methods. The three projectiles need only a renderer constructor.
        EntityRendererRegistry.register(ModEntities.GUN_WALKER, GunWalkerRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.SHOOTING_TARGET, ShootingTargetModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.SHOOTING_TARGET, ShootingTargetRenderer::new);
        EntityRendererRegistry.register(ModEntities.RIFLE_BULLET, RifleBulletRenderer::new);
        EntityRendererRegistry.register(ModEntities.PLASMA_ORB, PlasmaOrbRenderer::new);
        EntityRendererRegistry.register(ModEntities.MISSILE, MissileRenderer::new);

        // --- Block-entity renderers ---
        BlockEntityRendererRegistry.register(ModBlockEntities.SENTRY_TURRET, SentryTurretRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.MISSILE_TURRET, MissileTurretRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.PROXIMITY_MINE, ProximityMineRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.TESLA_COIL, TeslaCoilRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.AMMO_FABRICATOR, AmmoFabricatorRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.GUNSMITH_BENCH, GunsmithBenchRenderer::new);
        // The weapon fabricator renderer is bound to the same block entity type that
        // WeaponFabricatorBlockEntity passes to its super constructor; its CLEAT, TOOL, WHEEL and
        // LAMP ids are in the model list below.
        BlockEntityRendererRegistry.register(ModBlockEntities.WEAPON_FABRICATOR, WeaponFabricatorRenderer::new);

        // --- Player features: exo suit layer on top of the normal player ---
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((type, render, helper, ctx) -> {
            // The callback runs for every living entity renderer. The class_1007 check limits the
            // exo suit layer to those renderer instances and passes the matching renderer to the
            // layer.
            if (render instanceof class_1007 pr) {
                helper.register(new ExoSuitLayer(pr));
            }
        });

        // --- Menu screens ---
        class_3929.method_17542(ModMenuTypes.GUN_FORGE, GunForgeScreen::new);
        // Each menu type is paired with the screen constructor that opens for it.
        // WEAPON_SYNTHESIZER is the type that WeaponFabricatorBlockEntity.createMenu passes to its
        // menu.
        class_3929.method_17542(ModMenuTypes.GUN_WALKER, GunWalkerScreen::new);
        GunWalkerBeamRenderer.register();
        class_3929.method_17542(ModMenuTypes.SENTRY_TURRET, SentryTurretScreen::new);
        class_3929.method_17542(ModMenuTypes.MISSILE_TURRET, MissileTurretScreen::new);
        class_3929.method_17542(ModMenuTypes.AMMO_FABRICATOR, AmmoFabricatorScreen::new);
        class_3929.method_17542(ModMenuTypes.WEAPON_SYNTHESIZER, WeaponFabricatorScreen::new);

        // --- Particles ---
        ParticleFactoryRegistry.getInstance().register(ModParticles.MUZZLE_FLASH, MuzzleFlashParticle.Provider::new);

        // --- Extra models loaded for the custom item and block-entity renderers ---
        final class_2960 RAIL_BASE = class_2960.method_60655("gun_legion", "item/steam_railgun_base");
        // Each of these ids is used twice: it is loaded as an extra model below and passed to
        // ChargeGunRenderer, so both uses refer to the same model.
        final class_2960 PLASMA_BASE = class_2960.method_60655("gun_legion", "item/plasma_cannon_base");
        // Listing the ids makes the game load these models along with the others, so the renderers
        // can look them up by id. The four missile turret tubes are listed one by one as indices 0
        // to 3.
        ModelLoadingPlugin.register(ctx -> ctx.addModels(
                MinigunRenderer.BODY, MinigunRenderer.BARRELS,
                RAIL_BASE, PLASMA_BASE,
                SentryTurretRenderer.YAW,
                SentryTurretRenderer.CRADLE,
                SentryTurretRenderer.EYE,
                SentryTurretRenderer.BARREL_L,
                SentryTurretRenderer.BARREL_R,
                MissileTurretRenderer.YAW,
                MissileTurretRenderer.CRADLE,
                MissileTurretRenderer.EYE,
                MissileTurretRenderer.TUBE[0],
                MissileTurretRenderer.TUBE[1],
                MissileTurretRenderer.TUBE[2],
                MissileTurretRenderer.TUBE[3],
                ProximityMineRenderer.PETAL,
                ProximityMineRenderer.SCANNER,
                AmmoFabricatorRenderer.PRESS, AmmoFabricatorRenderer.FLYWHEEL,
                AmmoFabricatorRenderer.GEAR, AmmoFabricatorRenderer.LAMP,
                GunsmithBenchRenderer.GRINDWHEEL, GunsmithBenchRenderer.LAMP, GunsmithBenchRenderer.COIL,
                WeaponFabricatorRenderer.CLEAT, WeaponFabricatorRenderer.TOOL,
                WeaponFabricatorRenderer.WHEEL, WeaponFabricatorRenderer.LAMP
        ));

        // --- Firearms drawn by custom item renderers ---
        BuiltinItemRendererRegistry.INSTANCE.register(ModItems.MINIGUN, new MinigunRenderer());
        // The railgun and the plasma cannon share one renderer class and differ only in base model
        // id and in the boolean argument.
        BuiltinItemRendererRegistry.INSTANCE.register(ModItems.STEAM_RAILGUN, new ChargeGunRenderer(RAIL_BASE, false));
        BuiltinItemRendererRegistry.INSTANCE.register(ModItems.PLASMA_CANNON, new ChargeGunRenderer(PLASMA_BASE, true));

        // Both beam renderers are registered before the receivers that feed them through add.
        BeamRenderer.register();
        ExoBeamRenderer.register();
        // Beam payloads from the server are handed to the matching renderer through
        // ctx.client().execute, which runs the add on the client thread.
        ClientPlayNetworking.registerGlobalReceiver(ExoBeamPayload.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> ExoBeamRenderer.add(payload)));
        ClientPlayNetworking.registerGlobalReceiver(BeamPayload.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> BeamRenderer.add(payload)));
        GunHudOverlay.register();
        ExoHudOverlay.register();
        GunWalkerHudOverlay.register();

        // Field Manual: right-click opens the in-game reference.
        FieldManualItem.OPEN = () -> class_310.method_1551()
                .method_1507(new GunManualScreen());

        GunClientInput.register();
    }
}
