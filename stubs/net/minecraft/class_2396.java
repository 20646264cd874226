// Stand-in for Minecraft 1.21.1 ParticleType (intermediary class_2396): only what Gun Legion calls.
package net.minecraft;

public abstract class class_2396<T> {
    private final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    public boolean method_10299() { return alwaysShow; }
}
