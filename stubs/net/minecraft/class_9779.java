// Stand-in for Minecraft 1.21.1 RenderTickCounter (intermediary class_9779): only what Gun Legion calls.
package net.minecraft;

public interface class_9779 {
    float method_60637(boolean ignoreFreeze);

    /** The last frame's length in ticks: the stand-in draws a frame each tick. */
    default float method_60638() { return 1f; }

    /** A frame drawn right on a tick. */
    class_9779 ON_TICK = ignoreFreeze -> 0f;
}
