// Stand-in for Fabric API's PlayerLookup: only what Gun Legion calls.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private PlayerLookup() {}

    /** The world's players within the radius of the position. */
    public static Collection<class_3222> around(class_3218 world, class_243 pos, double radius) {
        return world.method_18456().stream().filter(p -> p.method_19538().method_1025(pos) <= radius * radius).toList();
    }

    /** The other players of the entity's world within its kind's tracking range (in chunks of 16 blocks). */
    public static Collection<class_3222> tracking(class_1297 entity) {
        if (!(entity.method_37908() instanceof class_3218 world)) return List.of();
        double range = entity.method_5864().method_18387() * 16.0;
        return world.method_18456().stream()
                .filter(p -> p != entity && p.method_5858(entity) <= range * range).toList();
    }
}
