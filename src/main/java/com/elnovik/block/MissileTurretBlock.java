/*
 * Concrete turret that supplies rocket ammo to the base block's belt loading and creates a
 * MissileTurretBlockEntity for each block. Its ticker drives MissileTurretBlockEntity.serverTick
 * on the server only. Placement, screens, rotation and drops all come from AbstractTurretBlock.
 */
package com.elnovik.block;

import com.elnovik.block.entity.MissileTurretBlockEntity;
import com.elnovik.registry.ModBlockEntities;
import com.elnovik.registry.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * Missile turret: loaded with rocket ammo; its block entity runs on the
 * server tick.
 */
public class MissileTurretBlock extends AbstractTurretBlock {
	public static final MapCodec<MissileTurretBlock> CODEC = method_54094(MissileTurretBlock::new);

	public MissileTurretBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}

	@Override
	protected class_1792 ammoItem() {
		// The base block compares the held stack against this item: a match tries to load the
		// belt, and any other item opens the screen.
		return ModItems.ROCKET_AMMO;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new MissileTurretBlockEntity(pos, state);
	}

	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
			class_2591<T> type) {
		// Clients get no ticker. On the server, the helper returns null for any type other than
		// the missile turret's, which is what makes the cast in the lambda hold.
		if (level.field_9236) return null;
		return method_31618(type, ModBlockEntities.MISSILE_TURRET,
				(lvl, pos, st, be) -> MissileTurretBlockEntity.serverTick(lvl, pos, st, (MissileTurretBlockEntity) be));
	}
}
