package com.elnovik.block.entity;

import com.elnovik.entity.projectile.MissileEntity;
import com.elnovik.menu.MissileTurretMenu;
import com.elnovik.registry.ModBlockEntities;
import com.elnovik.registry.ModItems;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Rocket Launcher turret, built on the shared
 * {@link AbstractTurretBlockEntity} engine.
 *
 * The quad tube pack fires on a fixed cadence: one round per tube per volley,
 * one tube after another, then a cooldown before the next volley.
 *
 * Ammo lives in the {@link #beltRounds()} belt, like every other turret.
 */
public class MissileTurretBlockEntity extends AbstractTurretBlockEntity {

    public static final float SCALE = 1.6f;
    private static final float PITCH_Y_BUILD = 9.5f;
    /** Shared with the renderer: muzzle lines up with the barrel pack. */
    public static final float HEAD_Y        = 0.95f;
    /** Maximum rounds the belt holds. */
    public static final int   MAX_ROUNDS    = 12;

    public static final double RANGE        = 26.0;
    public static final int TUBES = 4;

    // ---- Stats (authoritative server-side) ----
    private static final float MISSILE_DAMAGE = 8.0f;
    private static final float BLAST_RADIUS   = 3.2f;

    /** Ticks between volleys. */
    private static final int VOLLEY_COOLDOWN = 60;
    /** Ticks between the four launches of a volley — a ripple, not one cloud. */
    private static final int BURST_GAP = 6;

    // ---- Client animation (render-side only, never read by game logic) ----
    /** 0..1 per-tube launch animation progress. */
    public final float[] clientLaunch = new float[TUBES];
    /** Last launch/load events seen by the client. */
    public long clientSeenFireTime = Long.MIN_VALUE;
    /**
     * These start values never match a synced load count or game time, so the first synced state
     * reads as new.
     */
    public int  clientSeenLoaded   = -1;
    public float clientReload      = 0f;

    public MissileTurretBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.MISSILE_TURRET, pos, state);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state,
                                  MissileTurretBlockEntity be) {
        AbstractTurretBlockEntity.serverTick(level, pos, state, be);
    }

    // ---- AbstractTurretBlockEntity hooks ----
    @Override public class_1792 ammoItem() { return ModItems.ROCKET_AMMO; }
    /**
     * One round per tube per volley: burstCount × roundsPerShot = 4 × 1 = 4 rounds per volley.
     */
    @Override public int beltRounds() { return TUBES; }
    /**
     * Twelve rounds is three full volleys of four.
     */
    @Override public int maxRounds() { return MAX_ROUNDS; }
    @Override public double range() { return RANGE; }

    // Heavy, slewing — quick to get on target but not a snap-turret.
    @Override protected float yawStep() { return 9f; }
    @Override protected float pitchStep() { return 7f; }
    @Override protected float alignDeg() { return 8f; }

    @Override public float headY() { return HEAD_Y; }

    @Override protected int fireInterval() { return VOLLEY_COOLDOWN; }
    @Override protected int roundsPerShot() { return 1; }
    // Four tubes, one round per tube: the pack lets them go in a short
    // ripple rather than one 4-round cloud.
    @Override protected int burstCount() { return TUBES; }
    /**
     * The gaps fall between launches, so four tubes at 6 ticks apart take 18 ticks from first to
     * last.
     */
    @Override protected int burstGap() { return BURST_GAP; }

    @Override protected String displayNameKey() { return "container.gun_legion.missile_turret"; }

    @Override
    protected void doFire(class_3218 level, class_1309 target) {
        class_243 muzzle = headBase();
        class_243 aim    = target.method_33571();
        // Spawn point is 0.7 blocks from the muzzle toward the target's eyes, plus 0.15 up, so the
        // missile starts in front of the tube pack instead of inside the head.
        class_243 launch = muzzle.method_1019(aim.method_1020(muzzle).method_1029().method_1021(0.7)).method_1031(0.0, 0.15, 0.0);
        // The heading is measured from the muzzle, not the launch point, and is unit length.
        class_243 dir    = aim.method_1020(muzzle).method_1029();

        MissileEntity missile = new MissileEntity(level)
            .config(MISSILE_DAMAGE, BLAST_RADIUS, target.method_5628());
        class_1657 owner = ownerPlayer(level);
        // If no owning player is found, the missile is launched without an owner.
        if (owner != null) missile.method_7432(owner);
        missile.method_5814(launch.field_1352, launch.field_1351, launch.field_1350);
        // The extra 0.28 on Y lofts the shot. The vector is normalized before it is scaled to
        // speed 0.85, so a level aim of (0,0,1) leaves about 15.6° upward, with a spread of 1.5.
        missile.method_7485(dir.field_1352, dir.field_1351 + 0.28, dir.field_1350, 0.85f, 1.5f);
        level.method_8649(missile);

        level.method_14199(class_2398.field_11237,
            launch.field_1352, launch.field_1351, launch.field_1350, 8, 0.1, 0.1, 0.1, 0.02);
        // The smoke is pushed 0.3 back along the heading on X and Z only, behind the tube mouth.
        level.method_14199(class_2398.field_11240,
            launch.field_1352 - dir.field_1352 * 0.3, launch.field_1351, launch.field_1350 - dir.field_1350 * 0.3,
            6, 0.05, 0.05, 0.05, 0.03);
        // With a null player the launch sound goes to every listener in range.
        level.method_8396(null, this.field_11867, class_3417.field_15013,
            class_3419.field_15245, 1.0f, 0.8f);
    }

    public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
        return new MissileTurretMenu(id, inv, this, dataAccess());
    }
}
