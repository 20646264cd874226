package com.elnovik.client.render;

/**
 * A single global state shared by every minigun render, so all copies on screen spin at the same
 * angle.
 */
public final class MinigunSpinState {

    private MinigunSpinState() {}

    /** Current spin angle in degrees (monotonically increasing; wrap at 100k). */
    public static float angle = 0.0F;

    /** Previous tick's angle — lerped with {@link #angle} by {@link #renderAngle}. */
    public static float prevAngle = 0.0F;

    /** Current barrel speed in degrees/tick. */
    public static float speed = 0.0F;

    private static final float MAX_SPEED = 34.0F;

    /**
     * Advance one client tick.
     *   firing  = true  →  accelerate toward MAX_SPEED (spool-up)
     *             false →  decelerate toward 0          (spool-down / idle)
     * Also writes the previous angle so {@link #renderAngle} can interpolate.
     */
    public static void clientTick(boolean firing) {
        // Save last tick's angle for render-time lerp.
        prevAngle = angle;
        // Spool-up at 0.30 per tick covers about 97% of the gap to 34 within 10 ticks. Spool-down
        // at 0.05 takes about 127 ticks to go from 34 to under 0.05.
        float target = firing ? MAX_SPEED : 0.0F;
        float rate   = firing ? 0.30F     : 0.05F;
        // Exponential spool: fast when speeding up, slower when winding down.
        speed += (target - speed) * rate;
        // Snap to zero once we're within visual tolerance to avoid infinite drift.
        if (!firing && speed < 0.05F) speed = 0.0F;
        angle += speed;
        // Prevent float precision creep over very long holds.
        if (angle > 100_000.0F) { angle -= 100_000.0F; prevAngle -= 100_000.0F; }
    }

    /**
     * Smoothed render angle: interpolates from {@link #prevAngle} to {@link #angle}
     * by {@code partialTicks} so rotation remains fluid at any render framerate.
     */
    public static float renderAngle(float partialTicks) {
        return prevAngle + (angle - prevAngle) * partialTicks;
    }
}
