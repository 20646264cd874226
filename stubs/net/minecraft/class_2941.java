// Stand-in for Minecraft 1.21.1 TrackedDataHandler (intermediary class_2941): the kind of value a tracked field holds.
package net.minecraft;

public interface class_2941<T> {
}
