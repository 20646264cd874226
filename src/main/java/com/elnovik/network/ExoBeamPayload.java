/*
 * Server-to-client message pairing an entity id with an end tick; GunNetworking registers it for
 * the server-to-client direction.
 */
package com.elnovik.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S2C — Exo Suit beam locked onto an entity until {@code endTick}.
 */
public record ExoBeamPayload(int entityId, long endTick) implements class_8710 {

    public static final class_8710.class_9154<ExoBeamPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("gun_legion", "exo_beam"));

    /**
     * entityId is encoded with class_9135.field_48550 and endTick with class_9135.field_48551, the
     * same pair ModDataComponents uses for Integer and Long. The decoder hands the values back to
     * the record constructor in that order.
     */
    public static final class_9139<class_2540, ExoBeamPayload> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_48550, ExoBeamPayload::entityId,
                    class_9135.field_48551, ExoBeamPayload::endTick,
                    ExoBeamPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
