/*
 * Defines a field-less network payload under the id gun_legion:reload_gun, so its arrival alone is
 * the message.
 */
package com.elnovik.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record ReloadGunPayload() implements class_8710 {

    public static final class_8710.class_9154<ReloadGunPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("gun_legion", "reload_gun"));

    /**
     * Built from one shared instance, since an empty record has no fields to write or read.
     */
    public static final class_9139<class_2540, ReloadGunPayload> STREAM_CODEC =
            class_9139.method_56431(new ReloadGunPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Returns the shared TYPE constant, so each instance reports the same id.
        return TYPE;
    }
}
