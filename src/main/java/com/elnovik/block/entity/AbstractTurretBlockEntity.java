package com.elnovik.block.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_3959;
import net.minecraft.class_7225;

/**
 * Shared brain for every automated turret. Subclasses supply the parameters
 * (interval, range, turn speed) and the actual {@link #doFire}
 * shot; everything else — loading a belt of ammo, scanning for hostiles, slewing
 * toward the target, and firing when aligned — lives here.
 *
 * <p>Ammo mechanics are universal: an item of {@link #ammoItem()} loads a
 * {@link #beltRounds()}-round belt (up to {@link #maxRounds()}), and firing
 * consumes rounds. Out of rounds → stops firing.
 */
public abstract class AbstractTurretBlockEntity extends class_2586 implements class_1278, class_3908 {

    public static final int SLOT_AMMO = 0;
    private static final int RESCAN_INTERVAL = 4;

    // ---- per-turret configuration (subclasses) ----
    /** The ammo item that loads this turret. */
    public abstract class_1792 ammoItem();

    /** Rounds gained per loaded ammo item. */
    public abstract int beltRounds();

    /** Maximum belt capacity. */
    public abstract int maxRounds();

    /** Targeting range in blocks. */
    public abstract double range();

    /** Degrees turned per tick (yaw / pitch). */
    protected abstract float yawStep();
    protected abstract float pitchStep();

    /** Max aim error (deg) to count as aligned and fire. */
    protected abstract float alignDeg();

    /** Ticks between shots. */
    protected abstract int fireInterval();

    /** Rounds consumed per shot. */
    protected abstract int roundsPerShot();

    /** Shots loaded per burst before the full fire interval applies. */
    protected int burstCount() {
        return 1;
    }

    /** Ticks between shots within a burst. */
    protected int burstGap() {
        return fireInterval();
    }

    /** Center of the rotating head above {@code worldPosition}. */
    public abstract float headY();

    /** Execute one shot from the mounted weapon. */
    protected abstract void doFire(class_3218 level, class_1309 target);

    /** Translation key for the menu title. */
    protected abstract String displayNameKey();

    protected final class_2371<class_1799> items = class_2371.method_10213(1, class_1799.field_8037);

    protected int rounds = 0;
    protected UUID owner = null;          // turrets ignore their owner
    protected float aimYaw = 0.0f;        // current server-side aim
    protected float aimPitch = 0.0f;
    protected int fireCooldown = 0;
    private int rescan = 0;
    protected int targetId = -1;
    protected boolean locked = false;
    protected long lastFireTime = 0;
    protected int loaded = -1;       // shots left in the current burst; -1 until first loaded
    protected int lastTube = 0;      // which barrel/tube fired last
    private int lastSyncTarget = -2, lastSyncRounds = -1;
    private long lastSyncFire = 0;
    private boolean lastSyncLocked = false;
    private int lastSyncLoaded = -2;

    /** Client-side smoothed aim and recoil trigger, updated per frame by the renderer. */
    public float clientYaw, clientPitch;
    public boolean clientInit = false;
    public long clientSeenFire = Long.MIN_VALUE;
    public float clientFireFx;

    protected AbstractTurretBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public int rounds() { return rounds; }
    public int targetId() { return targetId; }
    public boolean locked() { return locked; }
    public long lastFireTime() { return lastFireTime; }
    public int loaded() { return loaded; }
    public int lastTube() { return lastTube; }

    private final class_3913 dataAccess = new class_3913() {
        @Override
        public int method_17390(int i) {
            return switch (i) {
                // block position rides along in slots 2-4
                case 0 -> rounds;
                case 1 -> locked ? 1 : 0;
                case 2 -> field_11867.method_10263();
                case 3 -> field_11867.method_10264();
                case 4 -> field_11867.method_10260();
                default -> 0;
            };
        }
        @Override
        public void method_17391(int i, int v) {
            if (i == 0) rounds = v;
        }
        @Override
        public int method_17389() { return 5; }
    };

    public class_3913 dataAccess() { return dataAccess; }

    public void setOwner(UUID uuid) { owner = uuid; method_5431(); }

    /** Yaw of the block's horizontal facing, or 0 if it has none. */
    protected float facingYaw() {
        return method_11010().method_28498(class_2741.field_12481)
                ? method_11010().method_11654(class_2741.field_12481).method_10144() : 0.0f;
    }

    /** The rotating head's world-space center (line-of-sight checks are traced from here). */
    public class_243 headBase() {
        return class_243.method_24953(field_11867).method_1031(0.0, headY(), 0.0);
    }

    // ---- server tick ----

    protected static void serverTick(class_1937 level, class_2338 pos, class_2680 state, AbstractTurretBlockEntity be) {
        if (!(level instanceof class_3218 sl)) return;
        if (be.fireCooldown > 0) be.fireCooldown--;

        // load from the ammo slot into the internal belt
        class_1799 ammo = be.items.get(SLOT_AMMO);
        if (!ammo.method_7960() && ammo.method_31574(be.ammoItem()) && be.rounds + be.beltRounds() <= be.maxRounds()) {
            ammo.method_7934(1);
            be.rounds += be.beltRounds();
            be.method_5431();
        }

        if (--be.rescan <= 0) {
            be.rescan = RESCAN_INTERVAL;
            class_1309 t = be.findTarget(sl);
            be.targetId = t != null ? t.method_5628() : -1;
        }

        class_1309 target = null;
        if (be.targetId >= 0 && level.method_8469(be.targetId) instanceof class_1309 le && be.isValid(le)) {
            target = le;
        } else {
            be.targetId = -1;
        }

        float desiredYaw, desiredPitch;
        if (target != null) {
            class_243 base = be.headBase();
            class_243 eye = target.method_33571();
            double dx = eye.field_1352 - base.field_1352;
            double dy = eye.field_1351 - base.field_1351;
            double dz = eye.field_1350 - base.field_1350;
            double horiz = Math.sqrt(dx * dx + dz * dz);
            desiredYaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            desiredPitch = (float) -(class_3532.method_15349(dy, horiz) * (180.0 / Math.PI));
            desiredPitch = class_3532.method_15363(desiredPitch, -80.0f, 60.0f);
        } else {
            // idle scan sweep about the facing direction
            double t = level.method_8510() * 0.03;
            desiredYaw = be.facingYaw() + 42.0f * (float) Math.sin(t);
            desiredPitch = -4.0f + 3.0f * (float) Math.sin(t * 1.7);
        }
        // shortest-path slew, limited per tick
        be.aimYaw += class_3532.method_15363(class_3532.method_15393(desiredYaw - be.aimYaw), -be.yawStep(), be.yawStep());
        be.aimPitch += class_3532.method_15363(class_3532.method_15393(desiredPitch - be.aimPitch), -be.pitchStep(), be.pitchStep());

        boolean aligned = target != null
                && Math.abs(class_3532.method_15393(desiredYaw - be.aimYaw)) < be.alignDeg() && Math.abs(class_3532.method_15393(desiredPitch - be.aimPitch)) < be.alignDeg();
        be.locked = aligned;

        // (re)load the pending burst: at most burstCount() rounds, refilled only once the
        // previous burst is spent and the cooldown has run out
        if (be.loaded < 0) be.loaded = Math.min(be.burstCount(), Math.max(be.rounds, 0));
        if (be.loaded <= 0 && be.fireCooldown <= 0 && be.rounds > 0) be.loaded = Math.min(be.burstCount(), be.rounds);
        if (aligned && be.fireCooldown <= 0) {
            if (be.loaded > 0 && be.rounds >= be.roundsPerShot()) {
                be.lastTube = be.burstCount() - be.loaded;  // sequential within the burst
                be.doFire(sl, target);
                be.rounds -= be.roundsPerShot();
                be.loaded--;
                be.lastFireTime = level.method_8510();
                be.fireCooldown = be.loaded > 0 ? be.burstGap() : be.fireInterval(); // burst gap while shots remain loaded
            } else {
                be.fireCooldown = 20;
                level.method_8396(null, pos, class_3417.field_14962, class_3419.field_15245, 0.4f, 1.6f);
            }
        }

        if (be.targetId != be.lastSyncTarget || be.locked != be.lastSyncLocked
                || be.rounds != be.lastSyncRounds || be.lastFireTime != be.lastSyncFire
                || be.loaded != be.lastSyncLoaded) {
            be.lastSyncTarget = be.targetId;
            be.lastSyncLocked = be.locked;
            be.lastSyncRounds = be.rounds;
            be.lastSyncFire = be.lastFireTime;
            be.lastSyncLoaded = be.loaded;
            be.sync();
        }
    }

    /** The turret's owner, if online. */
    protected class_1657 ownerPlayer(class_3218 level) {
        return owner != null ? level.method_18470(owner) : null;
    }

    private class_1309 findTarget(class_3218 level) {
        class_243 base = headBase();
        class_238 box = new class_238(field_11867).method_1014(range());
        List<class_1309> list = level.method_8390(class_1309.class, box, this::isValid);
        class_1309 best = null;
        double bestD = Double.MAX_VALUE;
        for (class_1309 e : list) {
            double d = e.method_19538().method_1025(base);
            if (d < bestD && hasLineOfSight(level, base, e)) {
                bestD = d;
                best = e;
            }
        }
        return best;
    }

    private boolean isValid(class_1309 e) {
        if (!e.method_5805() || e.method_31481()) return false;
        if (e instanceof class_1657 p) {
            return !p.method_7337() && !p.method_7325() && (owner == null || !p.method_5667().equals(owner));
        }
        return e instanceof class_1569; // any hostile mob; passive creatures skipped
    }

    private boolean hasLineOfSight(class_1937 level, class_243 from, class_1309 e) {
        class_243 to = e.method_33571();
        class_239 r = level.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, e));
        return r.method_17783() == class_239.class_240.field_1333 || r.method_17784().method_1025(to) < 1.5;
    }

    public boolean loadBelt() {
        if (rounds + beltRounds() > maxRounds()) return false;
        rounds += beltRounds();
        sync();
        return true;
    }

    protected void sync() {
        method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    // ---- menu ----

    public class_2561 method_5476() {
        return class_2561.method_43471(displayNameKey());
    }

    // ---- nbt ----

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 reg) {
        super.method_11007(tag, reg);
        tag.method_10569("rounds", rounds);
        if (owner != null) {
            tag.method_25927("owner", owner);
        }
        class_1262.method_5426(tag, items, reg);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 reg) {
        super.method_11014(tag, reg);
        rounds = tag.method_10550("rounds");
        owner = tag.method_25928("owner") ? tag.method_25926("owner") : null;
        items.clear();
        class_1262.method_5429(tag, items, reg);
        if (tag.method_10545("targetId")) targetId = tag.method_10550("targetId");
        if (tag.method_10545("locked")) locked = tag.method_10577("locked");
        if (tag.method_10545("lastFire")) lastFireTime = tag.method_10537("lastFire");
        if (tag.method_10545("loaded")) loaded = tag.method_10550("loaded");
        if (tag.method_10545("lastTube")) lastTube = tag.method_10550("lastTube");
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 reg) {
        class_2487 tag = super.method_16887(reg);
        tag.method_10569("rounds", rounds);
        tag.method_10569("targetId", targetId);
        tag.method_10556("locked", locked);
        tag.method_10544("lastFire", lastFireTime);
        tag.method_10569("loaded", loaded);
        tag.method_10569("lastTube", lastTube);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    // ---- inventory (single ammo slot, hopper I/O) ----

    public int[] method_5494(class_2350 side) { return new int[] { SLOT_AMMO }; }
    public boolean method_5492(int slot, class_1799 stack, class_2350 dir) { return method_5437(slot, stack); }
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) { return false; }

    public int method_5439() { return 1; }
    public boolean method_5442() { return items.get(SLOT_AMMO).method_7960(); }
    public class_1799 method_5438(int slot) { return items.get(slot); }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 r = class_1262.method_5430(items, slot, amount);
        if (!r.method_7960()) { method_5431(); sync(); }
        return r;
    }

    public class_1799 method_5441(int slot) { return class_1262.method_5428(items, slot); }

    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return field_11863 != null && field_11863.method_8321(field_11867) == this
                && player.method_5707(class_243.method_24953(field_11867)) <= 64.0;
    }

    public boolean method_5437(int slot, class_1799 stack) {
        return stack.method_31574(ammoItem());
    }

    public void method_5448() { items.clear(); }
}
