/*
 * Registers the mod's sound events under the gun_legion namespace, using each id both as the
 * registry key and as the sound's own id.
 */
package com.elnovik.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {

    private ModSounds() {}

    // One shared gunshot, pitched per gun by its profile.
    public static final class_3414 RIFLE_FIRE = register("rifle_fire");

    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60655("gun_legion", path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Calling it only loads the class, which registers RIFLE_FIRE.
     */
    public static void init() {}
}
