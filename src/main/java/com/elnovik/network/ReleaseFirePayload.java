/*
 * Client-to-server message sent when the fire button is let go, carrying the aiming flag.
 * GunNetworking.handleRelease acts on it only when the held item is a charge gun, and then passes
 * the flag to releaseFire.
 */
package com.elnovik.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** C2S — fire button released while holding a charge-capable gun. */
public record ReleaseFirePayload(boolean aiming) implements class_8710 {

    public static final class_8710.class_9154<ReleaseFirePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("gun_legion", "release_fire"));

    /**
     * Same single-boolean codec as FireGunPayload; only the TYPE id distinguishes a release from a
     * press.
     */
    public static final class_9139<class_2540, ReleaseFirePayload> STREAM_CODEC =
            class_9139.method_56434(
                    class_9135.field_48547, ReleaseFirePayload::aiming,
                    ReleaseFirePayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
