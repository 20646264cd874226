/*
 * Low mine block with an outline but no collision, backed by a ProximityMineBlockEntity. The
 * ticker runs that entity's serverTick on the server only. When a player places the mine on the
 * server, that player's id is recorded as the entity's owner. The block has no use handler of its
 * own, so using it does nothing here.
 */
package com.elnovik.block;

import com.elnovik.block.entity.ProximityMineBlockEntity;
import com.elnovik.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * Proximity mine: its block entity ticks on the server and records the
 * placing player as owner.
 */
public class ProximityMineBlock extends class_2237 {
	public static final MapCodec<ProximityMineBlock> CODEC = method_54094(ProximityMineBlock::new);

	// Outline only; the mine has no collision (see below)
	private static final class_265 SHAPE = class_2248.method_9541(2, 0, 2, 14, 5, 14);

	public ProximityMineBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		// No collision — mobs and players walk through it.
		return class_259.method_1073();
	}

	@Override
	protected class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		// Each placed mine gets its own entity, which holds the owner set on placement.
		return new ProximityMineBlockEntity(pos, state);
	}

	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
			class_2591<T> type) {
		// Clients get no ticker. On the server, the helper returns null for any type other than
		// the mine's, which is what makes the cast in the lambda hold.
		if (level.field_9236) return null;
		return method_31618(type, ModBlockEntities.PROXIMITY_MINE,
				(lvl, pos, st, be) -> ProximityMineBlockEntity.serverTick(lvl, pos, st, (ProximityMineBlockEntity) be));
	}

	@Override
	public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
		super.method_9567(level, pos, state, placer, stack);
		// The owner is set only on the server and only when a player placed the mine; any other
		// placer gets no owner from this method.
		if (!level.field_9236 && placer instanceof class_1657 player
				&& level.method_8321(pos) instanceof ProximityMineBlockEntity be) {
			be.setOwner(player.method_5667());
		}
	}
}
