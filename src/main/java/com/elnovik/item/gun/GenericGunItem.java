package com.elnovik.item.gun;

import net.minecraft.class_1792;

/** Gun built from a given {@link GunProfile} and ammo item. */
public class GenericGunItem extends AbstractGunItem {

    private final class_1792 ammo;

    public GenericGunItem(class_1792.class_1793 properties, GunProfile profile, class_1792 ammo) {
        super(properties, profile);
        this.ammo = ammo;
    }

    @Override
    protected class_1792 ammoItem() {
        return ammo;
    }
}
