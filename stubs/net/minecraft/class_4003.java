// Stand-in for Minecraft 1.21.1 SpriteBillboardParticle (intermediary class_4003): a billboard showing a sprite.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    protected class_1058 field_17886;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_18141(class_1058 sprite) { this.field_17886 = sprite; }

    public void method_18142(class_4002 provider) { method_18141(provider.method_18138(field_3866, field_3847)); }
}
