// Stand-in for Fabric API's ClientPlayNetworking: receivers of server payloads.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final List<class_8710> RECEIVED = new ArrayList<>();
    private static final List<class_8710> SENT = new ArrayList<>();
    private static UUID connectedPlayer;

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static boolean hasReceiver(class_2960 id) { return RECEIVERS.containsKey(id); }

    /** Sends to the integrated server as this client's player. */
    public static void send(class_8710 payload) {
        SENT.add(payload);
        class_3222 player = class_310.method_1551().field_1724.serverPlayer();
        ServerPlayNetworking.receive(player, player.method_5682(), payload);
    }

    /** The server player this client plays as: payloads sent to that player arrive here. */
    public static void connect(UUID player) { connectedPlayer = player; }

    public static UUID connectedPlayer() { return connectedPlayer; }

    /** Every payload this client sent, in order, as the connection saw them. */
    public static List<class_8710> sent() { return SENT; }

    /** Every payload that arrived from the server, in order, as the connection saw them. */
    public static List<class_8710> received() { return RECEIVED; }

    /** A decoded payload from the server reaches this client's receiver, if any. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void deliver(T payload) {
        RECEIVED.add(payload);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479().comp_2242());
        if (handler != null) handler.receive(payload, new Context(class_310.method_1551()));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
