/*
 * Runs a tesla coil that cycles through idle, charging and discharging each server tick. When idle
 * with no cooldown, it starts charging as soon as a visible class_1569 target is in range. The
 * charge is cancelled if no target remains. After CHARGE_TICKS it fires a chain of hits that jumps
 * from mob to mob, with damage shrinking at each hop, and stores the hit points for the client.
 * Every state change goes through sync, and the whole saved tag doubles as the update tag sent to
 * clients.
 */
package com.elnovik.block.entity;

import com.elnovik.compat.RobotLegionRef;
import com.elnovik.registry.ModBlockEntities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2489;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_6880;
import net.minecraft.class_7225;

/**
 * Anti-Mob Tesla Coil. Picks the nearest visible hostile, charges briefly, then arcs to up to
 * {@value #MAX_CHAIN} nearby hostiles in series, each hit dealing less damage than the last.
 *
 * <p>Syncs the charge start and the chain points (packed x, y, z per hit) to the client.
 */
public class TeslaCoilBlockEntity extends class_2586
{
	/** Electrode tip height above the block origin. */
	public static final double ELECTRODE_Y = 1.75;
	/**
	 * Half-width of the search cube. nearestEnemy also trims candidates to an 11-block radius.
	 */
	private static final double RANGE = 11.0;
	/**
	 * Greatest distance between one chain hit's centre and the next mob's centre.
	 */
	private static final double CHAIN_RANGE = 5.5;
	private static final int MAX_CHAIN = 4;
	private static final int CHARGE_TICKS = 18;
	private static final int COOLDOWN = 45;
	private static final float DAMAGE = 7f;
	/**
	 * Damage multiplier per hop: 7, then 5.74, 4.71 and 3.86 for hops 0 to 3.
	 */
	private static final float FALLOFF = 0.82f;
	private static final int SHOCK_TICKS = 60;

	private int cooldown = 0;
	/**
	 * -1 means idle. Any other value is the game time the charge began.
	 */
	private long chargeStartTick = -1L;
	/**
	 * Game time of the last discharge; it starts in the past.
	 */
	private long zapTime = -100L;
	/**
	 * Flattened x, y, z triples, one per mob hit, so 3 hits give 9 doubles.
	 */
	private double[] chain = new double[0];

	public TeslaCoilBlockEntity(class_2338 pos, class_2680 state)
	{
		super(ModBlockEntities.TESLA_COIL, pos, state);
	}

	public long chargeStartTick()
	{
		return chargeStartTick;
	}

	public long zapTime()
	{
		return zapTime;
	}

	public double[] chain()
	{
		return chain;
	}

	public float chargeFrac(long now)
	{
		if (chargeStartTick < 0) return 0f;
		// Progress through the charge, from 0 to 1. Example: 9 ticks into an 18-tick charge gives
		// 0.5. It returns 0 when idle.
		return Math.min(1f, (float)(now - chargeStartTick) / CHARGE_TICKS);
	}

	public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, TeslaCoilBlockEntity be)
	{
		if (!(level instanceof class_3218 serverLevel)) return;

		if (be.cooldown > 0) be.cooldown--;
		long now = serverLevel.method_8510();

		// The target is searched again every tick, so the chain starts from whoever is nearest on
		// the firing tick, not whoever started the charge.
		class_1309 target = be.nearestEnemy(serverLevel, RANGE);

		if (be.chargeStartTick < 0)
		{
			if (be.cooldown <= 0 && target != null)
			{
				be.chargeStartTick = now;
				serverLevel.method_8396(null, pos, class_3417.field_14703, class_3419.field_15245, 0.5f, 2.0f);
				be.sync();
			}
		}
		else
		{
			// Losing every visible target mid-charge cancels it without starting the cooldown.
			if (target == null)
			{
				be.chargeStartTick = -1L;
				be.sync();
			}
			else if (now - be.chargeStartTick >= CHARGE_TICKS)
			{
				be.fireChain(serverLevel, target, now);
				be.chargeStartTick = -1L;
				be.cooldown = COOLDOWN;
				be.sync();
			}
		}

		// Charge-in sparkles on the electrode tip.
		if (be.chargeStartTick >= 0 && (now & 1) == 0)
		{
			class_243 tip = be.electrode();
			serverLevel.method_14199(class_2398.field_29644, tip.field_1352, tip.field_1351, tip.field_1350, 2, 0.12, 0.12, 0.12, 0.02);
		}
	}

	private class_243 electrode()
	{
		return new class_243(field_11867.method_10263() + 0.5, field_11867.method_10264() + ELECTRODE_Y,
				field_11867.method_10260() + 0.5);
	}

	private class_1309 nearestEnemy(class_3218 serverLevel, double range)
	{
		class_243 e = electrode();
		class_238 box = new class_238(field_11867).method_1014(range);
		class_1309 best = null;
		// Starting bestD at range² drops box-corner mobs beyond 11 blocks. Each accepted mob then
		// tightens the limit.
		double bestD = range * range;
		for (class_1309 l : serverLevel.method_8390(class_1309.class, box,
				x -> x instanceof class_1569 && x.method_5805()))
		{
			double d = l.method_5829().method_1005().method_1025(e);
			if (d > bestD) continue;
			// quick occlusion check: any block in the path breaks line of sight
			if (!hasLos(serverLevel, e, l)) continue;
			bestD = d;
			best = l;
		}
		return best;
	}

	private static boolean hasLos(class_3218 serverLevel, class_243 from, class_1309 to)
	{
		// Unlike the chain hops, the first target needs a ray to its bounding-box centre that hits
		// no block at all.
		return serverLevel.method_17742(new class_3959(from,
				to.method_5829().method_1005(),
				class_3959.class_3960.field_17558,
				class_3959.class_242.field_1348, to)).method_17783()
				== class_239.class_240.field_1333;
	}

	/** Apply the chain damage+shock and record chain points for the renderer. */
	private void fireChain(class_3218 serverLevel, class_1309 first, long now)
	{
		// The shock effect is applied only when shockedEffect returns non-null.
		class_6880<class_1291> shocked = RobotLegionRef.shockedEffect();
		Set<Integer> hitIds = new HashSet<>();
		List<class_243> pts = new ArrayList<>();

		class_1309 current = first;
		int hops = 0;
		// Stops after MAX_CHAIN hits, or sooner when no unhit mob is within CHAIN_RANGE of the
		// last hit.
		while (current != null && hops < MAX_CHAIN)
		{
			float dmg = DAMAGE * (float) Math.pow(FALLOFF, hops);
			// hops is still 0 for the first target, so it takes the full DAMAGE.
			current.method_5643(serverLevel.method_48963().method_48831(), dmg);
			if (shocked != null)
				current.method_6092(new class_1293(shocked, SHOCK_TICKS, 0));
			// Small upward jolt.
			current.method_18799(current.method_18798().method_1031(0, 0.12, 0));
			hitIds.add(current.method_5628());
			class_243 c = current.method_5829().method_1005();
			pts.add(c);
			serverLevel.method_14199(class_2398.field_29644, c.field_1352, c.field_1351, c.field_1350,
					8, 0.25, 0.4, 0.25, 0.05);

			// find next unhit mob within CHAIN_RANGE of this mob
			current = nextInChain(serverLevel, c, hitIds);
			hops++;
		}

		// Marshal chain points to the sync field.
		chain = new double[pts.size() * 3];
		for (int i = 0; i < pts.size(); i++)
		{
			chain[i * 3]     = pts.get(i).field_1352;
			chain[i * 3 + 1] = pts.get(i).field_1351;
			chain[i * 3 + 2] = pts.get(i).field_1350;
		}
		// zapTime and chain are set together, so the client sees the new points with the new
		// discharge time.
		zapTime = now;

		// Discharge sparks and sounds at the coil.
		class_243 c = electrode();
		serverLevel.method_14199(class_2398.field_29644, c.field_1352, c.field_1351, c.field_1350, 12, 0.2, 0.2, 0.2, 0.1);
		serverLevel.method_8396(null, field_11867, class_3417.field_14896.comp_349(),
				class_3419.field_15245, 0.8f, 1.7f);
		serverLevel.method_8396(null, field_11867, class_3417.field_15152.comp_349(),
				class_3419.field_15245, 0.35f, 2.0f);
	}

	private class_1309 nextInChain(class_3218 serverLevel, class_243 from, Set<Integer> hitIds)
	{
		class_238 box = new class_238(from, from).method_1014(CHAIN_RANGE);
		class_1309 best = null;
		double bestD = CHAIN_RANGE * CHAIN_RANGE;
		for (class_1309 l : serverLevel.method_8390(class_1309.class, box,
				x -> x instanceof class_1569 && x.method_5805()))
		{
			// Skips mobs already struck in this chain.
			if (hitIds.contains(l.method_5628())) continue;
			double d = l.method_5829().method_1005().method_1025(from);
			// Strictly closer than 5.5² = 30.25, so a mob at exactly CHAIN_RANGE is not chained.
			if (d >= bestD) continue;
			bestD = d;
			best = l;
		}
		return best;
	}

	private void sync()
	{
		method_5431();
		// Sends a block update with flag 3 from the server, so clients fetch the update tag built
		// by method_16887.
		if (field_11863 != null && !field_11863.field_9236)
			field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
	}

	// Persistence: cooldown, charge start, last zap time and chain points.
	@Override
	protected void method_11007(class_2487 tag, class_7225.class_7874 registries)
	{
		super.method_11007(tag, registries);
		tag.method_10569("cooldown", cooldown);
		tag.method_10544("chargeStart", chargeStartTick);
		tag.method_10544("zapTime", zapTime);
		class_2499 l = new class_2499();
		for (double v : chain) l.add(class_2489.method_23241(v));
		tag.method_10566("chain", l);
	}

	@Override
	protected void method_11014(class_2487 tag, class_7225.class_7874 registries)
	{
		super.method_11014(tag, registries);
		cooldown = tag.method_10550("cooldown");
		// A missing chargeStart key loads as idle (-1) rather than 0.
		chargeStartTick = tag.method_10545("chargeStart") ? tag.method_10537("chargeStart") : -1L;
		zapTime = tag.method_10537("zapTime");
		// 6 = double tag type
		class_2499 l = tag.method_10554("chain", 6);
		chain = new double[l.size()];
		for (int i = 0; i < l.size(); i++) chain[i] = l.method_10611(i);
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 registries)
	{
		class_2487 tag = super.method_16887(registries);
		// The update tag reuses the full save data, so clients receive the charge start, zap time
		// and chain points.
		method_11007(tag, registries);
		return tag;
	}

	@Override
	public class_2596<class_2602> method_38235()
	{
		return class_2622.method_38585(this);
	}
}
