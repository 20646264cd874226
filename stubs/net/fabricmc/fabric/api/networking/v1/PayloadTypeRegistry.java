// Stand-in for Fabric API's PayloadTypeRegistry: payload codecs by id, one registry per direction.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Only the play-phase registries exist here, and register returns nothing. Fabric API also has
 * configuration-phase registries, and its register returns the registered type and codec.
 */
public final class PayloadTypeRegistry<B extends class_2540> {
    private static final PayloadTypeRegistry<class_2540> C2S = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<class_2540> S2C = new PayloadTypeRegistry<>();

    private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

    private PayloadTypeRegistry() {}

    public static PayloadTypeRegistry<class_2540> playC2S() { return C2S; }

    public static PayloadTypeRegistry<class_2540> playS2C() { return S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id.comp_2242(), codec) != null) {
            throw new IllegalArgumentException("Payload type " + id.comp_2242() + " is already registered");
        }
    }

    public java.util.Set<class_2960> ids() { return codecs.keySet(); }

    /** Writes the payload with its codec and reads it back, as it crosses the connection. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T transport(T payload, B buf) {
        class_9139<? super B, T> codec = (class_9139<? super B, T>) codecs.get(payload.method_56479().comp_2242());
        if (codec == null) throw new IllegalStateException("Payload type " + payload.method_56479().comp_2242() + " is not registered");
        codec.encode(buf, payload);
        return codec.decode(buf);
    }

    public static <T extends class_8710> T transport(PayloadTypeRegistry<class_2540> direction, T payload) {
        return direction.transport(payload, new class_2540(Unpooled.buffer()));
    }
}
