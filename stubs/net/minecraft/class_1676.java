// Stand-in for Minecraft 1.21.1 ProjectileEntity (intermediary class_1676): owner, launch and hit dispatch.
package net.minecraft;

import java.util.Random;
import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    private static final Random RANDOM = new Random();

    private UUID ownerUuid;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 entity) {
        this.owner = entity;
        this.ownerUuid = entity == null ? null : entity.method_5667();
    }

    public class_1297 method_24921() {
        if (owner != null && !owner.method_31481()) return owner;
        if (ownerUuid != null) {
            // Only players are looked up here, whereas the game's server finds an owner of any
            // entity type by its UUID.
            owner = method_37908().method_18470(ownerUuid);
            return owner;
        }
        return null;
    }

    /** Launches along the direction at the speed, scattered by the divergence as the game does (gaussian × 0.0075). */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_243 dir = new class_243(x, y, z).method_1029().method_1031(
                RANDOM.nextGaussian() * 0.0075 * divergence,
                RANDOM.nextGaussian() * 0.0075 * divergence,
                RANDOM.nextGaussian() * 0.0075 * divergence).method_1021(speed);
        method_18799(dir);
        double horizontal = dir.method_37267();
        method_36456((float) Math.toDegrees(Math.atan2(dir.field_1352, dir.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(dir.field_1351, horizontal)));
    }

    /**
     * Unlike the game, the owner can never be hit. The game allows this once the projectile has
     * left the owner's box, and it does not check whether the target is alive or a spectator, only
     * whether it can be hit by projectiles.
     */
    protected boolean method_26958(class_1297 entity) {
        if (!entity.method_5805() || entity.method_7325()) return false;
        class_1297 o = method_24921();
        return o == null || entity != o;
    }

    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 entityHit) method_7454(entityHit);
        else if (hit instanceof class_3965 blockHit && hit.method_17783() != class_239.class_240.field_1333) method_24920(blockHit);
    }

    protected void method_7454(class_3966 hit) {
    }

    protected void method_24920(class_3965 hit) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Only the owner is saved, whereas the game also writes the LeftOwner and HasBeenShot
        // flags.
        if (ownerUuid != null) nbt.method_25927("Owner", ownerUuid);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_25928("Owner")) {
            ownerUuid = nbt.method_25926("Owner");
            owner = null;
        }
    }
}
