/*
 * Makes a brief, full-bright flash particle at the spawn point. Provider gives each new particle
 * the shared sprite set and ignores the velocity it is passed; each tick the particle shrinks and
 * picks its sprite frame by age.
 */
package com.elnovik.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/** A muzzle flash: stays where it was fired, full bright, and is gone after a couple of ticks. */
public class MuzzleFlashParticle extends class_4003 {

    private final class_4002 sprites;

    protected MuzzleFlashParticle(class_638 level, double x, double y, double z, class_4002 sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // A life of two ticks: the scale of 0.35, times 0.7 per tick, falls to about 0.245 and
        // then 0.17.
        this.field_3847 = 2;
        this.field_17867 = 0.35F;
        // No gravity, so the flash never drifts down.
        this.field_3844 = 0F;
        // Sets the frame for age 0 before the first tick.
        this.method_18142(sprites);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Shrinks after the base tick has aged the particle, and picks a new frame only while it
        // still lives, since the base tick may have just removed it.
        field_17867 *= 0.7F;
        if (method_3086()) method_18142(sprites);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public int method_3068(float tint) {
        // Packed light with 15 in both the block half and the sky half, so the flash ignores the
        // dark around it.
        return 0xF000F0;
    }

    public static class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z,
                                     double vx, double vy, double vz) {
            // The velocity arguments are dropped, so the flash stays where it was spawned.
            return new MuzzleFlashParticle(level, x, y, z, sprites);
        }
    }
}
