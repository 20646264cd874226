package com.elnovik.entity.projectile;

import com.elnovik.registry.ModEntities;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * A round fired from a gun, turret or walker. It flies straight by its velocity, hits
 * the first block or living entity on its path each tick (never its owner), and passes
 * through up to {@code pierce} entities before it stops.
 */
public class RifleBulletEntity extends class_1676 {
    /** Ticks a round lives when the shooter sets no lifetime. */
    private static final int DEFAULT_LIFETIME = 60;

    private float damage = 4.0f;
    private int pierce = 0;
    private float explosionRadius = 0f;
    private int igniteSeconds = 0;
    private int lifetime = DEFAULT_LIFETIME;
    /** Entities this round already went through. */
    private final Set<Integer> hit = new HashSet<>();

    public RifleBulletEntity(class_1299<? extends RifleBulletEntity> type, class_1937 level) {
        super(type, level);
    }

    public RifleBulletEntity(class_1937 level, class_1309 owner) {
        this(ModEntities.RIFLE_BULLET, level);
        method_7432(owner);
    }

    public RifleBulletEntity setDamage(float damage) { this.damage = damage; return this; }
    public RifleBulletEntity setPierce(int pierce) { this.pierce = pierce; return this; }
    public RifleBulletEntity setExplosion(float radius) { this.explosionRadius = radius; return this; }
    public RifleBulletEntity setIgnite(int seconds) { this.igniteSeconds = seconds; return this; }
    /** 0 keeps the round's own default. */
    public RifleBulletEntity setLifetime(int ticks) { this.lifetime = ticks > 0 ? ticks : DEFAULT_LIFETIME; return this; }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 from = method_19538();
        class_243 to = from.method_1019(method_18798());
        if (!method_37908().field_9236) {
            if (field_6012 > lifetime) { method_31472(); return; }
            class_3965 block = method_37908().method_17742(new class_3959(from, to,
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
            class_243 end = block.method_17783() != class_239.class_240.field_1333 ? block.method_17784() : to;
            // living entities in front of the block, nearest first, until the round stops
            class_238 sweep = new class_238(from, end).method_1014(1.0);
            while (!method_31481()) {
                class_3966 entityHit = class_1675.method_18077(method_37908(), this, from, end, sweep, this::method_26958);
                if (entityHit == null) break;
                method_7488(entityHit);
            }
            if (method_31481()) return;
            if (block.method_17783() != class_239.class_240.field_1333) { method_7488(block); return; }
        }
        method_5814(to.field_1352, to.field_1351, to.field_1350);
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        return entity instanceof class_1309 && !hit.contains(entity.method_5628()) && super.method_26958(entity);
    }

    @Override
    protected void method_7454(class_3966 result) {
        class_1297 target = result.method_17782();
        hit.add(target.method_5628());
        if (igniteSeconds > 0) target.method_5639(igniteSeconds);
        target.field_6008 = 0; // every round counts: pellets and bursts are not lost to the hurt cooldown
        target.method_5643(method_37908().method_48963().method_48811(this, method_24921()), damage);
        if (explosionRadius > 0) {
            explode(result.method_17784());
        } else if (hit.size() > pierce) {
            method_31472();
        }
    }

    @Override
    protected void method_24920(class_3965 result) {
        if (explosionRadius > 0) explode(result.method_17784());
        else method_31472();
    }

    private void explode(class_243 at) {
        MissileEntity.blast(method_37908(), this, at, explosionRadius, damage,
                method_37908().method_48963().method_48819(this, method_24921()));
        method_31472();
    }
}
