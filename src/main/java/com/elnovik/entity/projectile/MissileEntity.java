/*
 * Only the server steers the missile and checks its hits. Each tick the server checks its
 * lifetime, looks the target up by id, bursts when close, steers after the loft ticks, and
 * raycasts for blocks and then entities along this tick's step. The client just advances the
 * position by velocity. config must set the stats and target before spawning. blast is static, so
 * other projectiles reuse it.
 */
package com.elnovik.entity.projectile;

import com.elnovik.registry.ModEntities;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Homing missile from the missile turret: lofted at launch, then it steers each tick
 * toward the entity it was given and bursts on impact or when it comes close to it.
 */
public class MissileEntity extends class_1676 {
    /**
     * After 120 ticks the missile bursts where it is.
     */
    private static final int LIFETIME = 120;
    /** Ticks of lofted flight before the seeker steers. */
    private static final int LOFT_TICKS = 6;
    private static final double CRUISE_SPEED = 1.2;
    /** Share of the wanted heading taken each tick. */
    private static final double TURN = 0.3;
    /**
     * Bursts within 1.2 blocks of the centre of the target's bounding box.
     */
    private static final double PROXIMITY = 1.2;

    private float damage = 8.0f;
    private float blastRadius = 3.2f;
    /**
     * -1 until config sets a target id. If no live entity has the id, the missile keeps its launch
     * velocity.
     */
    private int targetId = -1;

    public MissileEntity(class_1299<? extends MissileEntity> type, class_1937 level) {
        super(type, level);
    }

    public MissileEntity(class_1937 level) {
        this(ModEntities.MISSILE, level);
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public MissileEntity config(float damage, float blastRadius, int targetEntityId) {
        this.damage = damage;
        this.blastRadius = blastRadius;
        this.targetId = targetEntityId;
        return this;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 level = method_37908();
        class_243 pos = method_19538();
        // Lifetime, steering and collision run only on the server.
        if (!level.field_9236) {
            if (field_6012 > LIFETIME) { burst(pos); return; }
            class_1297 target = level.method_8469(targetId);
            // A missing or dead target means no steering; the missile coasts on its current
            // velocity.
            if (target != null && target.method_5805()) {
                class_243 aim = target.method_5829().method_1005();
                if (aim.method_1022(pos) < PROXIMITY) { burst(pos); return; }
                // During the first 6 ticks the launch velocity is left alone, so the loft carries
                // the missile clear before it turns.
                if (field_6012 > LOFT_TICKS) {
                    class_243 want = aim.method_1020(pos).method_1029().method_1021(CRUISE_SPEED);
                    // Blends 30% toward the desired heading each tick. From (0, 1, 0) toward (1.2,
                    // 0, 0) that gives (0.36, 0.7, 0); repeated ticks close in on 1.2 blocks per
                    // tick straight at the target.
                    method_18799(method_18798().method_35590(want, TURN));
                }
            }
            class_243 to = pos.method_1019(method_18798());
            // Raycasts against collision shapes and ignores fluids, so water does not stop the
            // missile.
            class_3965 block = level.method_17742(new class_3959(pos, to,
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
            // The path is cut at the block hit, so entities behind a wall are not struck.
            class_243 end = block.method_17783() != class_239.class_240.field_1333 ? block.method_17784() : to;
            // Only living entities the projectile may hit are counted; the search box is the path
            // grown by one block.
            class_3966 entityHit = class_1675.method_18077(level, this, pos, end, new class_238(pos, end).method_1014(1.0),
                    e -> e instanceof class_1309 && method_26958(e));
            // An entity hit wins over the block, since the path already ends at the block.
            if (entityHit != null) { burst(entityHit.method_17784()); return; }
            if (block.method_17783() != class_239.class_240.field_1333) { burst(end); return; }
            if (level instanceof class_3218 sl) {
                // Sends a single trail particle from the server at the missile's position each
                // tick it flies on.
                sl.method_14199(class_2398.field_11251, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0, 0, 0, 0);
            }
        }
        // Both sides move by velocity here, so the client keeps pace between server updates.
        class_243 next = pos.method_1019(method_18798());
        method_5814(next.field_1352, next.field_1351, next.field_1350);
    }

    /** The blast is the owner's when the missile has one. */
    private void burst(class_243 at) {
        class_1937 level = method_37908();
        blast(level, this, at, blastRadius, damage, level.method_48963().method_48819(null, method_24921()));
        // Removes the missile once it has burst.
        method_31472();
    }

    /**
     * Damages the living entities within the radius of a blast, full at the centre down to 40 %
     * at the edge, as the proximity mine does, and shows the burst.
     */
    static void blast(class_1937 level, class_1297 exploding, class_243 at, float radius, float damage, class_1282 source) {
        class_238 box = new class_238(at, at).method_1014(radius);
        // Every living entity in range takes damage; the predicate checks nothing but being alive.
        for (class_1309 e : level.method_8390(class_1309.class, box, e -> e.method_5805())) {
            double d = e.method_5829().method_1005().method_1022(at);
            // The box is a cube, so this cuts it down to a sphere measured to each entity's box
            // centre.
            if (d > radius) continue;
            float fall = (float) (1.0 - d / radius);
            // With radius 3.2 and damage 8: at d = 0 the damage is 8; at d = 1.6, fall is 0.5, so
            // 8 × 0.7 = 5.6; at the edge it is 3.2.
            e.method_5643(source, damage * (0.4f + 0.6f * fall));
        }
        if (level instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11221, at.field_1352, at.field_1351, at.field_1350, 1, 0, 0, 0, 0);
        }
        // Passing a null player plays the sound for everyone nearby.
        level.method_8396(null, class_2338.method_49637(at.field_1352, at.field_1351, at.field_1350),
                class_3417.field_15152.comp_349(), class_3419.field_15245, 1.0f, 1.1f);
    }
}
