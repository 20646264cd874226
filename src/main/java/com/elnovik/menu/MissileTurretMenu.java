package com.elnovik.menu;

import com.elnovik.registry.ModItems;
import com.elnovik.registry.ModMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/** Container menu for the Missile Turret, fed with ROCKET_AMMO. The shared logic is in {@link TurretMenu}. */
public class MissileTurretMenu extends TurretMenu {

    /** Client-side ctor. */
    public MissileTurretMenu(int id, class_1661 inv) {
        this(id, inv, new class_1277(1), new class_3919(5));
    }

    public MissileTurretMenu(int id, class_1661 inv, class_1263 container, class_3913 data) {
        super(ModMenuTypes.MISSILE_TURRET, id, inv, container, data, ModItems.ROCKET_AMMO);
    }

    @Override
    public Kind kind() { return Kind.MISSILE; }
}
