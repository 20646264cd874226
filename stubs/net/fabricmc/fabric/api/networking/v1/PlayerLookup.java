// Stand-in for Fabric API's PlayerLookup: only what Gun Legion calls.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private PlayerLookup() {}

    /** The world's players within the radius of the position. */
    public static Collection<class_3222> around(class_3218 world, class_243 pos, double radius) {
        return world.method_18456().stream().filter(p -> p.method_19538().method_1025(pos) <= radius * radius).toList();
    }
}
