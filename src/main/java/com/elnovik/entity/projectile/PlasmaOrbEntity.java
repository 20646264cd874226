/*
 * A slow projectile that the server moves, expires and collides. Each tick it raycasts for blocks,
 * searches for entities near the path, and routes hits through the base collision dispatch into
 * burst. Size is synced data, so the client renderer sees it. Damage lives only on the server and
 * is 0 until configure runs, so configure is expected before spawning.
 */
package com.elnovik.entity.projectile;

import com.elnovik.registry.ModEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Charged plasma orb from the plasma cannon. Slow; its size (synced to the client for the
 * renderer) and damage grow with the charge. What it strikes takes the full damage, what
 * stands within its size of the burst takes half.
 */
public class PlasmaOrbEntity extends class_1676 {
    /**
     * A tracked float: setting it on the server reaches clients.
     */
    private static final class_2940<Float> SIZE = class_2945.method_12791(PlasmaOrbEntity.class, class_2943.field_13320);
    /**
     * After 80 ticks the orb vanishes without bursting.
     */
    private static final int LIFETIME = 80;

    private float damage = 0f;

    public PlasmaOrbEntity(class_1299<? extends PlasmaOrbEntity> type, class_1937 level) {
        super(type, level);
    }

    public PlasmaOrbEntity(class_1937 level, class_1309 owner) {
        this(ModEntities.PLASMA_ORB, level);
        // The owner becomes the attacker in damage sources.
        method_7432(owner);
    }

    public void configure(float size, float damage) {
        field_6011.method_12778(SIZE, size);
        this.damage = damage;
    }

    public float getSize() { return field_6011.method_12789(SIZE); }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // 1.0 is the size used when configure is never called.
        builder.method_56912(SIZE, 1.0f);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 level = method_37908();
        class_243 pos = method_19538();
        class_243 to = pos.method_1019(method_18798());
        // Only the server expires the orb or checks its hits; the client just moves it.
        if (!level.field_9236) {
            if (field_6012 > LIFETIME) { method_31472(); return; }
            class_3965 block = level.method_17742(new class_3959(pos, to,
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
            // The path is cut at the block hit, so entities behind it are not struck.
            class_243 end = block.method_17783() != class_239.class_240.field_1333 ? block.method_17784() : to;
            // The candidate box grows with size: 1 + size blocks around the path, 3 blocks for a
            // size-2 orb.
            class_3966 entityHit = class_1675.method_18077(level, this, pos, end, new class_238(pos, end).method_1014(1.0 + getSize()),
                    e -> e instanceof class_1309 && method_26958(e));
            // The base collision dispatch sends entity hits to the entity handler and block hits
            // to the block handler, and both end in burst.
            if (entityHit != null) { method_7488(entityHit); return; }
            if (block.method_17783() != class_239.class_240.field_1333) { method_7488(block); return; }
        }
        // Both sides move by velocity.
        method_5814(to.field_1352, to.field_1351, to.field_1350);
    }

    @Override
    protected void method_7454(class_3966 result) { burst(result.method_17784(), result.method_17782()); }

    @Override
    protected void method_24920(class_3965 result) { burst(result.method_17784(), null); }

    private void burst(class_243 at, class_1297 struck) {
        class_1937 level = method_37908();
        // The struck entity takes full damage from a source built from this orb and its owner.
        if (struck != null) struck.method_5643(level.method_48963().method_48815(this, method_24921()), damage);
        float size = getSize();
        // Splash reaches entities whose box centre is within size of the burst point, except the
        // one already struck, so nothing is hit twice.
        for (class_1309 e : level.method_8390(class_1309.class, new class_238(at, at).method_1014(size),
                e -> e != struck && method_26958(e) && e.method_5829().method_1005().method_1022(at) <= size)) {
            // Splash takes half: with damage 20, the struck entity takes 20 and those around it
            // take 10.
            e.method_5643(level.method_48963().method_48815(this, method_24921()), damage * 0.5f);
        }
        if (level instanceof class_3218 sl) {
            // The particle count is 10 × size, truncated, spread over 0.3 × size: 15 particles
            // over 0.45 for a size-1.5 orb.
            sl.method_14199(class_2398.field_29644, at.field_1352, at.field_1351, at.field_1350, (int) (10 * size), size * 0.3, size * 0.3, size * 0.3, 0.05);
        }
        // Removed after one burst.
        method_31472();
    }
}
