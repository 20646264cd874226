// Stand-in for Minecraft 1.21.1 World (intermediary class_1937): blocks, block entities and entities of one world.
// A client world (class_638) is a second view over the same state, as in single player.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922, class_1924 {
    /** What the server and client views share. */
    protected static final class State {
        final Map<class_2338, class_2680> blocks = new HashMap<>();
        final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
        final Map<Integer, class_1297> entities = new LinkedHashMap<>();
        long time;
    }

    public final boolean field_9236;
    protected final State state;
    private final class_8109 damageSources = new class_8109();

    protected class_1937(boolean isClient, class_1937 sharedWith) {
        this.field_9236 = isClient;
        this.state = sharedWith == null ? new State() : sharedWith.state;
    }

    public boolean method_8608() { return field_9236; }

    public long method_8510() { return state.time; }

    public class_8109 method_48963() { return damageSources; }

    public class_5455 method_30349() { return class_5455.field_26733; }

    // ---- blocks ----

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return state.blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) { return state.blockEntities.get(pos); }

    /** Sets the state; when the block changes, the old block's onStateReplaced and the new one's block entity follow. */
    public boolean method_8652(class_2338 pos, class_2680 newState, int flags) {
        class_2680 old = method_8320(pos);
        if (old == newState) return false;
        if (newState.method_26215()) state.blocks.remove(pos);
        else state.blocks.put(pos, newState);
        // The flags are ignored. Unlike the game, there is no height limit, no client or neighbor
        // update, and the new block's onBlockAdded is never called, which the game runs on the
        // server.
        if (old.method_26204() != newState.method_26204()) {
            old.method_26204().method_9536(old, this, pos, newState, false);
            if (newState.method_26204() instanceof class_2343 provider) {
                class_2586 be = provider.method_10123(pos, newState);
                if (be != null) method_8438(be);
            }
        } else {
            class_2586 be = state.blockEntities.get(pos);
            if (be != null) be.method_31664(newState);
        }
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        // This always leaves air and ignores the move flag. The game sets the block of the fluid
        // at the position instead, so water stays where a waterlogged block is removed.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** Every position that holds a block other than air. */
    public List<class_2338> blockPositions() { return List.copyOf(state.blocks.keySet()); }

    public List<class_2586> blockEntities() { return List.copyOf(state.blockEntities.values()); }

    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        state.blockEntities.put(blockEntity.method_11016(), blockEntity);
    }

    public void method_8544(class_2338 pos) {
        class_2586 be = state.blockEntities.remove(pos);
        if (be != null) be.method_11012();
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    /**
     * This does nothing here, while the game sends a neighbor update to each of the six adjacent
     * blocks.
     */
    public void method_8455(class_2338 pos, class_2248 block) {
    }

    /** Walks the blocks along the segment and stops at the first collision shape it enters. */
    @Override
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.method_17750();
        class_243 to = context.method_17747();
        class_243 delta = to.method_1020(from);
        double length = delta.method_1033();
        // Eight samples per block of length can step past a block that the segment only clips at
        // an edge, which the game's cell-by-cell walk visits.
        int steps = Math.max(1, (int) Math.ceil(length * 8));
        class_2338 last = null;
        for (int i = 0; i <= steps; i++) {
            class_243 p = from.method_35590(to, (double) i / steps);
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (pos.equals(last)) continue;
            last = pos;
            class_2680 s = method_8320(pos);
            if (s.method_26215()) continue;
            // The collision shape is always used, whatever shape type or fluid handling the
            // context asks for, unlike the game.
            class_265 shape = s.method_26220(this, pos);
            class_3965 best = null;
            double bestDist = Double.MAX_VALUE;
            for (class_238 box : shape.method_1090()) {
                class_238 world = box.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260());
                var hit = world.method_1006(from) ? Optional.of(from) : world.method_992(from, to); // a ray starting inside a block hits it there
                if (hit.isPresent() && hit.get().method_1025(from) < bestDist) {
                    bestDist = hit.get().method_1025(from);
                    best = new class_3965(hit.get(), sideOf(world, hit.get()), pos, false);
                }
            }
            if (best != null) return best;
        }
        // The game's miss faces back along the ray toward its start, while this stub always
        // reports up.
        return class_3965.method_17778(to, class_2350.field_11036, class_2338.method_49637(to.field_1352, to.field_1351, to.field_1350));
    }

    private static class_2350 sideOf(class_238 box, class_243 p) {
        double eps = 1.0E-6;
        if (Math.abs(p.field_1351 - box.field_1325) < eps) return class_2350.field_11036;
        if (Math.abs(p.field_1351 - box.field_1322) < eps) return class_2350.field_11033;
        if (Math.abs(p.field_1352 - box.field_1323) < eps) return class_2350.field_11039;
        if (Math.abs(p.field_1352 - box.field_1320) < eps) return class_2350.field_11034;
        if (Math.abs(p.field_1350 - box.field_1321) < eps) return class_2350.field_11043;
        return class_2350.field_11035;
    }

    // ---- entities ----

    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481()) return false;
        state.entities.put(entity.method_5628(), entity);
        return true;
    }

    void removeEntity(class_1297 entity) { state.entities.remove(entity.method_5628()); }

    public class_1297 method_8469(int id) { return state.entities.get(id); }

    public List<class_1297> entities() { return List.copyOf(state.entities.values()); }

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : state.entities.values()) {
            if (e != except && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(e)) found.add(e);
        }
        return found;
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : state.entities.values()) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public List<? extends class_1657> method_18456() {
        return state.entities.values().stream().filter(e -> e instanceof class_1657).map(e -> (class_1657) e).toList();
    }

    @Override
    public class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    // ---- sounds and particles: accepted, not played ----

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }
}
