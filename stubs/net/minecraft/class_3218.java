// Stand-in for Minecraft 1.21.1 ServerWorld (intermediary class_3218): the one world the integrated server ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false, null);
        this.server = server;
    }

    public MinecraftServer method_8503() { return server; }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : state.entities.values()) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    /** Particles are drawn by clients only; the stand-in accepts them and answers how many players were told. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        return method_18456().size();
    }

    /** One world tick: time, then every entity, then every block entity's ticker from its block. */
    public void method_18765() {
        state.time++;
        for (class_1297 e : entities()) {
            if (!e.method_31481()) e.method_5773();
        }
        for (class_2586 be : new ArrayList<>(state.blockEntities.values())) {
            if (be.method_11015() || state.blockEntities.get(be.method_11016()) != be) continue;
            class_2680 s = method_8320(be.method_11016());
            if (s.method_26204() instanceof class_2343 provider) {
                tick(provider.method_31645(this, s, be.method_11017()), s, be);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tick(class_5558<T> ticker, class_2680 s, class_2586 be) {
        if (ticker != null) ticker.tick(this, be.method_11016(), s, (T) be);
    }
}
