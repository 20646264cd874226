package com.elnovik.item.gun;

/**
 * Tunable stat sheet, one per gun. All times in TICKS (20/sec).
 */
public record GunProfile(
        float damage,
        int fireIntervalTicks,   // ticks between shots (rate of fire)
        int magSize,
        int reloadTicks,
        float bulletSpeed,       // blocks/tick
        float baseSpreadDeg,     // inaccuracy while hip-firing
        float adsSpreadDeg,      // inaccuracy while aiming
        ReloadStyle reloadStyle,
        // --- combat behavior ---
        int pelletCount,         // >1 = shotgun spread (1 = single bullet)
        float pelletSpreadDeg,   // EXTRA cone added to the spread when firing several pellets
        int pierceCount,         // how many entities a round passes through
        float explosionRadius,   // >0 = projectile explodes
        int igniteSeconds,       // >0 = projectile sets targets on fire
        int bulletLifetime,      // shot duration in TICKS; 0 = projectile default
        float fireSoundPitch,     // playback pitch per gun (caliber weight)
        int chargeTicks           // CHARGE/PLASMA hold-to-fire threshold; 0 = not a charge gun
) {
    /** Most guns: 1 pellet, no pierce / explosion / fire, default lifetime, 1.0 pitch, no charge. */
    public static GunProfile ofRate(float damage, float ratePerSec, int magSize, float reloadSeconds,
            float bulletSpeed, float baseSpreadDeg, float adsSpreadDeg, ReloadStyle style) {
        int interval = Math.max(1, Math.round(20f / ratePerSec));
        int reloadTicks = Math.max(1, Math.round(reloadSeconds * 20f));
        return new GunProfile(damage, interval, magSize, reloadTicks, bulletSpeed, baseSpreadDeg,
                adsSpreadDeg, style, 1, 0f, 0, 0f, 0, 0, 1.0f, 0);
    }

    /** Chainable tweaks to build special guns without a giant constructor every time. */
    public GunProfile withPellets(int count, float spreadDeg) {
        return new GunProfile(damage, fireIntervalTicks, magSize, reloadTicks, bulletSpeed, baseSpreadDeg,
                adsSpreadDeg, reloadStyle, count, spreadDeg, pierceCount, explosionRadius,
                igniteSeconds, bulletLifetime, fireSoundPitch, chargeTicks);
    }
    public GunProfile withPierce(int count) {
        return new GunProfile(damage, fireIntervalTicks, magSize, reloadTicks, bulletSpeed, baseSpreadDeg,
                adsSpreadDeg, reloadStyle, pelletCount, pelletSpreadDeg, count, explosionRadius,
                igniteSeconds, bulletLifetime, fireSoundPitch, chargeTicks);
    }
    public GunProfile withExplosion(float radius) {
        return new GunProfile(damage, fireIntervalTicks, magSize, reloadTicks, bulletSpeed, baseSpreadDeg,
                adsSpreadDeg, reloadStyle, pelletCount, pelletSpreadDeg, pierceCount, radius,
                igniteSeconds, bulletLifetime, fireSoundPitch, chargeTicks);
    }
    public GunProfile withIgnite(int seconds, int lifetime) {
        return new GunProfile(damage, fireIntervalTicks, magSize, reloadTicks, bulletSpeed, baseSpreadDeg,
                adsSpreadDeg, reloadStyle, pelletCount, pelletSpreadDeg, pierceCount, explosionRadius,
                seconds, lifetime, fireSoundPitch, chargeTicks);
    }
    public GunProfile withPitch(float pitch) {
        return new GunProfile(damage, fireIntervalTicks, magSize, reloadTicks, bulletSpeed, baseSpreadDeg,
                adsSpreadDeg, reloadStyle, pelletCount, pelletSpreadDeg, pierceCount, explosionRadius,
                igniteSeconds, bulletLifetime, pitch, chargeTicks);
    }
    public GunProfile withCharge(int ticks) {
        return new GunProfile(damage, fireIntervalTicks, magSize, reloadTicks, bulletSpeed, baseSpreadDeg,
                adsSpreadDeg, reloadStyle, pelletCount, pelletSpreadDeg, pierceCount, explosionRadius,
                igniteSeconds, bulletLifetime, fireSoundPitch, ticks);
    }
}
