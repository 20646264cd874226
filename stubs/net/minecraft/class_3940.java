// Stand-in for Minecraft 1.21.1 BillboardParticle (intermediary class_3940): a camera-facing quad of a size.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    /**
     * Fixed here; Minecraft randomizes a billboard's starting size.
     */
    protected float field_17867 = 0.1f;

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public class_703 method_3087(float scale) {
        field_17867 *= scale;
        return this;
    }
}
