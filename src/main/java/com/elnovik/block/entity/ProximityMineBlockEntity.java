package com.elnovik.block.entity;

import com.elnovik.compat.RobotLegionRef;
import com.elnovik.registry.ModBlockEntities;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_7225;

/**
 * A proximity mine.
 *
 * It spends a quiet ARMING window, then sits ARMED until a survival player or
 * hostile mob wanders inside its trip radius. Then it beeps through a short
 * fuse and detonates, damaging, knocking back and shocking every living
 * entity in the blast.
 */
public class ProximityMineBlockEntity extends class_2586 {

    /**
     * These values are saved to NBT as plain ints, so they must not be renumbered.
     */
    public static final int STATE_ARMING    = 0;
    public static final int STATE_ARMED     = 1;
    public static final int STATE_TRIGGERED = 2;

    /** Ticks from placement until the mine goes live (10 s). */
    private static final int ARM_TIME = 200;

    // ---- Stats ----
    private static final double TRIGGER_RADIUS = 2.6;
    private static final int    FUSE           = 14;   // ticks of warning before it pops
    private static final float  BLAST_RADIUS   = 4.2f;
    private static final float  BLAST_DAMAGE   = 40f;
    private static final int    SHOCK_DURATION = 200;

    /** Who planted it — blast damage is attributed to them. */
    private UUID owner = null;

    private int  state     = STATE_ARMING;
    private int  armTimer  = ARM_TIME;
    private int  fuse      = 0;
    /** Game time the mine was triggered (0 until then). */
    private long triggeredAt = 0;

    /** Client-only: eased 0..1 "open" amount driving the deploy animation. */
    public float clientOpen = 0f;
    /** Client-only: scanner-eye yaw. */
    public float clientScannerYaw = 0f;

    public ProximityMineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PROXIMITY_MINE, pos, state);
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
        method_5431();
    }

    public int mineState() { return state; }

    /** Game time the mine was triggered (0 until then). */
    public long triggeredAt() { return triggeredAt; }

    // ---- Server tick ----
    public static void serverTick(class_1937 level, class_2338 pos, class_2680 blockState,
                                  ProximityMineBlockEntity be) {
        // All mine logic runs on the server; clients only animate from synced state.
        if (!(level instanceof class_3218 sl)) return;

        if (be.state == STATE_ARMING) {
            // Pre-decrement: with ARM_TIME 200 the mine goes live on the 200th server tick.
            if (--be.armTimer <= 0) {
                be.state = STATE_ARMED;
                sl.method_8396(null, pos, class_3417.field_14762,
                    class_3419.field_15245, 0.6f, 1.8f);
                be.sync();
            }
            return;
        }

        if (be.state == STATE_ARMED) {
            // Scans run only on even game ticks, so detection can lag by one tick.
            if ((sl.method_8510() & 1L) != 0) return;   // scan every other tick
            if (be.hasIntruder(sl, pos)) {
                be.state = STATE_TRIGGERED;
                be.fuse  = FUSE;
                be.triggeredAt = sl.method_8510();
                sl.method_8396(null, pos, class_3417.field_14622.comp_349(),
                    class_3419.field_15245, 0.8f, 2.0f);
                be.sync();
            }
            return;
        }

        // TRIGGERED — beep faster as it counts down, then blow.
        int every = be.fuse > 8 ? 4 : be.fuse > 4 ? 2 : 1;
        if (be.fuse % every == 0) {
            sl.method_8396(null, pos, class_3417.field_15204.comp_349(),
                class_3419.field_15245, 0.7f, 1.6f);
        }
        // A missing fuse loaded from NBT reads 0, so a TRIGGERED mine blows on its next tick.
        if (--be.fuse <= 0) be.explode(sl, pos);
    }

    /** A live survival player or hostile mob is inside the trip radius. */
    private boolean hasIntruder(class_3218 sl, class_2338 pos) {
        // This is a cube reaching 2.6 past each face of the block (6.2 wide), not a sphere.
        class_238 box = new class_238(pos).method_1014(TRIGGER_RADIUS);
        // Only emptiness matters, so the first match returns.
        for (class_1309 e : sl.method_8390(class_1309.class, box, this::isIntruder)) return true;
        return false;
    }

    private boolean isIntruder(class_1309 e) {
        if (!e.method_5805()) return false;
        // Creative and spectator players never trigger the mine. Other non-hostile mobs are
        // ignored.
        if (e instanceof class_1657 p) return !p.method_7337() && !p.method_7325();
        // Apart from players, only hostile mobs count.
        return e instanceof class_1569;
    }

    // ---- Detonation ----
    private void explode(class_3218 sl, class_2338 pos) {
        class_243 c = class_243.method_24953(pos);
        class_238 box = new class_238(c, c).method_1014(BLAST_RADIUS);

        // Owner is looked up by UUID; if they're offline the blast has no attacker.
        class_1657 attacker = owner != null ? sl.method_18470(owner) : null;
        class_1282 src = attacker != null
            ? sl.method_48963().method_48819(null, attacker)
            : sl.method_48963().method_48819(null, null);
        class_6880<class_1291> shocked = RobotLegionRef.shockedEffect();

        // The box is a cube; the distance check below trims it to a sphere measured from each
        // entity's position.
        for (class_1297 e : sl.method_8333((class_1297) null, box, x -> x instanceof class_1309)) {
            if (!(e instanceof class_1309 living)) continue;
            double d = e.method_19538().method_1022(c);
            if (d > BLAST_RADIUS) continue;
            // Damage runs 40 at the centre down to 16 at the edge. At d = 2.1, fall = 0.5, so
            // damage is 28.
            float fall = (float)(1.0 - d / BLAST_RADIUS);

            living.method_5643(src, BLAST_DAMAGE * (0.4f + 0.6f * fall));

            // An entity at the exact centre normalizes to zero and gets only the upward push.
            class_243 knock = e.method_19538().method_1020(c).method_1029().method_1021(1.1 * fall);
            e.method_18799(e.method_18798().method_1031(knock.field_1352, 0.55 * fall, knock.field_1350));

            // If the shock effect is unavailable (null), the blast still damages and knocks back
            // without it.
            if (shocked != null) living.method_6092(new class_1293(shocked, SHOCK_DURATION, 0));
        }

        sl.method_14199(class_2398.field_11221, c.field_1352, c.field_1351, c.field_1350, 1, 0, 0, 0, 0);
        sl.method_14199(class_2398.field_11237, c.field_1352, c.field_1351 + 0.2, c.field_1350, 18, 0.8, 0.5, 0.8, 0.02);
        sl.method_14199(class_2398.field_29644, c.field_1352, c.field_1351 + 0.2, c.field_1350, 20, 0.6, 0.4, 0.6, 0.1);
        sl.method_8396(null, pos, class_3417.field_15152.comp_349(), class_3419.field_15245, 1.2f, 1.0f);

        // Removing the block also removes this entity, so nothing runs after this.
        sl.method_8650(pos, false);   // the mine is consumed
    }

    // ---- Sync ----
    private void sync() {
        method_5431();
        // Passing the same state as old and new with flag 3 just pushes the entity data to
        // clients.
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    // ---- NBT ----
    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        tag.method_10569("state", state);
        tag.method_10569("armTimer", armTimer);
        tag.method_10569("fuse", fuse);
        tag.method_10544("triggeredAt", triggeredAt);
        // No owner is written when it is null; load reads a missing owner back as null.
        if (owner != null) tag.method_25927("owner", owner);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        state    = tag.method_10550("state");
        // Defaults to a full arm time, not 0, which would arm the mine on its first tick.
        armTimer = tag.method_10545("armTimer") ? tag.method_10550("armTimer") : ARM_TIME;
        fuse     = tag.method_10550("fuse");
        triggeredAt = tag.method_10537("triggeredAt");
        owner    = tag.method_25928("owner") ? tag.method_25926("owner") : null;
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // Clients receive only state and triggeredAt; the timers and owner stay server-side.
        class_2487 tag = super.method_16887(registries);
        tag.method_10569("state", state);
        tag.method_10544("triggeredAt", triggeredAt);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }
}
