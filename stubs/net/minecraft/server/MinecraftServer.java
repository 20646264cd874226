// Stand-in for Minecraft 1.21.1 MinecraftServer: only what Gun Legion calls.
package net.minecraft.server;

public class MinecraftServer {
    /** Tasks sent from the server thread run at once, as on the real server thread. */
    public void execute(Runnable task) {
        task.run();
    }
}
