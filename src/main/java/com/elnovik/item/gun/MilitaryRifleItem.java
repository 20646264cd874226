package com.elnovik.item.gun;

import com.elnovik.registry.ModItems;

import net.minecraft.class_1792;

/**
 * Military Rifle: magazine-fed automatic rifle using rifle ammo.
 *
 * Tunables:
 *   PROFILE -> damage / rate / magSize / reloadSeconds / bulletSpeed / spreads
 */
public class MilitaryRifleItem extends AbstractGunItem {

    public static final GunProfile PROFILE = GunProfile.ofRate(
            6.0f,    // damage per shot
            8.0f,    // rounds per second
            30,      // 30-round magazine
            2.2f,    // 2.2 second reload
            3.0f,    // projectile speed, 3 blocks per tick
            3.0f,    // hip spread
            0.4f,    // aimed (ADS) spread
            ReloadStyle.MAGAZINE);

    public MilitaryRifleItem(class_1792.class_1793 properties) {
        super(properties, PROFILE);
    }

    @Override
    protected class_1792 ammoItem() {
        return ModItems.RIFLE_AMMO;
    }
}
