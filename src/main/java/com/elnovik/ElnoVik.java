package com.elnovik;

import com.elnovik.compat.RobotLegionRef;
import com.elnovik.item.armor.ExoBeam;
import com.elnovik.item.armor.ExoSuit;
import com.elnovik.network.GunNetworking;
import com.elnovik.registry.ModArmorMaterials;
import com.elnovik.registry.ModBlockEntities;
import com.elnovik.registry.ModBlocks;
import com.elnovik.registry.ModDataComponents;
import com.elnovik.registry.ModEntities;
import com.elnovik.registry.ModItemGroups;
import com.elnovik.registry.ModItems;
import com.elnovik.registry.ModMenuTypes;
import com.elnovik.registry.ModParticles;
import com.elnovik.registry.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gun Legion — an add-on for Robot Legion. Registers its content and
 * drives the Exo-Suit each server tick.
 */
public class ElnoVik implements ModInitializer {
	public static final String MOD_ID = "gun_legion";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Gun Legion initializing (addon for Robot Legion)...");

		// Check the Robot Legion dependency before anything else registers.
		RobotLegionRef.verify(LOGGER);

		// Data components first.
		ModDataComponents.init();
		ModEntities.init();
		ModBlocks.init();
		ModBlockEntities.init();
		ModArmorMaterials.init();
		ModItems.init();
		ModMenuTypes.init();
		ModParticles.init();
		ModSounds.init();
		ModItemGroups.init();

		// Server-side packet handlers.
		GunNetworking.registerServer();

		// Per-tick Exo-Suit and Exo-Beam updates for every online player.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (class_3222 p : server.method_3760().method_14571()) {
				ExoSuit.serverTick(p);
				ExoBeam.serverTick(p);
			}
		});
	}
}
