/*
 * Holds model layer locations for the gunner, the gun walker and the shooting target, each an id
 * in the gun_legion namespace with the layer name main.
 */
package com.elnovik.client;

import net.minecraft.class_2960;
import net.minecraft.class_5601;

public final class ModModelLayers {
    private ModModelLayers() {}

    public static final class_5601 GUNNER =
            new class_5601(class_2960.method_60655("gun_legion", "gunner"), "main");

    public static final class_5601 GUN_WALKER =
            new class_5601(class_2960.method_60655("gun_legion", "gun_walker"), "main");

    public static final class_5601 SHOOTING_TARGET =
            new class_5601(class_2960.method_60655("gun_legion", "shooting_target"), "main");
}
