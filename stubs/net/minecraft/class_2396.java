// Stand-in for Minecraft 1.21.1 ParticleType (intermediary class_2396): only what Gun Legion calls.
package net.minecraft;

public abstract class class_2396<T> {
    protected class_2396(boolean alwaysShow) {
    }
}
