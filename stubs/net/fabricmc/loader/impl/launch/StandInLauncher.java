// Stand-in for the host (Fabric Loader starting Minecraft): loads the mods' entrypoints from fabric.mod.json,
// creates the integrated server with one world and one player at the origin, and runs ticks.
package net.fabricmc.loader.impl.launch;

import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class StandInLauncher {
    private static StandInLauncher instance;

    public final MinecraftServer server;
    public final class_3218 world;
    public final class_3222 player;
    public final class_310 client;

    private StandInLauncher() {
        for (ModInitializer main : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) main.onInitialize();
        server = new MinecraftServer();
        world = server.method_30002();
        player = new class_3222(server, world);
        player.method_5808(0.5, 0, 0.5, 0, 0);
        server.join(player);
        ClientPlayNetworking.connect(player.method_5667());
        client = new class_310();
        client.join(world, player);
        for (ClientModInitializer c : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            c.onInitializeClient();
        }
        client.method_1561().reload();
    }

    /** Starts the game once per JVM (the registries are static) and hands back the running one. */
    public static synchronized StandInLauncher boot() {
        if (instance == null) instance = new StandInLauncher();
        return instance;
    }

    /** One tick of the server, then of the client, then one frame. */
    public void tick() {
        server.method_3748(() -> true);
        client.method_1574();
        client.method_1523(true);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** What the mods put in each registry, by registry name. */
    public static Map<String, Long> registered(String namespace) {
        Map<String, Long> counts = new TreeMap<>();
        count(counts, "items", class_7923.field_41178, namespace);
        count(counts, "blocks", class_7923.field_41175, namespace);
        count(counts, "entity types", class_7923.field_41177, namespace);
        count(counts, "block entity types", class_7923.field_41181, namespace);
        count(counts, "menu types", class_7923.field_41187, namespace);
        count(counts, "particle types", class_7923.field_41180, namespace);
        count(counts, "sound events", class_7923.field_41172, namespace);
        count(counts, "data components", class_7923.field_49658, namespace);
        count(counts, "armor materials", class_7923.field_48976, namespace);
        count(counts, "item groups", class_7923.field_44687, namespace);
        counts.put("payload types", PayloadTypeRegistry.playC2S().ids().stream().filter(id -> id.method_12836().equals(namespace)).count()
                + PayloadTypeRegistry.playS2C().ids().stream().filter(id -> id.method_12836().equals(namespace)).count());
        counts.put("server receivers", ServerPlayNetworking.receivers().stream().filter(id -> id.method_12836().equals(namespace)).count());
        return counts;
    }

    private static void count(Map<String, Long> counts, String name, class_2378<?> registry, String namespace) {
        counts.put(name, registry.method_10235().stream().filter((class_2960 id) -> id.method_12836().equals(namespace)).count());
    }

    /** Starts the mod, runs ten seconds of ticks and frames, and says what was registered and that they ran. */
    public static void main(String[] args) {
        StandInLauncher game = boot();
        registered("gun_legion").forEach((name, n) -> System.out.println("registered " + n + " " + name));
        System.out.println("server tick listeners: " + ServerTickEvents.END_SERVER_TICK.size());
        game.tick(200);
        System.out.println("ran " + game.server.method_3780() + " ticks with a client tick and a frame each; world time "
                + game.world.method_8510() + "; last frame drew " + game.client.lastFrame());
    }
}
