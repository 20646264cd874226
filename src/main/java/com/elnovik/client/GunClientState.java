package com.elnovik.client;

/**
 * Single home for mutable client-side gun state. All fields are volatile for safe
 * cross-thread reads.
 */
public final class GunClientState {
    private GunClientState() {}

    /** Whether the player is currently aiming. */
    public static volatile boolean aiming = false;

    /** Aim transition, 0 = hip, 1 = fully aimed. */
    public static volatile float aimProgress = 0f;
    public static volatile float prevAimProgress = 0f;

    /** Recoil kick amount. */
    public static volatile float recoil = 0f;
    public static volatile float prevRecoil = 0f;

    /** Last fire tick already handled on this client. */
    public static volatile long lastSeenFireTick = -1;
}
