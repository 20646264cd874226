// Stand-in for Minecraft 1.21.1 Entity (intermediary class_1297): position, rotation, velocity, box, data, life.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_1275 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    protected final class_2945 field_6011;
    public int field_6012;
    public float field_6017;
    public boolean field_5985;
    /** Hurt cooldown ticks; the stand-in's damage has no cooldown, so nothing reads it. */
    public int field_6008;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    public float field_5982;
    public float field_6004;

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean sneaking;
    private class_5529 removalReason;
    private int fireTicks;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.method_56911();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    public class_1299<?> method_5864() { return type; }

    public int method_5628() { return id; }

    public void method_5838(int id) { this.id = id; }

    public UUID method_5667() { return uuid; }

    public void method_5826(UUID uuid) { this.uuid = uuid; }

    public class_1937 method_37908() { return world; }

    public MinecraftServer method_5682() { return world instanceof class_3218 sw ? sw.method_8503() : null; }

    // ---- position and rotation ----

    public class_243 method_19538() { return pos; }

    public double method_23317() { return pos.field_1352; }

    public double method_23318() { return pos.field_1351; }

    public double method_23321() { return pos.field_1350; }

    public class_2338 method_24515() { return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350); }

    public void method_5814(double x, double y, double z) { this.pos = new class_243(x, y, z); }

    public void method_33574(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        method_36456(yaw);
        method_36457(pitch);
        field_5982 = yaw;
        field_6004 = pitch;
    }

    public float method_36454() { return yaw; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    public float method_36455() { return pitch; }

    public void method_36457(float pitch) { this.pitch = Math.max(-90f, Math.min(90f, pitch)); }

    public void method_5847(float headYaw) {
    }

    public void method_5636(float bodyYaw) {
    }

    public float method_17681() { return type.method_17685(); }

    public float method_17682() { return type.method_17686(); }

    /**
     * Always 0.85 of the height here; the real entity reads its type's eye height, which some
     * types, such as players, set apart from that default.
     */
    public float method_5751() { return method_17682() * 0.85f; }

    public double method_23320() { return pos.field_1351 + method_5751(); }

    public class_243 method_33571() { return new class_243(pos.field_1352, method_23320(), pos.field_1350); }

    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
                pos.field_1352 + half, pos.field_1351 + method_17682(), pos.field_1350 + half);
    }

    public class_243 method_5720() { return method_5631(method_36455(), method_36454()); }

    /**
     * Ignores tickDelta; the real one blends the last and current pitch and yaw.
     */
    public class_243 method_5828(float tickDelta) { return method_5720(); }

    protected final class_243 method_5631(float pitch, float yaw) { return class_243.method_1030(pitch, yaw); }

    public class_243 method_30950(float tickDelta) {
        return new class_243(field_6014, field_6036, field_5969).method_35590(pos, tickDelta);
    }

    public class_243 method_5836(float tickDelta) { return method_30950(tickDelta).method_1031(0, method_5751(), 0); }

    public double method_5649(double x, double y, double z) { return pos.method_1028(x, y, z); }

    public double method_5707(class_243 p) { return pos.method_1025(p); }

    public double method_5858(class_1297 other) { return pos.method_1025(other.pos); }

    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }

    public boolean method_5715() { return sneaking; }

    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    // ---- life ----

    /** Base tick: remembers the last position and ages the entity. */
    public void method_5773() {
        // In the game the world, not tick, records the last position and counts age before each
        // tick; here tick does both itself. Burning also skips the real checks for fire immunity
        // and lava, so damage of 1 lands whenever the remaining fire ticks are a multiple of 20.
        field_6014 = pos.field_1352;
        field_6036 = pos.field_1351;
        field_5969 = pos.field_1350;
        field_5982 = yaw;
        field_6004 = pitch;
        field_6012++;
        if (fireTicks > 0 && !world.field_9236) {
            if (fireTicks % 20 == 0) method_5643(world.method_48963().method_48813(), 1.0f);
            fireTicks--;
        }
    }

    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, (int) (seconds * 20)); }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    public boolean method_5805() { return !method_31481(); }

    public boolean method_31481() { return removalReason != null; }

    public void method_5650(class_5529 reason) {
        if (removalReason == null) removalReason = reason;
        world.removeEntity(this);
    }

    public void method_31472() { method_5650(class_5529.field_26999); }

    public boolean method_7325() { return false; }

    public boolean method_5767() { return false; }

    public boolean method_5810() { return false; }

    public boolean method_5732() { return true; }

    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || world.field_9236) return null;
        class_1542 item = new class_1542(world, pos.field_1352, pos.field_1351, pos.field_1350, stack.method_7972());
        world.method_8649(item);
        return item;
    }

    @Override
    public class_2561 method_5477() { return type.method_5897(); }

    /**
     * The real display name adds team decoration and a hover event, and the real name prefers a
     * custom name over the type's name.
     */
    public class_2561 method_5476() { return method_5477(); }

    // ---- saving ----

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + pos;
    }

    /**
     * Keeps only the destroy flag; the real reasons also say whether the entity is saved, which
     * only unloading to its chunk does.
     */
    public enum class_5529 {
        field_26998(true), field_26999(true), field_27000(false), field_27001(false), field_27002(false);

        private final boolean destroy;

        class_5529(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean method_31486() { return destroy; }
    }
}
