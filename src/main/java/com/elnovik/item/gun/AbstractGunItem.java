package com.elnovik.item.gun;

import com.elnovik.entity.projectile.PlasmaOrbEntity;
import com.elnovik.entity.projectile.RifleBulletEntity;
import com.elnovik.item.armor.ExoSuit;
import com.elnovik.network.BeamPayload;
import com.elnovik.registry.ModDataComponents;
import com.elnovik.registry.ModParticles;
import com.elnovik.registry.ModSounds;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Base gun item. Ammo lives in the STACK (data component) so the loaded count
 * stays with the item. Subclasses supply a {@link GunProfile} and the matching ammo item.
 */
public abstract class AbstractGunItem extends class_1792 {

    protected final GunProfile profile;
    private GunMotion motion = GunMotion.RIFLE;
    private float aimX = -0.62f, aimY = 0.25f, aimZ = 0.14f;
    /** >0 turns this gun into a scoped gun when aiming. */
    private float scopeMag = 0f;
    /** Motion family — selects the held-pose/animation set. */
    public GunMotion gunMotion() { return motion; }
    /**
     * Setters return this so a gun can be configured in one chained expression.
     */
    public AbstractGunItem setMotion(GunMotion m) { this.motion = m; return this; }
    public float aimX() { return aimX; }
    public float aimY() { return aimY; }
    public float aimZ() { return aimZ; }
    public AbstractGunItem setAim(float x, float y, float z) { this.aimX = x; this.aimY = y; this.aimZ = z; return this; }
    public float scopeMag() { return scopeMag; }
    /** Scope magnification for THIS stack — default is the static value. */
    public float scopeMag(class_1799 stack) { return scopeMag; }
    /** Effective magazine size for this stack — default is the profile's size (at least 1). */
    public int effectiveMagSize(class_1799 stack) { return Math.max(1, profile.magSize()); }
    /** Scoped gun (sniper) — value IS the zoom multiplier. */
    public AbstractGunItem setScope(float mag) { this.scopeMag = mag; return this; }
    /** Continuous beam weapon (plasma rifle class). */
    private boolean beam = false;
    public boolean isBeam() { return beam; }
    public AbstractGunItem setBeam(boolean b) { this.beam = b; return this; }
    /** Weapons that PUFF steam when the magazine is spent. */
    private boolean steamOnEmpty = false;
    public boolean steamOnEmpty() { return steamOnEmpty; }
    public AbstractGunItem setSteamOnEmpty(boolean b) { this.steamOnEmpty = b; return this; }
    /** Charge-orb shooter — releasing a charge launches a plasma orb. */
    private boolean plasmaOrb = false;
    public boolean isPlasmaOrb() { return plasmaOrb; }
    public AbstractGunItem setPlasmaOrb(boolean b) { this.plasmaOrb = b; return this; }

    /** True if this gun must be chargeTicks-held before release fires. */
    public boolean isCharge() { return profile.chargeTicks() > 0; }
    public float getChargeProgress(class_1799 stack, long gameTime) {
        // 0 means no charge is in progress. The result is clamped at 1 once the hold reaches
        // chargeTicks. Example: chargeTicks 30, held 15 ticks gives 0.5.
        long start = stack.method_57825(ModDataComponents.CHARGE_START_TICK, 0L);
        if (start <= 0 || profile.chargeTicks() <= 0) return 0f;
        return Math.min(1f, (float) (gameTime - start) / profile.chargeTicks());
    }
    /** Render-partial version: keeps the charge growing smoothly between server ticks. */
    public float getChargeProgress(class_1799 stack, float gameTimeWithPartial) {
        long start = stack.method_57825(ModDataComponents.CHARGE_START_TICK, 0L);
        if (start <= 0 || profile.chargeTicks() <= 0) return 0f;
        return Math.min(1f, (gameTimeWithPartial - start) / profile.chargeTicks());
    }

    public AbstractGunItem(class_1792.class_1793 properties, GunProfile profile) {
        super(properties);
        this.profile = profile;
    }

    public GunProfile profile() {
        return profile;
    }

    /** The ammo item this gun eats from inventory. */
    protected abstract class_1792 ammoItem();

    // ---- data accessors ----

    public int getLoadedAmmo(class_1799 stack) {
        Integer stored = stack.method_57824(ModDataComponents.LOADED_AMMO);
        // A stack with no stored count reads as a full magazine, so a newly made gun starts
        // loaded. Once a count is written, even 0, this fallback no longer applies.
        return stored == null ? effectiveMagSize(stack) : stored;
    }

    public void setLoadedAmmo(class_1799 stack, int value) {
        // Negative counts are clamped to 0, so callers can subtract without checking.
        stack.method_57379(ModDataComponents.LOADED_AMMO, Math.max(0, value));
    }

    public boolean isReloading(class_1799 stack, long gameTime) {
        // An end tick of 0, or one already reached, means not reloading. The comparison is strict,
        // so the end tick itself counts as done.
        return stack.method_57825(ModDataComponents.RELOAD_END_TICK, 0L) > gameTime;
    }

    /** 0 (just started) → 1 (done), over the reload time as the holder's exo suit scales it. */
    public float getReloadProgress(class_1799 stack, long gameTime, class_1309 holder) {
        long end = stack.method_57825(ModDataComponents.RELOAD_END_TICK, 0L);
        if (end <= gameTime) return 1f;
        float remain = (end - gameTime);
        // The divisor is recomputed from the holder's current suit multiplier, rounded the same
        // way as in startReload, so a fresh reload reads 0. Example: reloadTicks 40 × 0.5 = 20
        // ticks; with 5 remaining, progress is 0.75. The floor of 1 avoids division by zero.
        return 1f - Math.min(1f, remain / Math.max(1, Math.round(profile.reloadTicks() * ExoSuit.reloadMul(holder))));
    }

    /** Render-partial version: keeps the reload animation advancing smoothly between server ticks. */
    public float getReloadProgress(class_1799 stack, float gameTimeWithPartial, class_1309 holder) {
        long end = stack.method_57825(ModDataComponents.RELOAD_END_TICK, 0L);
        if (end <= gameTimeWithPartial) return 1f;
        float remain = (end - gameTimeWithPartial);
        return 1f - Math.min(1f, remain / Math.max(1, Math.round(profile.reloadTicks() * ExoSuit.reloadMul(holder))));
    }

    // ---- actions ----

    /** Attempt to fire. Returns true if a shot was actually produced (server-side). */
    public boolean tryFire(class_3218 level, class_1657 player, class_1799 stack, boolean aiming) {
        if (isCharge()) return false; // charge guns use chargeHold/releaseFire, not tryFire
        long now = level.method_8510();
        if (isReloading(stack, now)) return false;

        long last = stack.method_57825(ModDataComponents.LAST_FIRE_TICK, 0L);
        if (now - last < profile.fireIntervalTicks()) return false;

        int ammo = getLoadedAmmo(stack);
        if (ammo <= 0) {
            // dry fire click + auto-begin reload
            level.method_43128(null, player.method_23317(), player.method_23320(), player.method_23321(),
                    class_3417.field_14962, class_3419.field_15248, 0.5f, 1.6f);
            // Stamping the fire tick on a dry click throttles repeat clicks to the fire interval.
            stack.method_57379(ModDataComponents.LAST_FIRE_TICK, now);
            startReload(player, stack);
            return false;
        }

        fireOneBullet(level, player, stack, aiming);
        // The count is read before the shot and written after, so the magazine drops by exactly
        // one per call, however many pellets were spawned.
        setLoadedAmmo(stack, ammo - 1);
        stack.method_57379(ModDataComponents.LAST_FIRE_TICK, now);
        // last round spent → steam puff
        if (ammo - 1 == 0 && steamOnEmpty) emitSteam(level, player);
        return true;
    }

    /** A small steam cloud at the muzzle on empty. */
    private void emitSteam(class_3218 level, class_1657 player) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        class_243 muzzle = muzzlePos(eye, look, false);
        level.method_14199(class_2398.field_11204, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350,
                18, 0.15, 0.12, 0.15, 0.02);
        level.method_14199(class_2398.field_17430, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350,
                6, 0.1, 0.1, 0.1, 0.01);
        level.method_43128(null, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350,
                class_3417.field_15102, class_3419.field_15248, 0.9f, 1.1f);
    }

    // ---- CHARGE / PLASMA path (held-charge → shot on release) ----

    /** Called every server tick while the use key is held. Starts the charge on the
     *  first tick; when empty, clicks and starts a reload instead. */
    public void chargeHold(class_3218 level, class_1657 player, class_1799 stack) {
        long now = level.method_8510();
        if (isReloading(stack, now)) return;
        if (getLoadedAmmo(stack) <= 0) {
            // dry — start a reload like tryFire does, clicking at most once per fire interval
            if (stack.method_57825(ModDataComponents.CHARGE_START_TICK, 0L) == 0
                    && now - stack.method_57825(ModDataComponents.LAST_FIRE_TICK, 0L) >= profile.fireIntervalTicks()) {
                level.method_43128(null, player.method_23317(), player.method_23320(), player.method_23321(),
                        class_3417.field_14962, class_3419.field_15248, 0.5f, 1.6f);
                stack.method_57379(ModDataComponents.LAST_FIRE_TICK, now);
                startReload(player, stack);
            }
            return;
        }
        // Only the first held tick records the start and plays the charge-up sound. Later ticks
        // leave the start tick untouched.
        if (stack.method_57825(ModDataComponents.CHARGE_START_TICK, 0L) == 0) {
            stack.method_57379(ModDataComponents.CHARGE_START_TICK, now);
            level.method_43128(null, player.method_23317(), player.method_23320(), player.method_23321(),
                    class_3417.field_14703, class_3419.field_15248, 0.5f, 1.7f);
        }
    }

    /** Called when the use key is released. Fires the held charge:
     *  an ORB if this is a plasma-orb weapon, else a BEAM. */
    public void releaseFire(class_3218 level, class_1657 player, class_1799 stack, boolean aiming) {
        long now = level.method_8510();
        long start = stack.method_57825(ModDataComponents.CHARGE_START_TICK, 0L);
        // The charge is cleared before any early return, so a release during a reload or on an
        // empty magazine still leaves the next hold to start a fresh charge instead of reusing an
        // old start tick.
        stack.method_57379(ModDataComponents.CHARGE_START_TICK, 0L);
        if (start <= 0) return;
        if (isReloading(stack, now)) return;
        int ammo = getLoadedAmmo(stack);
        if (ammo <= 0) return;

        // Example: with chargeTicks 40, releasing 10 ticks after the start gives frac 0.25, which
        // passes the 0.2 fizzle threshold. An orb fired then is 0.9 + 1.6 × 0.25 = 1.3 in size and
        // deals 0.75 × base damage.
        float frac = Math.min(1f, (float) (now - start) / profile.chargeTicks());
        if (plasmaOrb) {
            // PLASMA CANNON: too short a hold fizzles, longer holds make a bigger, more damaging orb.
            if (frac < 0.2f) {
                level.method_43128(null, player.method_23317(), player.method_23320(), player.method_23321(),
                        class_3417.field_14962, class_3419.field_15248, 0.5f, 0.8f); // "not charged" thud
                return;
            }
            firePlasmaOrb(level, player, aiming, frac);
        } else {
            // PLASMA RIFLE (beam): too short a hold fizzles, longer holds pierce more and hit harder.
            if (frac < 0.2f) {
                level.method_43128(null, player.method_23317(), player.method_23320(), player.method_23321(),
                        class_3417.field_14962, class_3419.field_15248, 0.5f, 0.8f);
                return;
            }
            fireBeam(level, player, frac);
        }
        // Ammo and the fire tick change only after a shot actually leaves. A fizzled release keeps
        // its round.
        setLoadedAmmo(stack, ammo - 1);
        stack.method_57379(ModDataComponents.LAST_FIRE_TICK, now);
    }

    /** Launch a charged plasma orb whose size and damage scale with the charge. */
    private void firePlasmaOrb(class_3218 level, class_1657 player, boolean aiming, float frac) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        class_243 muzzle = muzzlePos(eye, look, aiming);
        float size = 0.9f + 1.6f * frac;                              // ball reads bigger when charged longer
        float dmg = profile.damage() * (0.5f + 1.0f * frac) * ExoSuit.damageMul(player);
        PlasmaOrbEntity orb = new PlasmaOrbEntity(level, player);
        orb.configure(size, dmg);
        orb.method_5814(muzzle.field_1352, muzzle.field_1351, muzzle.field_1350);
        // launch along the look direction with a small inaccuracy
        orb.method_7485(look.field_1352, look.field_1351, look.field_1350, profile.bulletSpeed(), 0.6f);
        level.method_8649(orb);
        // muzzle cue + thump
        level.method_14199(ModParticles.MUZZLE_FLASH, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 1, 0, 0, 0, 0);
        level.method_43128(null, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350,
                ModSounds.RIFLE_FIRE, class_3419.field_15248, 1.0f, 1.3f - 0.4f * frac);
    }

    /**
     * Fire the beam from the eye to the first solid block or its full range,
     * DAMAGING EVERY ENTITY IN THE LINE up to the pierce count.
     * Holding longer (frac 0..1) pierces MORE targets and hits HARDER.
     */
    private void fireBeam(class_3218 level, class_1657 player, float frac) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720().method_1029();
        double range = 72.0;
        class_243 end = eye.method_1019(look.method_1021(range));
        // clip against BLOCKS so the beam can't pass through walls
        class_3959 context = new class_3959(eye, end,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, player);
        class_3965 blockHit = level.method_17742(context);
        // When no block is hit, the beam runs its full 72-block length.
        class_243 hitEnd = (blockHit.method_17783() != class_239.class_240.field_1333)
                ? blockHit.method_17784() : end;
        double maxDist = eye.method_1022(hitEnd);

        // beam thickness + per-entity damage scale with how long you hold
        float beamHalf = 0.10f + 0.45f * frac;
        float dmg = profile.damage() * (0.45f + 0.85f * frac) * ExoSuit.damageMul(player);
        // Example: pierceCount 5 at frac 0.5 gives round(5 × 0.7) = round(3.5) = 4 targets. Even
        // with pierceCount 0, the beam still hits at least one target.
        int pierce = Math.max(1, Math.round(profile.pierceCount() * (0.4f + 0.6f * frac)));

        // sweep: a box along the beam, nearest targets in front of any block get hit in order
        class_238 sweep = new class_238(eye, hitEnd).method_1014(0.3 + beamHalf);
        List<class_1297> ents = level.method_8333(player, sweep,
                e -> e instanceof class_1309 && e.method_5805() && e != player);
        // Targets are sorted nearest first so the pierce limit spends its hits on the front of the
        // line.
        ents.sort(Comparator.comparingDouble(e -> e.method_5707(eye))); // front→back
        int hit = 0;
        for (class_1297 e : ents) {
            Optional<class_243> clip = e.method_5829().method_1014(0.3 + beamHalf).method_992(eye, hitEnd);
            if (clip.isEmpty()) continue;
            // The block hit already shortened hitEnd. This compares each entity's entry point
            // against that distance so only targets in front of the wall take damage.
            if (eye.method_1022(clip.get()) > maxDist) continue; // behind a wall — skip
            e.method_5643(level.method_48963().method_48802(player), dmg);
            if (++hit >= pierce) break;
        }

        // send the beam visual to nearby clients
        class_243 muzzle = muzzlePos(eye, look, true);
        BeamPayload.sendAround(level, muzzle, hitEnd, beamHalf);
        // impact particles + firing sounds
        level.method_14199(class_2398.field_22246, hitEnd.field_1352, hitEnd.field_1351, hitEnd.field_1350,
                (int) (10 + 20 * frac), 0.1 + beamHalf, 0.1 + beamHalf, 0.1 + beamHalf, 0.05);
        level.method_14199(ModParticles.MUZZLE_FLASH, hitEnd.field_1352, hitEnd.field_1351, hitEnd.field_1350, 1, 0, 0, 0, 0);
        level.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_15152.comp_349(),
                class_3419.field_15248, 0.9f, 1.7f - 0.3f * frac);
        level.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_14896.comp_349(),
                class_3419.field_15248, 0.6f, 1.9f);
    }

    protected void fireOneBullet(class_3218 level, class_1657 player, class_1799 stack, boolean aiming) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        class_243 muzzle = muzzlePos(eye, look, aiming);

        int pellets = Math.max(1, profile.pelletCount());
        float spread = aiming ? profile.adsSpreadDeg() : profile.baseSpreadDeg();
        // Multi-pellet guns add their pellet spread on top of the hip or aim spread. Example: base
        // 2° plus pellet 6° gives 8°, then the suit multiplier applies.
        if (pellets > 1) spread += profile.pelletSpreadDeg();
        spread *= ExoSuit.spreadMul(player);                      // suit modifier on accuracy

        float dmg = profile.damage() * ExoSuit.damageMul(player); // suit bonus damage

        for (int i = 0; i < pellets; i++) {
            RifleBulletEntity bullet = new RifleBulletEntity(level, player).setDamage(dmg);
            if (profile.pierceCount() > 0) bullet.setPierce(profile.pierceCount());
            if (profile.explosionRadius() > 0) bullet.setExplosion(profile.explosionRadius());
            if (profile.igniteSeconds() > 0) bullet.setIgnite(profile.igniteSeconds());
            if (profile.bulletLifetime() > 0) bullet.setLifetime(profile.bulletLifetime());
            bullet.method_5814(muzzle.field_1352, muzzle.field_1351, muzzle.field_1350);
            bullet.method_7485(look.field_1352, look.field_1351, look.field_1350, profile.bulletSpeed(), spread);
            level.method_8649(bullet);
        }

        // muzzle cue: flash from the gun's barrel (beside the hip, not the bullet path)
        class_243 flash = flashPos(eye, look, aiming);
        level.method_14199(ModParticles.MUZZLE_FLASH, flash.field_1352, flash.field_1351, flash.field_1350, 1, 0, 0, 0, 0);
        float vol = 0.9f;
        float pitch = profile.fireSoundPitch();
        // one shared RIFLE_FIRE sound per shot, pitched per gun
        level.method_43128(null, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350,
                ModSounds.RIFLE_FIRE, class_3419.field_15248, vol, pitch);
    }

    /** Muzzle-flash position: a point ahead of the eye, shifted to the right and down
     *  (built from look + RIGHT). Tune: forward=distance ahead, side=to the right,
     *  down=below eye level. */
    private static class_243 flashPos(class_243 eye, class_243 look, boolean aiming) {
        class_243 right = look.method_1036(new class_243(0, 1, 0));
        // When looking straight up or down, the cross product with the vertical axis is nearly
        // zero. A fixed +X side vector is used instead of normalizing that vector.
        if (right.method_1027() < 1.0E-4) right = new class_243(1, 0, 0);
        right = right.method_1029();
        double side    = aiming ? 0.05 : 0.32;
        double down    = aiming ? 0.42 : 0.22;
        return eye.method_1019(look.method_1021(1.05))
                  .method_1019(right.method_1021(side)).method_1031(0, -down, 0);
    }

    /**
     * Projectiles and the fire sound start here. This point sits further ahead and higher than the
     * flash point, so shots leave from the barrel tip.
     */
    private static class_243 muzzlePos(class_243 eye, class_243 look, boolean aiming) {
        class_243 right = look.method_1036(new class_243(0, 1, 0));
        // Same near-vertical fallback as flashPos.
        if (right.method_1027() < 1.0E-4) right = new class_243(1, 0, 0);
        right = right.method_1029();
        double side = aiming ? 0.05 : 0.32;   // same hip-vs-aim X
        double down    = aiming ? 0.10 : 0.20;   // lower = closer to the barrel tip

        return eye.method_1019(look.method_1021(1.15))
                  .method_1019(right.method_1021(side))
                  .method_1031(0, -down, 0);
    }

    public void startReload(class_1657 player, class_1799 stack) {
        class_1937 level = player.method_37908();
        long now = level.method_8510();
        if (isReloading(stack, now)) return;
        if (getLoadedAmmo(stack) >= effectiveMagSize(stack)) return;
        // Refusing here leaves RELOAD_END_TICK untouched, so no reload timer runs when there is
        // nothing to load.
        if (!player.method_31549().field_7477 && countReserve(player) <= 0) return; // nothing to load

        // exo-suit reload speed modifier
        int reloadTicks = Math.max(1,
                Math.round(profile.reloadTicks() * ExoSuit.reloadMul(player)));
        stack.method_57379(ModDataComponents.RELOAD_END_TICK, now + reloadTicks);
        level.method_43128(null, player.method_23317(), player.method_23320(), player.method_23321(),
                class_3417.field_14765.comp_349(), class_3419.field_15248, 0.8f, 1.0f);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, level, entity, slot, selected);
        if (level.method_8608()) return;
        if (!(entity instanceof class_1657 player)) return;

        long end = stack.method_57825(ModDataComponents.RELOAD_END_TICK, 0L);
        // Only the server completes a reload. A 0 end tick means no reload is pending. The tick
        // that isReloading stops reporting is the same tick this fill runs.
        if (end != 0 && level.method_8510() >= end) {
            // Example: magazine 30, loaded 12 gives need 18. If only 10 rounds are in reserve, the
            // gun ends with 22, and the reload stays cleared until the player starts another.
            int need = effectiveMagSize(stack) - getLoadedAmmo(stack);
            // When field_7477 is set, the magazine fills without touching inventory, matching the
            // reserve check skipped in startReload.
            int taken = player.method_31549().field_7477 ? need : takeReserve(player, need);
            setLoadedAmmo(stack, getLoadedAmmo(stack) + taken);
            stack.method_57379(ModDataComponents.RELOAD_END_TICK, 0L);
            level.method_43128(null, player.method_23317(), player.method_23320(), player.method_23321(),
                    class_3417.field_14626.comp_349(), class_3419.field_15248, 0.8f, 1.0f);
        }
    }

    /** Total reserve ammo in the player's inventory. */
    public int countReserve(class_1657 player) {
        class_1792 ammo = ammoItem();
        int count = 0;
        for (class_1799 item : player.method_31548().field_7547) {
            // Only the slots in field_7547 are counted, the same list takeReserve drains.
            if (item.method_31574(ammo)) count += item.method_7947();
        }
        return count;
    }

    /** Drain up to {@code need} rounds out of reserve; returns how many were taken. */
    protected int takeReserve(class_1657 player, int need) {
        class_1792 ammo = ammoItem();
        int taken = 0;
        class_2371<class_1799> items = player.method_31548().field_7547;
        // Slots are drained in index order, and draining stops as soon as need is met. When need
        // is 0 or less, nothing is taken.
        for (int i = 0; i < items.size() && taken < need; i++) {
            class_1799 item = items.get(i);
            if (item.method_31574(ammo)) {
                int part = Math.min(item.method_7947(), need - taken);
                item.method_7934(part);
                taken += part;
            }
        }
        return taken;
    }
}
