/*
 * Runs an owned walker's combat loop on the server each tick. Each tick it reads chips and ammo
 * from a five-slot inventory, turns ammo items into a rounds pool, looks for the nearest valid
 * target in sight every few ticks, and slews a turret aim toward it. Once the aim is close enough
 * it fires a beam, one of three cannon mounts, or a machine gun once rounds run out. Server state
 * is copied into synced data entries, which the client accessors and the recoil playback read.
 * Right-click cycles the command mode or opens the menu, and rounds, command and inventory are
 * saved and loaded with the entity.
 */
package com.elnovik.entity.ally;

import com.elnovik.entity.projectile.RifleBulletEntity;
import com.elnovik.item.gun.GunProfile;
import com.elnovik.item.gun.ReloadStyle;
import com.elnovik.menu.GunWalkerMenu;
import com.elnovik.registry.ModItems;
import com.elnovik.registry.ModParticles;
import com.elnovik.registry.ModSounds;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1321;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1386;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

/**
 * The Gun Walker — an owned turret walker. It takes a command mode from its owner,
 * loads rounds from its ammo slot, and engages hostile monsters with three cannon
 * mounts, a Plasma Stream beam, and a machine gun once the rounds run out.
 */
public class GunWalkerEntity extends class_1321 implements class_3908 {
    /**
     * Indices into the five-slot inventory. combatTick and syncChipAttributes test each chip slot
     * against one specific chip item, so a chip placed in another slot has no effect.
     */
    public static final int SLOT_CHIP_TARGETING = 0;
    public static final int SLOT_CHIP_ARMOR = 1;
    public static final int SLOT_CHIP_COOLING = 2;
    public static final int SLOT_CHIP_MOBILITY = 3;
    public static final int SLOT_AMMO = 4;
    public static final int INV_SIZE = 5;

    /** The four player-set command modes. */
    public static final int CMD_FOLLOW = 0, CMD_STAY = 1, CMD_WORK = 2, CMD_ATTACK = 3;
    /**
     * Indexed by command to build the translation key, so its order must match the CMD_ constants.
     */
    private static final String[] CMD_KEYS = {"follow", "stay", "work", "attack"};

    /** Current command (0..3). */
    private int command = CMD_FOLLOW;

    /** Detection radius (blocks). */
    public static final double RANGE = 20.0;
    /** Loaded rounds cap. */
    public static final int MAX_ROUNDS = 240;

    /** Rounds gained per ammo item consumed. */
    private static final int BELT_ROUNDS = 12;

    /** Baseline shot spacing (ticks); chips can make it faster. */
    private static final int FIRE_INTERVAL = 5;
    /** Rescan the box for a target this often (ticks), not every tick. */
    private static final int RESCAN_INTERVAL = 4;
    /** Target turret slew (deg/tick); the Targeting Chip raises it 1.45x. */
    private static final float YAW_STEP = 17.0F;
    /**
     * Pitch slew per tick; the Targeting Chip scales it by 1.45 as well, giving 17.4.
     */
    private static final float PITCH_STEP = 12.0F;

    /** Aim-align cone (deg): weapons only fire inside this. Targeting Chip widens it 1.5x. */
    private static final float ALIGN_DEG = 13.0F;

    /**
     * Only its damage, bullet speed, aim spread and fire-sound pitch are read here. When fired,
     * the speed is floored to 2.5 and the spread to 1.2 degrees.
     */
    private static final GunProfile CANNON = GunProfile.ofRate(5.0F, 6.0F, 999, 1.0F, 3.4F, 3.0F, 2.4F, ReloadStyle.MAGAZINE);

    // --- Heavy machine gun (no ammo): sustained fire with overheat ---
    private static final GunProfile MG = GunProfile.ofRate(2.5F, 8.0F, 999, 1.0F, 3.0F, 5.0F, 5.0F, ReloadStyle.MAGAZINE);
    /**
     * mgDeploy rises by one per tick while deployment is wanted, and the gun fires only once it
     * reaches this value.
     */
    private static final int MG_DEPLOY_TICKS = 12;   // spin-up before firing
    private static final int MG_FIRE_INTERVAL = 3;   // ticks between bullets
    /**
     * Heat falls by 1 every tick and rises by 5 per shot every 3 ticks, a net gain of about 2 per
     * shot. Steady fire therefore climbs to 100 in roughly 150 ticks, and the lockout then lasts
     * about 65 ticks, until heat falls back to 35.
     */
    private static final int MG_HEAT_MAX = 100, MG_HEAT_PER_SHOT = 5, MG_COOL_PER_TICK = 1, MG_HEAT_RESUME = 35;

    // --- Chip attribute modifiers (transient, re-applied while the chip is fitted) ---
    private static final class_2960 ARMOR_MOD = class_2960.method_60655("gun_legion", "chip_armor");
    private static final class_2960 KB_MOD = class_2960.method_60655("gun_legion", "chip_kb");
    private static final class_2960 SPEED_MOD = class_2960.method_60655("gun_legion", "chip_speed");

    /**
     * AIM_YAW carries the turret yaw relative to field_6283, not the world yaw held in aimYaw.
     */
    private static final class_2940<Float> AIM_YAW = class_2945.method_12791(GunWalkerEntity.class, class_2943.field_13320);
    private static final class_2940<Float> AIM_PITCH = class_2945.method_12791(GunWalkerEntity.class, class_2943.field_13320);
    /**
     * -1 means no target; currentTarget and clientHasTarget rely on that value.
     */
    private static final class_2940<Integer> TARGET_ID = class_2945.method_12791(GunWalkerEntity.class, class_2943.field_13327);
    /**
     * Counter bumped once per cannon shot. Clients compare it against cLastSeq to detect a new
     * shot, and LAST_MOUNT names the mount that fired.
     */
    private static final class_2940<Integer> FIRE_SEQ = class_2945.method_12791(GunWalkerEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> LAST_MOUNT = class_2945.method_12791(GunWalkerEntity.class, class_2943.field_13327);

    // --- Plasma Stream (energy beam that costs rounds, with a long cooldown) ---
    private static final class_2940<Integer> BEAM_TICKS = class_2945.method_12791(GunWalkerEntity.class, class_2943.field_13327);
    /** Machine-gun deploy/stow progress 0..MG_DEPLOY_TICKS. */
    private static final class_2940<Integer> MG_DEPLOY = class_2945.method_12791(GunWalkerEntity.class, class_2943.field_13327);

    // --- Synced telemetry for the HUD (read-only mirrors of server state) ---
    private static final class_2940<Integer> D_COMMAND = class_2945.method_12791(GunWalkerEntity.class, class_2943.field_13327);
    /**
     * Mirrors of command and rounds for the HUD; combatTick rewrites D_ROUNDS every server tick.
     */
    private static final class_2940<Integer> D_ROUNDS = class_2945.method_12791(GunWalkerEntity.class, class_2943.field_13327);
    /** Beam charge 0..100 (100 = ready to fire). */
    private static final class_2940<Integer> D_BEAM_CHARGE = class_2945.method_12791(GunWalkerEntity.class, class_2943.field_13327);
    /** Machine-gun heat 0..100. */
    private static final class_2940<Integer> D_MG_HEAT = class_2945.method_12791(GunWalkerEntity.class, class_2943.field_13327);

    /** Plasma Stream costs 30 rounds and locks the cannons for 100 ticks, then a 500-tick cooldown. */
    private static final int BEAM_DURATION = 100, BEAM_COOLDOWN = 500, BEAM_COST = 30;
    /** Beam damage sweep cadence (every 4 ticks ~5 hits/s) and reach. */
    private static final int BEAM_HIT_INTERVAL = 4;
    /**
     * Beam reach before the block ray trace may shorten it.
     */
    private static final double BEAM_RANGE = 40.0;
    /**
     * BEAM_HALF is the beam's radius around its axis. beamSweep adds half the target's width to
     * it, so a 0.6-wide entity is hit within 1.4 blocks of the axis.
     */
    private static final float BEAM_HALF = 1.10F, BEAM_DMG = 7.0F;

    /**
     * Passed as-is to GunWalkerMenu, so edits made in the menu affect chips and ammo from the next
     * combat tick.
     */
    private final class_1277 inventory = new class_1277(INV_SIZE);
    /** Loaded rounds (server-authoritative). */
    private int rounds = 0;
    /**
     * aimYaw is world yaw built up from clamped steps and never wrapped itself; only the
     * differences are wrapped.
     */
    private float aimYaw = 0, aimPitch = 0;
    /**
     * rescan starts at 0, so the first combat tick scans at once.
     */
    private int fireCooldown = 0, rescan = 0, mountCursor = 0;
    /** Plasma Stream state (server): ticks active, then ticks until ready again. */
    private int beamTicks = 0, beamCooldown = 0;
    /** Machine-gun transform + heat (server). */
    private int mgDeploy = 0, mgHeat = 0, mgFireCd = 0;
    /**
     * Set at full heat and cleared only once heat drops to MG_HEAT_RESUME, which keeps the gun
     * from toggling every shot.
     */
    private boolean mgOverheated = false;
    /** Client-side recoil playback. */
    private int cLastSeq = -1, cRecoilMount = -1, cRecoilTicks = 0;

    /** Exposes the loaded-round count to the open menu. */
    private final class_3913 dataAccess = new class_3913() {
        // Index 0 is the round count; other indices read 0, and writes to them are ignored.
        @Override public int method_17390(int i) { return i == 0 ? rounds : 0; }
        public void method_17391(int i, int v) { if (i == 0) rounds = v; }
        public int method_17389() { return 1; }
    };

    public GunWalkerEntity(class_1299<? extends GunWalkerEntity> type, class_1937 level) {
        super(type, level);
        // deployBy calls method_5971 again after the owner is set.
        method_5971();
    }

    /**
     * Builds on class_1321.method_26828 and sets six attributes. syncChipAttributes later adds
     * modifiers to three of them: field_23724, field_23718 and field_23719.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1321.method_26828()
                .method_26868(class_5134.field_23716, 60.0)
                .method_26868(class_5134.field_23719, 0.40)
                .method_26868(class_5134.field_23718, 0.6)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23717, 28.0)
                .method_26868(class_5134.field_23721, 4.0);
    }

    /**
     * TARGET_ID defaults to -1, so clientHasTarget is false until the server's first scan.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(AIM_YAW, 0f);
        builder.method_56912(AIM_PITCH, 0f);
        builder.method_56912(TARGET_ID, -1);
        builder.method_56912(FIRE_SEQ, 0);
        builder.method_56912(LAST_MOUNT, 0);
        builder.method_56912(BEAM_TICKS, 0);
        builder.method_56912(MG_DEPLOY, 0);
        builder.method_56912(D_COMMAND, 0);
        builder.method_56912(D_ROUNDS, 0);
        builder.method_56912(D_BEAM_CHARGE, 0);
        builder.method_56912(D_MG_HEAT, 0);
    }

    public int method_5986() { return 12; }

    /**
     * GunWalkerCommandGoal receives this entity and runs at priority 2, between the two generic
     * goals above it and the look and idle goals.
     */
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(1, new class_1386(this));
        field_6201.method_6277(2, new GunWalkerCommandGoal(this));
        field_6201.method_6277(7, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(8, new class_1376(this));
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Players failing method_6171 get the default interaction.
        if (!method_6171(player)) return super.method_5992(player, hand);
        // Sneak + right-click on the owned walker opens its loadout menu.
        if (player.method_21823()) {
            // The menu is opened only on the server and only for a class_3222 player; the client
            // just returns the result.
            if (!method_37908().field_9236 && player instanceof class_3222 sp) sp.method_17355(this);
            return class_1269.method_29236(method_37908().field_9236);
        }
        if (!method_37908().field_9236) {
            // setCommand wraps the value, so ATTACK (3) plus one becomes 4 and returns to FOLLOW
            // (0).
            setCommand(command + 1);
            // Uses command after setCommand has normalised it, so the CMD_KEYS index is always
            // 0..3.
            class_2561 mode = class_2561.method_43471("robot_legion.command." + CMD_KEYS[command]);
            player.method_7353(class_2561.method_43469("entity.robot_legion.command_changed", method_5477(), mode), true);
        }
        return class_1269.method_29236(method_37908().field_9236);
    }

    public int command() { return command; }

    public void setCommand(int c) {
        // The double modulo maps negatives into range: -1 gives (-1 + 4) % 4 = 3, and 5 gives 1.
        // Stay mode switches method_24346 and method_6179 on, and any other mode switches them
        // off.
        command = (c % 4 + 4) % 4;
        field_6011.method_12778(D_COMMAND, command);
        boolean stay = command == CMD_STAY;
        method_24346(stay);
        method_6179(stay);
        field_6189.method_6340();
    }

    /** Current synced target, or null. */
    public class_1309 currentTarget() {
        // Reads the synced id, so it works on both sides; it returns null for -1 or for an entity
        // that is not a class_1309.
        int tid = field_6011.method_12789(TARGET_ID);
        return tid >= 0 && method_37908().method_8469(tid) instanceof class_1309 l ? l : null;
    }

    // --- Deployable integration ---

    /** Adopt this turret as a deployable owned by {@code owner}. */
    public void deployBy(class_1657 owner) {
        // method_6170 sets the owner before method_5971 runs again.
        method_6170(owner);
        method_5971();
    }

    public class_2561 method_5476() { return method_5477(); }

    /**
     * The menu gets the live inventory and dataAccess, not copies made here.
     */
    public class_1703 createMenu(int id, class_1661 playerInv, class_1657 player) {
        return new GunWalkerMenu(id, playerInv, inventory, dataAccess);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Client-side recoil trigger when a new shot sequence arrives.
        if (method_37908().field_9236) {
            int seq = field_6011.method_12789(FIRE_SEQ);
            if (seq != cLastSeq) {
                cLastSeq = seq;
                cRecoilMount = field_6011.method_12789(LAST_MOUNT);
                // The tick that sees a new sequence sets 4 and then decrements to 3, so recoil()
                // reads 0.75, 0.5, 0.25 and then 0 over the next ticks.
                cRecoilTicks = 4;
            }
            if (cRecoilTicks > 0) cRecoilTicks--;
        }
    }

    // --- Combat ---

    @Override
    protected void method_5958() {
        super.method_5958();
        // Combat runs only when the level is a server level (class_3218).
        if (method_37908() instanceof class_3218 sl) combatTick(sl);
    }

    private void combatTick(class_3218 sl) {
        // Decremented before firing is checked, so a cooldown of 5 gives one shot every 5 ticks.
        if (fireCooldown > 0) fireCooldown--;

        // --- Modular upgrades: Targeting chip = faster/wider slew; Cooling = faster cadence. ---
        syncChipAttributes();
        boolean targetingChip = inventory.method_5438(SLOT_CHIP_TARGETING).method_31574(ModItems.WALKER_CHIP_TARGETING);
        boolean cool = inventory.method_5438(SLOT_CHIP_COOLING).method_31574(ModItems.WALKER_CHIP_COOLING);
        // With the Targeting Chip, yaw step 24.65, pitch step 17.4, align cone 19.5 degrees and
        // range 24 blocks.
        float yawStep = targetingChip ? YAW_STEP * 1.45F : YAW_STEP;
        float pitchStep = targetingChip ? PITCH_STEP * 1.45F : PITCH_STEP;
        float align = targetingChip ? ALIGN_DEG * 1.5F : ALIGN_DEG;
        double range = targetingChip ? RANGE * 1.2 : RANGE;

        // Auto-load one ammo item from the ammo slot into the rounds pool.
        class_1799 ammo = inventory.method_5438(SLOT_AMMO);
        // At most one item per tick, and only while a full belt fits. Loading stops above 228
        // rounds, so the cap of 240 is reached exactly.
        if (!ammo.method_7960() && isAmmo(ammo) && rounds + BELT_ROUNDS <= MAX_ROUNDS) {
            ammo.method_7934(1);
            rounds += BELT_ROUNDS;
        }

        // Pre-decrement, so a scan runs every RESCAN_INTERVAL ticks; between scans the stored id
        // is still checked below.
        if (--rescan <= 0) {
            rescan = RESCAN_INTERVAL;
            class_1309 found = findTarget(sl, range);
            field_6011.method_12778(TARGET_ID, found != null ? found.method_5628() : -1);
        }
        class_1309 target = null;
        int tid = field_6011.method_12789(TARGET_ID);
        class_1297 e = tid >= 0 ? method_37908().method_8469(tid) : null;
        // A stored target that died, was removed or became invalid is dropped on the same tick,
        // not at the next scan.
        if (e instanceof class_1309 l && isValid(l)) target = l;
        else field_6011.method_12778(TARGET_ID, -1);
        // Stay mode does not engage targets.
        if (command == CMD_STAY) {
            target = null;
            field_6011.method_12778(TARGET_ID, -1);
        }

        // Turn the head toward the target.
        if (target != null) method_5988().method_6226(target, 30.0F, 30.0F);
        class_243 base = headBase();
        float wantYaw, wantPitch;
        if (target != null) {
            class_243 tp = target.method_33571();
            // Aims from headBase to the target's method_33571 point.
            double dx = tp.field_1352 - base.field_1352, dy = tp.field_1351 - base.field_1351, dz = tp.field_1350 - base.field_1350;
            double horiz = Math.sqrt(dx * dx + dz * dz);
            // atan2 in degrees minus 90 puts the angle into the yaw used here: a target at dx=0,
            // dz=1 gives 90 - 90 = 0, and one at dx=1, dz=0 gives -90.
            wantYaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            // Negated so that targets above give negative pitch, as with dy = horiz: 45 becomes
            // -45. The result is clamped to -80..60.
            wantPitch = class_3532.method_15363((float) -(class_3532.method_15349(dy, horiz) * (180.0 / Math.PI)), -80.0F, 60.0F);
        } else {
            // Idle sweep of ±40 degrees around field_6283 with a period of about 209 ticks (2π /
            // 0.03); pitch drifts between -7 and -1.
            double t = sl.method_8510() * 0.03;
            wantYaw = field_6283 + 40.0F * (float) Math.sin(t);
            wantPitch = -4.0F + 3.0F * (float) Math.sin(t * 1.7);
        }
        // The difference is wrapped before clamping, so the turret turns the short way. For aim
        // -170 and want 170, the raw 340 wraps to -20, clamps to -17, and aim becomes -187, the
        // same heading as 173.
        aimYaw += class_3532.method_15363(class_3532.method_15393(wantYaw - aimYaw), -yawStep, yawStep);
        aimPitch += class_3532.method_15363(class_3532.method_15393(wantPitch - aimPitch), -pitchStep, pitchStep);
        field_6011.method_12778(AIM_YAW, class_3532.method_15393(aimYaw - field_6283));
        field_6011.method_12778(AIM_PITCH, aimPitch);

        // Plasma Stream — energy beam that costs rounds, then cools down. Weapons engage only
        // when the aim sits inside the (Targeting-widened) cone around the target.
        boolean engage = target != null
                && Math.abs(class_3532.method_15393(wantYaw - aimYaw)) < align
                && Math.abs(class_3532.method_15393(wantPitch - aimPitch)) < align;
        // Counts down on every tick, even when no target is present.
        if (beamCooldown > 0) beamCooldown--;
        if (beamTicks > 0) {
            // From 100 ticks a sweep hits at 100, 96, …, 4, giving 25 sweeps of 7 damage. The
            // sweep follows the current aim, whether or not engage is true.
            if (beamTicks % BEAM_HIT_INTERVAL == 0) beamSweep(sl);
            beamTicks--;
            field_6011.method_12778(BEAM_TICKS, beamTicks);
            // The cooldown starts only once the beam ends, so each cycle is 100 active ticks
            // followed by 500 cooling ticks.
            if (beamTicks <= 0) beamCooldown = BEAM_COOLDOWN;
        } else if (engage && beamCooldown <= 0 && rounds >= BEAM_COST) {
            rounds -= BEAM_COST;
            beamTicks = BEAM_DURATION;
            field_6011.method_12778(BEAM_TICKS, beamTicks);
            sl.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14703, class_3419.field_15251, 1.1F, 0.7F);
            sl.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14896.comp_349(), class_3419.field_15251, 0.8F, 1.2F);
        } else if (engage && fireCooldown <= 0 && rounds > 0) {
            fireNextMount(sl, target, targetingChip);
            // With the Cooling chip cannons fire every 3 ticks instead of every 5.
            fireCooldown = cool ? 3 : FIRE_INTERVAL;       // Cooling chip = faster cadence
        }

        // Runs every tick after the cannon branch, so deploy, heat and its telemetry keep moving
        // even while cannons or the beam fire.
        mgTick(sl, target, engage);                        // machine-gun fallback

        // Telemetry for the HUD.
        field_6011.method_12778(D_ROUNDS, rounds);
        // During the beam the charge reads 100; otherwise it is the share of the cooldown already
        // used up. For example, beamCooldown 250 gives 100 × 250 / 500 = 50.
        int charge = beamTicks > 0 ? 100 : (int) (100L * (BEAM_COOLDOWN - beamCooldown) / BEAM_COOLDOWN);
        field_6011.method_12778(D_BEAM_CHARGE, class_3532.method_15340(charge, 0, 100));
    }

    /** Machine gun: deploys and fires when the cannons are out of rounds and no beam is active. */
    private void mgTick(class_3218 sl, class_1309 target, boolean engage) {
        // Needs an empty rounds pool, so once ammo loads again the gun stows one step per tick.
        boolean wantDeploy = command != CMD_STAY && rounds <= 0 && target != null && beamTicks <= 0;
        if (wantDeploy && mgDeploy < MG_DEPLOY_TICKS) mgDeploy++;
        else if (!wantDeploy && mgDeploy > 0) mgDeploy--;
        field_6011.method_12778(MG_DEPLOY, mgDeploy);

        // Cooling and the fire cooldown run every tick, whether or not the gun is deployed.
        if (mgHeat > 0) mgHeat--;                           // passive cooldown
        if (mgOverheated && mgHeat <= MG_HEAT_RESUME) mgOverheated = false;
        if (mgFireCd > 0) mgFireCd--;
        field_6011.method_12778(D_MG_HEAT, class_3532.method_15340(mgHeat, 0, MG_HEAT_MAX));

        // Requires full deployment, an aligned aim, no heat lockout and a spent fire cooldown.
        if (wantDeploy && mgDeploy >= MG_DEPLOY_TICKS && engage && !mgOverheated && mgFireCd <= 0) {
            fireMg(sl, target);
            mgFireCd = MG_FIRE_INTERVAL;
            mgHeat += MG_HEAT_PER_SHOT;
            // Heat is clamped to the maximum so that the resume threshold is always 65 ticks away.
            if (mgHeat >= MG_HEAT_MAX) {                    // overheat — locked out until cooled
                mgHeat = MG_HEAT_MAX;
                mgOverheated = true;
                class_243 muzzle = mgMuzzle();
                sl.method_14199(class_2398.field_11204, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 14, 0.15, 0.12, 0.15, 0.02);
                sl.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15102, class_3419.field_15251, 0.8F, 1.1F);
            }
        }
    }

    private class_243 mgMuzzle() {
        // Low at the front of the chassis — machine-gun bullets spawn here.
        class_243 fwd = class_243.method_1030(0, field_6283);
        // 0.35 above the position and 0.75 along the horizontal forward vector built from
        // field_6283.
        return method_19538().method_1031(0, 0.35, 0).method_1019(fwd.method_1021(0.75));
    }

    private void fireMg(class_3218 sl, class_1309 target) {
        class_243 muzzle = mgMuzzle();
        class_243 dir = target.method_33571().method_1020(muzzle).method_1029();
        class_1309 owner = method_35057();
        // Bullets are credited to the owner when it is a player, and to the walker otherwise.
        class_1309 bulletOwner = owner instanceof class_1657 ? owner : this;
        RifleBulletEntity b = new RifleBulletEntity(sl, bulletOwner).setDamage(MG.damage());
        // Shorter lifetime than the cannon's 40 ticks.
        b.setLifetime(30);
        b.method_5814(muzzle.field_1352, muzzle.field_1351, muzzle.field_1350);
        // Speed is floored to 2.5, but the spread uses MG.adsSpreadDeg() without the 1.2 floor
        // used for cannons.
        b.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, Math.max(2.5F, MG.bulletSpeed()), MG.adsSpreadDeg());
        sl.method_8649(b);
        sl.method_14199(ModParticles.MUZZLE_FLASH, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 1, 0, 0, 0, 0);
        sl.method_43128(null, method_23317(), method_23318(), method_23321(), ModSounds.RIFLE_FIRE, class_3419.field_15251, 0.6F, 1.5F);
    }

    private class_243 beamOrigin() {
        class_243 fwd = class_243.method_1030(0, field_6283);
        // Starts 0.85 up and 0.3 forward, close to headBase.
        return method_19538().method_1031(0, 0.85, 0).method_1019(fwd.method_1021(0.3));
    }

    /** Damage valid targets near the beam segment along the turret's aim, which stops at the first block hit. */
    private void beamSweep(class_3218 sl) {
        // The direction comes from aimPitch and aimYaw, so the beam hits wherever the turret
        // points, not the target's position.
        class_243 s = beamOrigin(), dir = class_243.method_1030(aimPitch, aimYaw);
        class_243 e = s.method_1019(dir.method_1021(BEAM_RANGE));
        class_3965 hit = sl.method_17742(new class_3959(s, e, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        // Any result other than field_1333 moves the end to the block hit point, so walls stop the
        // beam.
        if (hit.method_17783() != class_239.class_240.field_1333) e = hit.method_17784();
        // A coarse box padded beyond the beam radius, followed by the exact segment test below.
        class_238 box = new class_238(s, e).method_1014(BEAM_HALF + 0.5);
        for (class_1309 le : sl.method_8390(class_1309.class, box, this::isValid)) {
            class_243 c = le.method_5829().method_1005();
            // Uses the centre of the bounding box, so wide entities are hit farther from the axis.
            if (distToSegment(c, s, e) < BEAM_HALF + le.method_17681() * 0.5) {
                le.method_5643(sl.method_48963().method_48812(this), BEAM_DMG);
            }
        }
        // Particles mark the beam end, whether that is a block or full range.
        sl.method_14199(class_2398.field_22246, e.field_1352, e.field_1351, e.field_1350, 8, 0.2, 0.2, 0.2, 0.02);
    }

    /** Shortest distance from point {@code p} to the segment a→b. */
    private static double distToSegment(class_243 p, class_243 a, class_243 b) {
        class_243 ab = b.method_1020(a);
        double len2 = ab.method_1027();
        // Guards against a near-zero length before dividing by len2.
        if (len2 < 1.0E-6) return p.method_1022(a);
        // Projects p onto the segment and clamps t to 0..1. With a=(0,0,0), b=(10,0,0) and
        // p=(12,1,0), t=1.2 clamps to 1, giving distance √5 ≈ 2.24 from b.
        double t = Math.max(0.0, Math.min(1.0, p.method_1020(a).method_1026(ab) / len2));
        return p.method_1022(a.method_1019(ab.method_1021(t)));
    }

    /** Apply/remove chip attribute bonuses so they only matter while the chip is fitted. */
    private void syncChipAttributes() {
        boolean armor = inventory.method_5438(SLOT_CHIP_ARMOR).method_31574(ModItems.WALKER_CHIP_ARMOR);
        boolean mobility = inventory.method_5438(SLOT_CHIP_MOBILITY).method_31574(ModItems.WALKER_CHIP_MOBILITY);
        // The armor chip adds 8 to field_24724 and 0.15 to field_23718; the mobility chip adds
        // 0.25 to field_23719 using the other operation, field_6330.
        setMod(class_5134.field_23724, ARMOR_MOD, armor, 8.0, class_1322.class_1323.field_6328);
        setMod(class_5134.field_23718, KB_MOD, armor, 0.15, class_1322.class_1323.field_6328);
        setMod(class_5134.field_23719, SPEED_MOD, mobility, 0.25, class_1322.class_1323.field_6330);
    }

    private void setMod(class_6880<class_1320> attr, class_2960 id, boolean present, double amount, class_1322.class_1323 op) {
        class_1324 inst = method_5996(attr);
        // Attributes missing from this entity are skipped.
        if (inst == null) return;
        // Checks by id, so running every tick adds a modifier once and removes it once.
        boolean has = inst.method_6199(id) != null;
        if (present && !has) inst.method_26835(new class_1322(id, amount, op));
        else if (!present && has) inst.method_6200(id);
    }

    /** Fire one round from the next of the three mounts in turn. */
    private void fireNextMount(class_3218 sl, class_1309 target, boolean targetingChip) {
        // Mounts fire in turn 0, 1, 2, 0…; the index sent to clients is the same value.
        int mount = mountCursor % 3;
        mountCursor++;
        GunProfile profile = CANNON;

        class_243 muzzle = mountMuzzle(mount);
        class_243 dir = target.method_33571().method_1020(muzzle).method_1029();

        class_1309 owner = method_35057();
        class_1309 bulletOwner = owner instanceof class_1657 ? owner : this;

        // The spread is at least 1.2 degrees and halved with the Targeting Chip, so a smaller
        // profile spread ends up at 0.6.
        float spread = Math.max(profile.adsSpreadDeg(), 1.2F) * (targetingChip ? 0.5F : 1.0F);
        RifleBulletEntity bullet = new RifleBulletEntity(sl, bulletOwner).setDamage(profile.damage());
        bullet.setLifetime(40);
        bullet.method_5814(muzzle.field_1352, muzzle.field_1351, muzzle.field_1350);
        bullet.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, Math.max(2.5F, profile.bulletSpeed()), spread);
        sl.method_8649(bullet);

        // Clamped so that rounds never go below zero.
        rounds = Math.max(0, rounds - 1);

        sl.method_14199(ModParticles.MUZZLE_FLASH, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 1, 0, 0, 0, 0);
        sl.method_43128(null, method_23317(), method_23318(), method_23321(), ModSounds.RIFLE_FIRE, class_3419.field_15251, 0.8F, profile.fireSoundPitch());

        // Trigger the client recoil kick on this mount.
        field_6011.method_12778(FIRE_SEQ, field_6011.method_12789(FIRE_SEQ) + 1);
        field_6011.method_12778(LAST_MOUNT, mount);
    }

    /**
     * Shared origin for aiming, line-of-sight checks and target distance.
     */
    private class_243 headBase() { return method_19538().method_1031(0, 0.8, 0); }

    /** World muzzle for mount 0=forward cannon, 1=left arm pod, 2=right arm pod. */
    private class_243 mountMuzzle(int mount) {
        class_243 fwd = class_243.method_1030(0, field_6283);
        // Perpendicular to fwd in the horizontal plane: when fwd is (0,0,1), right is (-1,0,0).
        class_243 right = new class_243(-fwd.field_1350, 0, fwd.field_1352);
        double side = mount == 1 ? -0.5 : (mount == 2 ? 0.5 : 0.0);
        double up = mount == 0 ? 0.55 : 0.75;
        double fwdOff = mount == 0 ? 0.7 : 0.55;
        // For that fwd, mount 0 sits at offset (0, 0.55, 0.7) and mount 1 at (0.5, 0.75, 0.55).
        return method_19538().method_1031(0, up, 0).method_1019(fwd.method_1021(fwdOff)).method_1019(right.method_1021(side));
    }

    private class_1309 findTarget(class_3218 level, double range) {
        class_243 base = headBase();
        // The box is a cube; the squared-distance limit below cuts it down to a sphere.
        class_238 box = method_5829().method_1014(range);
        List<class_1309> list = level.method_8390(class_1309.class, box, this::isValid);
        class_1309 best = null;
        // Range 20 gives a limit of 400; only strictly closer entities with line of sight replace
        // the current best.
        double bestD = range * range;
        for (class_1309 e : list) {
            double d = e.method_19538().method_1025(base);
            if (d < bestD && hasLineOfSight(base, e)) { best = e; bestD = d; }
        }
        return best;
    }

    private boolean isValid(class_1309 e) {
        // Excludes self, entities failing method_5805 and removed entities.
        if (e == this || !e.method_5805() || e.method_31481()) return false;
        if (method_6171(e)) return false;
        if (e instanceof class_1657) return false;
        // Beyond the owner and player exclusions, only class_1569 instances count.
        return e instanceof class_1569;
    }

    private boolean hasLineOfSight(class_243 from, class_1309 target) {
        class_243 to = target.method_33571();
        class_3965 hit = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, target));
        // Passes if the ray hits nothing, or if the block hit lies within √1.5 ≈ 1.22 blocks of
        // the target point.
        return hit.method_17783() == class_239.class_240.field_1333 || hit.method_17784().method_1025(to) < 1.5;
    }

    // --- Client-side accessors for the renderer ---

    public float clientAimYaw() { return field_6011.method_12789(AIM_YAW); }
    public float clientAimPitch() { return field_6011.method_12789(AIM_PITCH); }
    public boolean clientHasTarget() { return field_6011.method_12789(TARGET_ID) >= 0; }

    /** 0→1 recoil kick for a mount, fading over a few ticks after that mount fired. */
    public float recoil(int mount) {
        // Non-zero only for the mount that fired last, and only while the playback counter runs.
        return (mount == cRecoilMount && cRecoilTicks > 0) ? cRecoilTicks / 4.0F : 0f;
    }

    public int rounds() { return rounds; }

    // Telemetry mirrored to the HUD / menu.
    public boolean clientBeamActive() { return field_6011.method_12789(BEAM_TICKS) > 0; }
    /** 0..1 plasma-beam envelope: ramps up after start, fades before it ends. */
    public float clientBeamProgress() {
        int t = field_6011.method_12789(BEAM_TICKS);
        if (t <= 0) return 0f;
        // t is the remaining ticks. At t=96 the ramp is 0.5, at t=92 it is full, and at t=4 the
        // fade gives 0.5.
        float inP = Math.min(1f, (BEAM_DURATION - t) / 8f);   // ramp on
        float outP = Math.min(1f, t / 8f);                    // fade off
        return Math.max(0f, Math.min(inP, outP));
    }
    /**
     * Maps deploy steps to 0..1, so 6 of 12 gives 0.5.
     */
    public float clientMgDeploy() { return field_6011.method_12789(MG_DEPLOY) / (float) MG_DEPLOY_TICKS; }
    public int clientCommand() { return field_6011.method_12789(D_COMMAND); }
    public int clientRounds() { return field_6011.method_12789(D_ROUNDS); }
    public int clientMaxRounds() { return MAX_ROUNDS; }
    public int clientBeamCharge() { return field_6011.method_12789(D_BEAM_CHARGE); }
    public int clientMgHeat() { return field_6011.method_12789(D_MG_HEAT); }

    // --- Drop, guards, sounds ---

    @Override
    public void method_6078(class_1282 source) {
        // Drops happen only server-side: one core item, then every non-empty slot.
        if (!method_37908().field_9236 && method_37908() instanceof class_3218) {
            method_5775(new class_1799(ModItems.GUN_WALKER_CORE));
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 s = inventory.method_5438(i);
                if (!s.method_7960()) method_5775(s);
            }
            // Cleared after dropping, so the inventory no longer holds the dropped stacks.
            inventory.method_5448();
        }
        super.method_6078(source);
    }

    public boolean method_5931() { return false; }
    public boolean method_6481(class_1799 stack) { return false; }
    public class_1296 method_5613(class_3218 level, class_1296 mate) { return null; }
    /**
     * Refuses any target that passes method_6171, before the inherited check.
     */
    @Override public boolean method_18395(class_1309 target) { return !method_6171(target) && super.method_18395(target); }
    protected class_3414 method_5994() { return class_3417.field_15233; }
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15075; }
    protected class_3414 method_6002() { return class_3417.field_15055; }
    public boolean method_5974(double distance) { return false; }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Saves rounds, command and the inventory under "loadout"; method_5749 reads the same
        // keys.
        tag.method_10569("rounds", rounds);
        tag.method_10569("command", command);
        tag.method_10566("loadout", inventory.method_7660(method_37908().method_30349()));
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        rounds = tag.method_10550("rounds");
        // Normalised the same way as setCommand but without calling it, so only D_COMMAND is
        // refreshed, not the stay flags.
        command = ((tag.method_10550("command") % 4) + 4) % 4;
        field_6011.method_12778(D_COMMAND, command);
        inventory.method_7659(tag.method_10554("loadout", 10), method_37908().method_30349());
    }

    public class_1924 method_48926() { return super.method_37908(); }

    private static boolean isAmmo(class_1799 s) {
        // All six ammo items give the same BELT_ROUNDS when loaded.
        return s.method_31574(ModItems.RIFLE_AMMO) || s.method_31574(ModItems.PISTOL_AMMO) || s.method_31574(ModItems.SHELL_AMMO)
                || s.method_31574(ModItems.MAGNUM_AMMO) || s.method_31574(ModItems.ENERGY_CELL) || s.method_31574(ModItems.HEAVY_MG_AMMO);
    }
}
