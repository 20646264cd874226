/*
 * Defines a gunsmith bench block that faces a direction, carries a block entity and opens the gun
 * forge menu when used. Placement turns the bench toward the player, and rotate and mirror keep
 * FACING in step. The outline starts from one north-facing shape that is turned into four versions
 * when the class loads. Each state then picks its version by FACING's horizontal index.
 */
package com.elnovik.block;

import com.elnovik.block.entity.GunsmithBenchBlockEntity;
import com.elnovik.menu.GunForgeMenu;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;
import net.minecraft.class_9062;

/**
 * Crafting station for firearms. Right-click opens the gun forge.
 */
public class GunsmithBenchBlock extends class_2237 {
	public static final MapCodec<GunsmithBenchBlock> CODEC = method_54094(GunsmithBenchBlock::new);
	public static final class_2753 FACING = class_2741.field_12481;

	/**
	 * Coordinates are in pixels, a sixteenth of a block each. The back panel reaches 24 pixels, so
	 * the outline rises half a block above the block space.
	 */
	private static final class_265 SHAPE = class_259.method_17786(
			class_2248.method_9541(0, 0, 0, 16, 14, 16),             // workbench base block
			class_2248.method_9541(0, 14, 12.5, 16, 24, 16),         // raised back panel
			class_2248.method_9541(1.5, 14, 1.5, 14.5, 18, 12.5));   // pedestal in front of the panel

	/** SHAPE is drawn facing north; the model turns with FACING, so the shape does too (by FACING's horizontal index). */
	private static final class_265[] SHAPES = {turned(2), turned(3), turned(0), turned(1)};

	public GunsmithBenchBlock(class_4970.class_2251 properties) {
		super(properties);
		// The default state faces north, the direction SHAPE is drawn in, so it needs no turning.
		this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
	}

	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}

	@Override
	protected class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new GunsmithBenchBlockEntity(pos, state);
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(FACING);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// Uses the opposite of the player's horizontal facing, so the bench's front looks back at
		// the player who placed it.
		return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		// Horizontal indices run south 0, west 1, north 2, east 3, so a bench facing east gets
		// turned(1).
		return SHAPES[state.method_11654(FACING).method_10161()];
	}

	/** SHAPE turned clockwise (seen from above) by {@code quarters} quarter turns about the block's centre. */
	private static class_265 turned(int quarters) {
		class_265 shape = class_259.method_1073();
		for (class_238 box : SHAPE.method_1090()) {
			for (int i = 0; i < quarters; i++) {
				// Maps (x, z) to (1 - z, x) inside the unit block, and the box constructor sorts
				// the corners into min and max. Example: the back panel at x 0..1, z 0.78125..1
				// becomes x 0..0.21875, z 0..1, moving from the south edge to the west edge.
				box = new class_238(1 - box.field_1321, box.field_1322, box.field_1323, 1 - box.field_1324, box.field_1325, box.field_1320);
			}
			// Each turned box is joined onto a shape that starts empty.
			shape = class_259.method_17786(shape, class_259.method_1078(box));
		}
		return shape;
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
			class_3965 hit) {
		// Only the server opens the menu. The client just reports success, so the hand still
		// swings.
		if (!level.field_9236) {
			player.method_17355(menuProvider(level, pos));
		}
		return class_1269.method_29236(level.method_8608());
	}

	@Override
	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
			class_1657 player, class_1268 hand, class_3965 hit) {
		// Follows the same path as the empty-hand use, so holding an item does not stop the forge
		// from opening.
		if (!level.field_9236) {
			player.method_17355(menuProvider(level, pos));
		}
		return class_9062.method_55644(level.method_8608());
	}

	private class_3908 menuProvider(class_1937 level, class_2338 pos) {
		// The menu is given a context tied to this level and position, not the block entity.
		return new class_747(
				(id, inv, player) -> new GunForgeMenu(id, inv, class_3914.method_17392(level, pos)),
				class_2561.method_43471("container.gun_legion.gunsmith_bench"));
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		// Mirroring is expressed as the rotation the mirror applies to FACING, so it goes through
		// the same state rotation.
		return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
	}
}
