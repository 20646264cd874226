/*
 * Machine block with a shape made of five boxes and an AmmoFabricatorBlockEntity created for each
 * placed block. The ticker wires the entity's static serverTick in on the server only. Both use
 * paths, with or without an item, open the entity's screen on the server. When a different block
 * replaces it, the entity's contents are dropped and the level is notified with this block before
 * the superclass removal runs.
 */
package com.elnovik.block;

import com.elnovik.block.entity.AmmoFabricatorBlockEntity;
import com.elnovik.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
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
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9062;

/**
 * Ammo fabricator machine. Any right-click opens its screen; the block
 * entity does its work on the server tick.
 */
public class AmmoFabricatorBlock extends class_2237 {
	/**
	 * The codec rebuilds the block from its settings through the constructor; method_53969 returns
	 * it.
	 */
	public static final MapCodec<AmmoFabricatorBlock> CODEC = method_54094(AmmoFabricatorBlock::new);

	/**
	 * Units are pixels of a 16-wide block. The upper walls and top plate reach height 22, above
	 * one block. Between the front wall (z 2 to 5) and the rear wall (z 11 to 14) there is an open
	 * gap, at heights 14 to 20, under the top plate.
	 */
	private static final class_265 SHAPE = class_259.method_17786(
			class_2248.method_9541(1, 0, 1, 15, 3, 15),       // base plate
			class_2248.method_9541(2, 3, 2, 14, 14, 14),      // main body
			class_2248.method_9541(2, 14, 2, 14, 22, 5),      // front upper wall
			class_2248.method_9541(2, 14, 11, 14, 22, 14),    // rear upper wall
			class_2248.method_9541(2, 20, 2, 14, 22, 14));    // top plate

	public AmmoFabricatorBlock(class_4970.class_2251 properties) {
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
	protected class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new AmmoFabricatorBlockEntity(pos, state);
	}

	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
			class_2591<T> type) {
		// The client gets no ticker. On the server, the helper returns null for any type other
		// than the fabricator's, which is what makes the cast in the lambda hold.
		if (level.field_9236) return null;
		return method_31618(type, ModBlockEntities.AMMO_FABRICATOR,
				(lvl, pos, st, be) -> AmmoFabricatorBlockEntity.serverTick(lvl, pos, st, (AmmoFabricatorBlockEntity) be));
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
			class_3965 hit) {
		if (!level.field_9236 && level.method_8321(pos) instanceof AmmoFabricatorBlockEntity be) {
			player.method_17355(be);
		}
		return class_1269.method_29236(level.method_8608());
	}

	@Override
	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
			class_1657 player, class_1268 hand, class_3965 hit) {
		// Any item: open the fabricator screen
		if (!level.field_9236 && level.method_8321(pos) instanceof AmmoFabricatorBlockEntity be) {
			player.method_17355(be);
		}
		// The same side-dependent result is returned whether or not a screen was opened.
		return class_9062.method_55644(level.method_8608());
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
		if (!state.method_27852(newState.method_26204()) && level.method_8321(pos) instanceof AmmoFabricatorBlockEntity be) {
			class_1264.method_5451(level, pos, be);
			// Unlike the turret base, this also notifies the level with this block after the
			// contents are dropped.
			level.method_8455(pos, this);
		}
		super.method_9536(state, level, pos, newState, moved);
	}
}
