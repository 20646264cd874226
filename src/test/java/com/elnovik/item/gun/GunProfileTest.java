/*
 * Checks GunProfile's arithmetic. ofRate turns shots per second and reload seconds into whole
 * ticks at 20 a second, and each with- call changes only its own fields.
 */
package com.elnovik.item.gun;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GunProfileTest {

    @Test
    void rateAndSecondsRoundToWholeTicks() {
        GunProfile railgun = GunProfile.ofRate(24f, 0.67f, 5, 3.5f, 6f, 0.5f, 0f, ReloadStyle.CHARGE);
        assertEquals(30, railgun.fireIntervalTicks());   // 20 / 0.67 = 29.85
        // 3.5 s × 20 = 70 ticks of reload.
        assertEquals(70, railgun.reloadTicks());
        GunProfile minigun = GunProfile.ofRate(4f, 30f, 200, 0.01f, 3.6f, 6f, 3.5f, ReloadStyle.MAGAZINE);
        assertEquals(1, minigun.fireIntervalTicks());     // never faster than one shot a tick
        // 0.01 s is 0.2 ticks, which would round to 0, so the reload is also held at one tick.
        assertEquals(1, minigun.reloadTicks());
    }

    @Test
    void chainedTweaksKeepTheOtherFields() {
        GunProfile base = GunProfile.ofRate(4f, 1f, 6, 3.6f, 2.2f, 8f, 5f, ReloadStyle.SHELL_BY_SHELL);
        GunProfile tuned = base.withPellets(8, 4.5f).withPierce(4).withExplosion(2f).withIgnite(3, 40)
                .withPitch(0.85f).withCharge(25);
        // The record holds ticks, not rates or seconds: rate 1 gives a 20-tick interval and 3.6 s
        // gives a 72-tick reload, with everything else as built.
        assertEquals(new GunProfile(4f, 20, 6, 72, 2.2f, 8f, 5f, ReloadStyle.SHELL_BY_SHELL,
                8, 4.5f, 4, 2f, 3, 40, 0.85f, 25), tuned);
    }
}
