/*
 * Empty client-to-server signal asking for the Exo Suit ability; GunNetworking answers it by
 * calling ExoBeam.activate for the sending player.
 */
package com.elnovik.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** C2S — Exo Suit ability requested. Server decides whether to fire. */
public record ExoAbilityPayload() implements class_8710 {

    public static final class_8710.class_9154<ExoAbilityPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("gun_legion", "exo_ability"));

    /**
     * With no fields, the codec is built from one shared instance instead of reading values from
     * the buffer.
     */
    public static final class_9139<class_2540, ExoAbilityPayload> STREAM_CODEC =
            class_9139.method_56431(new ExoAbilityPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
