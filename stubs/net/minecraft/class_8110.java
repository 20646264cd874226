// Stand-in for Minecraft 1.21.1 DamageType (intermediary class_8110): its message id and the damage tags it is in.
package net.minecraft;

import java.util.Set;

public record class_8110(String comp_1242, Set<class_6862<class_8110>> tags) {
}
