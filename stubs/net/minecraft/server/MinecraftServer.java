// Stand-in for Minecraft 1.21.1 MinecraftServer: the integrated server with one world.
package net.minecraft.server;

import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 world = new class_3218(this);
    private final class_3324 playerManager = new class_3324();
    private int ticks;

    public class_3218 method_30002() { return world; }

    public class_3324 method_3760() { return playerManager; }

    public int method_3780() { return ticks; }

    /** Puts a player into the world and the player list. */
    public void join(class_3222 player) {
        playerManager.method_14571().add(player);
        world.method_8649(player);
    }

    public void method_3748(BooleanSupplier shouldKeepTicking) {
        ticks++;
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        world.method_18765();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Tasks sent from the server thread run at once, as on the real server thread. */
    public void execute(Runnable task) {
        task.run();
    }
}
