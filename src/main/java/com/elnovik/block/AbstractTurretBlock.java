/*
 * Base block for turrets that keeps a facing in its block state and passes loading, screens and
 * ownership to the AbstractTurretBlockEntity at its position. Placement takes the facing from the
 * context, and rotate and mirror turn it. On the server, placement by a player records that
 * player's id as owner. Using the subclass's ammo item calls loadBelt on the entity, and any other
 * use opens the entity's screen. When a different block replaces it, the entity's contents are
 * dropped before the superclass removal runs.
 */
package com.elnovik.block;

import com.elnovik.block.entity.AbstractTurretBlockEntity;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

/**
 * Shared base for the turret blocks. Facing is the direction the player
 * looked when placing it. Subclasses supply the ammo item, which loads the
 * turret's belt when used on the block, and their block entity type.
 */
public abstract class AbstractTurretBlock extends class_2237 {
	public static final class_2753 FACING = class_2741.field_12481;

	// Full 16×16 footprint, 15 tall.
	private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 15, 16);

	protected AbstractTurretBlock(class_4970.class_2251 properties) {
		super(properties);
		// The default state can set FACING only because method_9515 registers the property on the
		// state definition.
		this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
	}

	/** Item that loads the turret's belt when used on the block. */
	protected abstract class_1792 ammoItem();

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// Registers FACING on the state; the constructor and the placement, rotate and mirror
		// overrides all read or set it.
		builder.method_11667(FACING);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// Faces the way the player looks when placing.
		return this.method_9564().method_11657(FACING, context.method_8042());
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
	public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
		super.method_9567(level, pos, state, placer, stack);
		// Only the server records an owner, and only for a player placer; any other placer gets no
		// owner from this method.
		if (!level.field_9236 && placer instanceof class_1657 player
				&& level.method_8321(pos) instanceof AbstractTurretBlockEntity be) {
			be.setOwner(player.method_5667());
		}
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos,
			class_1657 player, class_3965 hit) {
		// Open the turret's own screen.
		if (!level.field_9236 && level.method_8321(pos) instanceof AbstractTurretBlockEntity be) {
			player.method_17355(be);
		}
		// The result depends only on which side the call runs on, not on whether a screen was
		// opened.
		return class_1269.method_29236(level.method_8608());
	}

	@Override
	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
			class_1657 player, class_1268 hand, class_3965 hit) {
		// The client answers at once and leaves loading and screen opening to the server.
		if (level.field_9236) {
			return class_9062.method_55644(true);
		}
		if (level.method_8321(pos) instanceof AbstractTurretBlockEntity be) {
			// Ammo in hand loads the belt (the item is kept in creative);
			// anything else opens the turret's screen.
			if (stack.method_31574(ammoItem())) {
				// One item is used only when loadBelt reports success; a refused load leaves the
				// stack untouched.
				if (be.loadBelt()) {
					if (!player.method_31549().field_7477) {
						stack.method_7934(1);
					}
					// The null player means the sound is not withheld from anyone nearby; it plays
					// at volume 0.8 and pitch 0.9.
					level.method_8396(null, pos, class_3417.field_14626.comp_349(),
							class_3419.field_15245, 0.8f, 0.9f);
					return class_9062.method_55644(false);
				}
				// A refused load returns this result instead of opening the screen, so holding
				// ammo never opens the screen.
				return class_9062.field_47733;
			}
			player.method_17355(be);
			return class_9062.method_55644(false);
		}
		// With no turret entity at the position, nothing is loaded and no screen opens.
		return class_9062.method_55644(false);
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		// The rotation is applied to the current facing, so other state values are carried over
		// unchanged.
		return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
		if (!state.method_27852(newState.method_26204()) && level.method_8321(pos) instanceof AbstractTurretBlockEntity be) {
			// Contents drop only when the block becomes a different block, not on a change of
			// facing alone. This must run before the superclass call, while the entity can still
			// be read.
			class_1264.method_5451(level, pos, be);
		}
		super.method_9536(state, level, pos, newState, movedByPiston);
	}
}
