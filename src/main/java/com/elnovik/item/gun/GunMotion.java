package com.elnovik.item.gun;

/** Which animation family a gun animates with. Separate from GunProfile
 *  (which is only the stat/fire-pattern data). */
public enum GunMotion {
    RIFLE, PISTOL, REVOLVER, SMG, SHOTGUN, SNIPER, LMG, MINIGUN, LAUNCHER,
    FLAME, CHARGE, PLASMA
}
