// Stand-in for Minecraft 1.21.1 TrackedData (intermediary class_2940): one field of an entity's synced data.
package net.minecraft;

public record class_2940<T>(int comp_2327, class_2941<T> comp_2328) {
}
