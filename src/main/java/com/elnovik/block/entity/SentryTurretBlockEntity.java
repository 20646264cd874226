/*
 * Runs a sentry turret as a block entity that loads ammo items into a round counter, picks the
 * nearest visible target and turns its head toward that target. It fires a bullet when the aim
 * settles within a few degrees and the cooldown has run out. serverTick drives each step in order:
 * cooldown, belt loading, target rescan and revalidation, aim stepping, firing, then a client sync
 * when any synced field changed. The counter is exposed to the menu through dataAccess. Only the
 * rounds, target id, lock flag, last fire time and last barrel travel to the client, through the
 * update tag.
 */
package com.elnovik.block.entity;

import com.elnovik.block.SentryTurretBlock;
import com.elnovik.entity.projectile.RifleBulletEntity;
import com.elnovik.menu.SentryTurretMenu;
import com.elnovik.registry.ModBlockEntities;
import com.elnovik.registry.ModEntities;
import com.elnovik.registry.ModItems;
import com.elnovik.registry.ModParticles;
import com.elnovik.registry.ModSounds;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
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
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_3959;
import net.minecraft.class_7225;

/**
 * Heavy Machine Gun Sentry Turret. Only fires at an acquired target, uses Heavy MG ammo fed as
 * belts (50 rounds per belt, 200-round cap), tracks targets on a head servo (yaw + pitch), and
 * fires a rifle round from two alternating barrels with muzzle flash. Simulated server-side;
 * target, lock, rounds and last shot are synced to the client.
 */
public class SentryTurretBlockEntity extends class_2586 implements class_1278, class_3908
{
	/**
	 * Loading is refused when a belt would push rounds past this cap. For example, 150 + 50 = 200
	 * loads, but 160 + 50 = 210 is refused.
	 */
	public static final int MAX_ROUNDS = 200;
	public static final int BELT_ROUNDS = 50;
	public static final int SLOT_AMMO = 0;
	/**
	 * Half-width of the axis-aligned cube scanned around the block, so targets near a corner can
	 * be up to about 34.6 blocks away.
	 */
	public static final double RANGE = 20.0;

	/**
	 * Ticks between shots; at the usual 20 ticks per second this is about 2.9 rounds per second.
	 */
	private static final int FIRE_INTERVAL = 7;
	/**
	 * The target is re-picked every 4 ticks. Between scans the stored target is kept for as long
	 * as isValid still accepts it.
	 */
	private static final int RESCAN_INTERVAL = 4;
	/**
	 * Most degrees the head may turn per tick, on yaw and pitch (PITCH_STEP) separately.
	 */
	private static final float YAW_STEP = 13f;
	private static final float PITCH_STEP = 9f;
	/**
	 * The turret counts as locked only while both the yaw and pitch errors are under this many
	 * degrees.
	 */
	private static final float ALIGN_DEG = 7f;

	public static final float SCALE = 1.7f;
	public static final float HEAD_Y = 1.0625f;

	/**
	 * Single ammo slot; its items are turned into rounds by serverTick.
	 */
	private final class_2371<class_1799> items = class_2371.method_10213(1, class_1799.field_8037);
	private int rounds = 0;
	/**
	 * Null means no owner: every survival-mode player becomes a valid target, and bullets are
	 * spawned without an owner.
	 */
	private UUID owner = null;

	private float aimYaw = 0f;
	private float aimPitch = 0f;
	private int fireCooldown = 0;
	private int rescan = 0;
	/**
	 * Network id of the current target, or -1 for none.
	 */
	private int targetId = -1;
	private boolean locked = false;
	/**
	 * Game time of the last shot. A change here triggers a client sync.
	 */
	private long lastFireTime = 0;
	/**
	 * Toggles between 0 and 1 on each shot. lastBarrel keeps the barrel just used, for the client.
	 */
	private int nextBarrel = 0;
	private int lastBarrel = 0;

	/**
	 * These start at values the live fields never take (-2 target, -1 rounds), so the first server
	 * tick always syncs.
	 */
	private int lastSyncTarget = -2;
	private boolean lastSyncLocked = false;
	private int lastSyncRounds = -1;
	private long lastSyncFire = 0;

	public float clientYaw, clientPitch;
	public float clientRecoilL, clientRecoilR;
	public boolean clientInit = false;
	public long clientSeenFire = Long.MIN_VALUE;

	/**
	 * Gives the menu five ints: rounds, lock as 1/0, and the block x, y and z. Unknown indices
	 * read as 0.
	 */
	private final class_3913 dataAccess = new class_3913()
	{
		@Override
		public int method_17390(int id)
		{
			return switch (id)
			{
				case 0 -> rounds;
				case 1 -> locked ? 1 : 0;
				case 2 -> field_11867.method_10263();
				case 3 -> field_11867.method_10264();
				case 4 -> field_11867.method_10260();
				default -> 0;
			};
		}

		@Override
		public void method_17391(int id, int value)
		{
			// Only rounds can be written; writes to the lock and position indices are dropped.
			if (id == 0) rounds = value;
		}

		@Override
		public int method_17389()
		{
			return 5;
		}
	};

	public SentryTurretBlockEntity(class_2338 pos, class_2680 state)
	{
		super(ModBlockEntities.SENTRY_TURRET, pos, state);
	}

	public int rounds()
	{
		return rounds;
	}

	public int targetId()
	{
		return targetId;
	}

	public boolean locked()
	{
		return locked;
	}

	public long lastFireTime()
	{
		return lastFireTime;
	}

	public int lastBarrel()
	{
		return lastBarrel;
	}

	public class_3913 dataAccess()
	{
		return dataAccess;
	}

	public void setOwner(UUID uuid)
	{
		this.owner = uuid;
		// Marks the entity dirty so the owner is written by method_11007 on the next save.
		method_5431();
	}

	// ──────────────────────────────── Aiming ────────────────────────────────

	private float facingYaw()
	{
		// Falls back to yaw 0 when the block state has no FACING property.
		return method_11010().method_28498(SentryTurretBlock.FACING)
				? method_11010().method_11654(SentryTurretBlock.FACING).method_10144() : 0f;
	}

	/**
	 * The head pivot in world space: the block centre raised by {@link #HEAD_Y}.
	 */
	private class_243 headBase()
	{
		return class_243.method_24953(field_11867).method_1031(0, HEAD_Y, 0);
	}


	/**
	 * Server-only tick; on the client level it returns at once. Rounds can drop after the sync
	 * check of an earlier tick, so the sync check runs last to catch every change made in this
	 * tick.
	 */
	public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, SentryTurretBlockEntity be)
	{
		if (!(level instanceof class_3218 serverLevel)) return;

		if (be.fireCooldown > 0) be.fireCooldown--;

		// Load at most one belt per tick from the ammo slot.
		class_1799 ammo = be.items.get(SLOT_AMMO);
		// The break makes this loop run at most once, so one ammo item adds 50 rounds per tick.
		// Items stay in the slot while a belt would overflow MAX_ROUNDS.
		while (!ammo.method_7960() && ammo.method_31574(ModItems.HEAVY_MG_AMMO) && be.rounds + BELT_ROUNDS <= MAX_ROUNDS)
		{
			ammo.method_7934(1);
			be.rounds += BELT_ROUNDS;
			be.method_5431();
			break;
		}

		// rescan starts at 0, so the first tick scans at once.
		if (--be.rescan <= 0)
		{
			be.rescan = RESCAN_INTERVAL;
			class_1309 nearTarget = be.findTarget(serverLevel);
			be.targetId = (nearTarget != null) ? nearTarget.method_5628() : -1;
		}

		class_1309 target = null;
		// The stored id is looked up again every tick. A target that died, left or became invalid
		// is dropped here, without waiting for the next scan.
		if (be.targetId >= 0 && level.method_8469(be.targetId) instanceof class_1309 le && be.isValid(le))
			target = le;
		else
			be.targetId = -1;

		float desiredYaw, desiredPitch;
		if (target != null)
		{
			class_243 base = be.headBase();
			class_243 eye = target.method_33571();
			double dx = eye.field_1352 - base.field_1352, dy = eye.field_1351 - base.field_1351, dz = eye.field_1350 - base.field_1350;
			double horiz = Math.sqrt(dx * dx + dz * dz);
			// Direction to the target's eyes as yaw/pitch in degrees.
			desiredYaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90f;
			// Pitch is negative for targets above the head. It is clamped to -80..60 so the head
			// cannot tip past those angles.
			desiredPitch = (float) -(class_3532.method_15349(dy, horiz) * (180.0 / Math.PI));
			desiredPitch = class_3532.method_15363(desiredPitch, -80f, 60f);
		}
		else
		{
			// With no target, the head sweeps ±42° around the block's facing, on a period of about
			// 2π / 0.03 ≈ 209 ticks, and bobs slightly in pitch.
			double t = level.method_8510() * 0.03;
			desiredYaw = be.facingYaw() + 42f * (float) Math.sin(t);
			desiredPitch = -4f + 3f * (float) Math.sin(t * 1.7);
		}

		// The wrapped error is clamped to the step, so the head takes the short way round.
		// Example: desired 30, aim 0 gives 13, then 26, then 30 when only 4 is left.
		be.aimYaw += class_3532.method_15363(class_3532.method_15393(desiredYaw - be.aimYaw), -YAW_STEP, YAW_STEP);
		be.aimPitch += class_3532.method_15363(class_3532.method_15393(desiredPitch - be.aimPitch), -PITCH_STEP, PITCH_STEP);

		// This uses the aim after this tick's step, so a lock can happen on the same tick the head
		// arrives.
		boolean aligned = target != null
				&& Math.abs(class_3532.method_15393(desiredYaw - be.aimYaw)) < ALIGN_DEG
				&& Math.abs(class_3532.method_15393(desiredPitch - be.aimPitch)) < ALIGN_DEG;
		be.locked = aligned;

		if (aligned && be.fireCooldown <= 0)
		{
			// No rounds = a dry click and a longer pause.
			if (be.rounds > 0)
			{
				be.fire(serverLevel, target);
				be.rounds--;
				be.fireCooldown = FIRE_INTERVAL;
				be.lastFireTime = level.method_8510();
			}
			else
			{
				// An empty turret still clicks while aligned, but waits 20 ticks instead of
				// FIRE_INTERVAL.
				be.fireCooldown = 20;
				level.method_8396(null, pos, class_3417.field_14962, class_3419.field_15245, 0.4f, 1.6f);
			}
		}

		// Syncing only on change avoids sending a block update every tick.
		if (be.targetId != be.lastSyncTarget || be.locked != be.lastSyncLocked
				|| be.rounds != be.lastSyncRounds || be.lastFireTime != be.lastSyncFire)
		{
			be.lastSyncTarget = be.targetId;
			be.lastSyncLocked = be.locked;
			be.lastSyncRounds = be.rounds;
			be.lastSyncFire = be.lastFireTime;
			be.sync();
		}
	}

	private void fire(class_3218 level, class_1309 target)
	{
		// Two alternating barrels.
		int barrel = nextBarrel;
		lastBarrel = barrel;
		// The barrel is chosen before aiming, so shots alternate left and right even when the
		// target changes.
		nextBarrel ^= 1;

		class_243 base = headBase();
		class_243 eye = target.method_33571();
		class_243 dir = eye.method_1020(base).method_1029();
		// Horizontal vector perpendicular to the aim direction, used to push the muzzle to one
		// barrel side.
		class_243 side = new class_243(-dir.field_1350, 0, dir.field_1352).method_1029();
		double off = (barrel == 1) ? 0.1 : -0.1;
		// The muzzle sits 0.95 blocks along the aim, 0.1 to the side (barrel 0 on the -side,
		// barrel 1 on the +side) and 0.08 down.
		class_243 muzzle = base.method_1019(dir.method_1021(0.95)).method_1019(side.method_1021(off)).method_1031(0, -0.08, 0);

		class_1657 ownerPlayer =
				owner != null ? level.method_18470(owner) : null;
		RifleBulletEntity bullet = new RifleBulletEntity(ModEntities.RIFLE_BULLET, level);
		bullet.setDamage(6.0f);
		bullet.setPierce(0);
		bullet.setLifetime(40);
		if (ownerPlayer != null) bullet.method_7432(ownerPlayer);
		bullet.method_5814(muzzle.field_1352, muzzle.field_1351, muzzle.field_1350);
		// The bullet travels at speed 5.0 with 1.6 of spread, aimed from the head pivot to the
		// target's eyes.
		bullet.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, 5.0f, 1.6f);
		level.method_8649(bullet);

		level.method_14199(ModParticles.MUZZLE_FLASH, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 1, 0, 0, 0, 0);
		level.method_8396(null, field_11867, ModSounds.RIFLE_FIRE, class_3419.field_15245, 0.9f, 1.05f);
	}

	private class_1309 findTarget(class_3218 level)
	{
		class_243 base = headBase();
		// The distance is measured from the target's position to the head pivot, while line of
		// sight is cast to its eyes. The ray cast only runs for candidates closer than the current
		// best.
		class_238 box = new class_238(field_11867).method_1014(RANGE);
		List<class_1309> list = level.method_8390(class_1309.class, box, this::isValid);
		class_1309 best = null;
		double bestD = Double.MAX_VALUE;
		for (class_1309 e : list)
		{
			double d = e.method_19538().method_1025(base);
			if (d < bestD && hasLineOfSight(level, base, e))
			{
				bestD = d;
				best = e;
			}
		}
		return best;
	}

	private boolean isValid(class_1309 e)
	{
		// Dead or removed entities never qualify. Players qualify unless they are in creative or
		// spectator mode or are the owner. Other entities qualify only if they are class_1569.
		if (!e.method_5805() || e.method_31481()) return false;
		if (e instanceof class_1657 p)
		{
			if (p.method_7337() || p.method_7325()) return false;
			if (owner != null && p.method_5667().equals(owner)) return false;
			return true;
		}
		return e instanceof class_1569;
	}

	private boolean hasLineOfSight(class_1937 level, class_243 from, class_1309 e)
	{
		class_243 to = e.method_33571();
		class_239 hit = level.method_17742(new class_3959(from, to,
				class_3959.class_3960.field_17558, class_3959.class_242.field_1348, e));
		// A hit counts as clear when the ray misses every block, or stops within √1.5 ≈ 1.22
		// blocks of the eyes, so cover right next to the target does not block the shot.
		return hit.method_17783() == class_239.class_240.field_1333 || hit.method_17784().method_1025(to) < 1.5;
	}

	// ──────────────────────────────── Loading ────────────────────────────────

	public boolean loadBelt()
	{
		// Returns false and changes nothing when the belt would exceed MAX_ROUNDS. Otherwise it
		// syncs at once instead of waiting for serverTick.
		if (rounds + BELT_ROUNDS > MAX_ROUNDS) return false;
		rounds += BELT_ROUNDS;
		sync();
		return true;
	}

	private void sync()
	{
		method_5431();
		// Marks the entity dirty, then on the server sends a block update with flag 3 so clients
		// fetch method_16887's tag.
		if (field_11863 != null && !field_11863.field_9236)
			field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
	}

	@Override
	public class_2561 method_5476()
	{
		return class_2561.method_43471("container.gun_legion.sentry_turret");
	}

	@Override
	public class_1703 createMenu(int id, class_1661 inv, class_1657 player)
	{
		// The menu gets the shared dataAccess, so it reads the live rounds and lock fields.
		return new SentryTurretMenu(id, inv, this, dataAccess);
	}

	// ──────────────────────────────── Persistence ────────────────────────────────

	@Override
	protected void method_11007(class_2487 tag, class_7225.class_7874 registries)
	{
		super.method_11007(tag, registries);
		// Owner and items are saved only here; the update tag does not carry them to clients.
		tag.method_10569("rounds", rounds);
		if (owner != null) tag.method_25927("owner", owner);
		class_1262.method_5426(tag, items, registries);
	}

	@Override
	protected void method_11014(class_2487 tag, class_7225.class_7874 registries)
	{
		super.method_11014(tag, registries);
		rounds = tag.method_10550("rounds");
		owner = tag.method_25928("owner") ? tag.method_25926("owner") : null;
		// Clearing first makes a slot missing from the tag load as empty, instead of keeping stale
		// contents.
		items.clear();
		class_1262.method_5429(tag, items, registries);
		// These keys appear only in method_16887's update tag, so on the client they fill in the
		// synced render state. Saved world data leaves them at their defaults.
		if (tag.method_10545("targetId")) targetId = tag.method_10550("targetId");
		if (tag.method_10545("locked")) locked = tag.method_10577("locked");
		if (tag.method_10545("lastFire")) lastFireTime = tag.method_10537("lastFire");
		if (tag.method_10545("lastBarrel")) lastBarrel = tag.method_10550("lastBarrel");
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 registries)
	{
		// Carries only what the client needs to draw and animate: rounds, target, lock, last shot
		// time and barrel.
		class_2487 tag = super.method_16887(registries);
		tag.method_10569("rounds", rounds);
		tag.method_10569("targetId", targetId);
		tag.method_10556("locked", locked);
		tag.method_10544("lastFire", lastFireTime);
		tag.method_10569("lastBarrel", lastBarrel);
		return tag;
	}

	@Override
	public class_2596<class_2602> method_38235()
	{
		return class_2622.method_38585(this);
	}

	// ──────────────────────────────── Container ────────────────────────────────

	@Override public int[] method_5494(class_2350 side) { return new int[]{SLOT_AMMO}; }
	/**
	 * Every side exposes the one ammo slot. Insertion passes only what method_5437 accepts, and
	 * extraction through sides is always refused.
	 */
	@Override public boolean method_5492(int slot, class_1799 stack, class_2350 dir)
	{ return method_5437(slot, stack); }
	@Override public boolean method_5493(int slot, class_1799 stack, class_2350 dir) { return false; }
	@Override public int method_5439() { return 1; }
	@Override public boolean method_5442() { return items.get(SLOT_AMMO).method_7960(); }
	@Override public class_1799 method_5438(int slot) { return items.get(slot); }
	/**
	 * A sync happens only when something was actually removed.
	 */
	@Override public class_1799 method_5434(int slot, int amount)
	{
		class_1799 r = class_1262.method_5430(items, slot, amount);
		if (!r.method_7960())
		{
			method_5431();
			sync();
		}
		return r;
	}
	@Override public class_1799 method_5441(int slot) { return class_1262.method_5428(items, slot); }
	@Override public void method_5447(int slot, class_1799 stack)
	{
		items.set(slot, stack);
		// The stack is stored first and then clamped in place, so the slot holds the trimmed
		// stack.
		if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
		method_5431();
	}
	@Override public boolean method_5443(class_1657 player)
	{
		// Usable only while this entity is still the one at its position and the player is within
		// 8 blocks (64 squared) of the block centre.
		return field_11863 != null && field_11863.method_8321(field_11867) == this
				&& player.method_5707(class_243.method_24953(field_11867)) <= 64.0;
	}
	@Override public void method_5448() { items.clear(); }

	@Override
	public boolean method_5437(int slot, class_1799 stack)
	{
		// Only Heavy MG ammo items may enter the slot, whatever the slot index.
		return stack.method_31574(ModItems.HEAVY_MG_AMMO);
	}
}
