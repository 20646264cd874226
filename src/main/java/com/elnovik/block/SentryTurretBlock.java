/*
 * Defines a facing turret block with a SentryTurretBlockEntity that runs in
 * SentryTurretBlockEntity.serverTick and records the player who placed it. method_55766 hands the
 * block entity to player.method_17355. method_55765 sends a HEAVY_MG_AMMO stack to loadBelt and
 * hands any other stack's click to method_17355. FACING lives in the block state and follows
 * rotation and mirroring. The entity's contents are dropped when the block is replaced by a
 * different block.
 */
package com.elnovik.block;

import com.elnovik.block.entity.SentryTurretBlockEntity;
import com.elnovik.registry.ModBlockEntities;
import com.elnovik.registry.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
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
import net.minecraft.class_2586;
import net.minecraft.class_2591;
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
import net.minecraft.class_5558;
import net.minecraft.class_9062;

public class SentryTurretBlock extends class_2237 {
    /**
     * method_54094 builds the codec from the properties constructor, and method_53969 returns this
     * same instance.
     */
    public static final MapCodec<SentryTurretBlock> CODEC = method_54094(SentryTurretBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * Coordinates are in sixteenths of a block, so this box covers the full footprint and stops
     * one sixteenth short of the top (15 of 16).
     */
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 15, 16);

    public SentryTurretBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default faces class_2350.field_11043, and method_9605 replaces it at placement with
        // ctx.method_8042().
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING has to be registered here, or the method_11657 calls in the constructor and
        // method_9605 would have no property to set.
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564().method_11657(FACING, ctx.method_8042());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return SHAPE;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SentryTurretBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                             class_2591<T> type) {
        // No ticker is returned while field_9236 is set, so serverTick runs only where it is
        // false.
        if (level.field_9236) {
            return null;
        }
        // method_31618 checks the requested type against ModBlockEntities.SENTRY_TURRET, which is
        // what keeps the cast in the lambda valid.
        return method_31618(type, ModBlockEntities.SENTRY_TURRET,
                (lvl, pos, st, be) -> SentryTurretBlockEntity.serverTick(lvl, pos, st,
                        (SentryTurretBlockEntity) be));
    }

    // ── Placement ownership ─────────────────────────────────────

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state,
                             class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // The owner is set only where field_9236 is false, only for a class_1657 placer, and only
        // if the entity at pos is a SentryTurretBlockEntity; any other placer leaves setOwner
        // uncalled.
        if (!level.field_9236 && placer instanceof class_1657 player
                && level.method_8321(pos) instanceof SentryTurretBlockEntity be) {
            be.setOwner(player.method_5667());
        }
    }

    // ── Interaction ─────────────────────────────────────────────

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos,
                                       class_1657 player, class_3965 hit) {
        if (!level.field_9236 && level.method_8321(pos) instanceof SentryTurretBlockEntity be) {
            player.method_17355(be);
        }
        // The result comes from level.method_8608(), so it differs between the two sides even
        // though only one of them opens the screen.
        return class_1269.method_29236(level.method_8608());
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
                                       class_1657 player, class_1268 hand, class_3965 hit) {
        // Returns method_55644(true) before any checks, so loadBelt and the stack change happen
        // only where field_9236 is false.
        if (level.field_9236) {
            return class_9062.method_55644(true);
        }
        if (level.method_8321(pos) instanceof SentryTurretBlockEntity be) {
            if (stack.method_31574(ModItems.HEAVY_MG_AMMO)) {
                // Ammo is spent only when loadBelt returns true, one item per click, and none is
                // spent when method_31549().field_7477 is set.
                if (be.loadBelt()) {
                    if (!player.method_31549().field_7477) {
                        stack.method_7934(1);
                    }
                    // The sound plays at pos with a null player argument, volume 0.8 and pitch
                    // 0.9.
                    level.method_8396(null, pos, class_3417.field_14626.comp_349(), class_3419.field_15245, 0.8f, 0.9f);
                    return class_9062.method_55644(false);
                }
                // A belt that loadBelt rejects returns field_47733 and does not go on to open the
                // screen.
                return class_9062.field_47733;
            }
            // Any other stack opens the screen, just as method_55766 does.
            player.method_17355(be);
            return class_9062.method_55644(false);
        }
        return class_9062.method_55644(false);
    }

    // ── Rotation / Mirror ───────────────────────────────────────

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rot) {
        // Only FACING changes: rot.method_10503 maps the stored direction to its rotated one.
        return state.method_11657(FACING, rot.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // mirror.method_10345 is given the current FACING, and its result is applied to the whole
        // state through method_26186.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState,
                               boolean movedByPiston) {
        // Contents drop only when the block itself changes, not when newState is this block with
        // another FACING, and this runs before super while the entity is still read from pos.
        if (!state.method_27852(newState.method_26204())
                && level.method_8321(pos) instanceof SentryTurretBlockEntity be) {
            class_1264.method_5451(level, pos, be);
        }
        super.method_9536(state, level, pos, newState, movedByPiston);
    }
}
