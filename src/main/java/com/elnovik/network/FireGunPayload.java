/*
 * Client-to-server fire request carrying only whether the player is aiming.
 * GunNetworking.handleFire reads the held stack itself, so the packet never names a gun.
 */
package com.elnovik.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** C2S — firing input while holding a gun. Server revalidates the held item. */
public record FireGunPayload(boolean aiming) implements class_8710 {

    public static final class_8710.class_9154<FireGunPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("gun_legion", "fire_gun"));

    /**
     * Single boolean field using class_9135.field_48547. ReleaseFirePayload has the same codec
     * shape, so only TYPE tells the two apart.
     */
    public static final class_9139<class_2540, FireGunPayload> STREAM_CODEC =
            class_9139.method_56434(
                    class_9135.field_48547, FireGunPayload::aiming,
                    FireGunPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
