// Stand-in for Minecraft 1.21.1 ProjectileUtil (intermediary class_1675): only what Gun Legion calls.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {}

    /** The nearest entity in the box, other than the projectile, whose box (grown by 0.3) the segment enters. */
    public static class_3966 method_18077(class_1937 world, class_1297 projectile, class_243 from, class_243 to,
                                          class_238 box, Predicate<class_1297> predicate) {
        class_3966 best = null;
        double bestDistance = Double.MAX_VALUE;
        for (class_1297 e : world.method_8333(projectile, box, predicate)) {
            var hit = e.method_5829().method_1014(0.3).method_992(from, to);
            if (hit.isPresent() && hit.get().method_1025(from) < bestDistance) {
                bestDistance = hit.get().method_1025(from);
                // Holds the hit point, unlike Minecraft, whose result takes the entity's position.
                best = new class_3966(e, hit.get());
            }
        }
        return best;
    }
}
