// Stand-in for Minecraft 1.21.1 PlayerEntityRenderer (intermediary class_1007): the player model with its features.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    /**
     * Unlike the game, slim and the player's own skin are ignored here.
     */
    public class_1007(class_5617.class_5618 ctx, boolean slim) {
        super(ctx, new class_591<>(class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0f), 64, 64).method_32109()), 0.5f);
    }

    @Override
    public class_2960 method_3931(class_742 player) { return class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"); }
}
