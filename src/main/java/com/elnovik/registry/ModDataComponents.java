/*
 * Declares four item data component types under gun_legion, each holding one number. Each pairs
 * Codec.INT or Codec.LONG for saved data with a class_9135 codec for the network. All four go
 * through one helper during class initialization, which the empty init() triggers.
 */
package com.elnovik.registry;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public final class ModDataComponents {

    private ModDataComponents() {}

    /**
     * The Integer component pairs Codec.INT with class_9135.field_48550. The three Long components
     * below pair Codec.LONG with class_9135.field_48551, the same pair ExoBeamPayload uses for its
     * int and long.
     */
    public static final class_9331<Integer> LOADED_AMMO = register("loaded_ammo",
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57882(class_9135.field_48550)
                    .method_57880());

    public static final class_9331<Long> RELOAD_END_TICK = register("reload_end_tick",
            class_9331.<Long>method_57873()
                    .method_57881(Codec.LONG)
                    .method_57882(class_9135.field_48551)
                    .method_57880());

    public static final class_9331<Long> LAST_FIRE_TICK = register("last_fire_tick",
            class_9331.<Long>method_57873()
                    .method_57881(Codec.LONG)
                    .method_57882(class_9135.field_48551)
                    .method_57880());

    // Tick at which the current charge started.
    public static final class_9331<Long> CHARGE_START_TICK = register("charge_start_tick",
            class_9331.<Long>method_57873()
                    .method_57881(Codec.LONG)
                    .method_57882(class_9135.field_48551)
                    .method_57880());

    /**
     * Registers into class_7923.field_49658 under gun_legion:<name> and returns the type, so the
     * field holds what was registered.
     */
    private static <T> class_9331<T> register(String name, class_9331<T> type) {
        return class_2378.method_10230(class_7923.field_49658,
                class_2960.method_60655("gun_legion", name),
                type);
    }

    public static void init() {}
}
