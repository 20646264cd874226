// Stand-in for Minecraft 1.21.1 AbstractBlock (intermediary class_4970): settings and the block hooks Gun Legion overrides.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

public abstract class class_4970 implements class_1935 {
    protected final boolean field_23159;
    private final float hardness;

    protected class_4970(class_2251 settings) {
        this.field_23159 = settings.collidable;
        this.hardness = settings.hardness;
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    /** Block codecs serve saving only, which the stand-in does not do; the codec keeps the factory. */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        // The factory is never used and the codec is empty, unlike Minecraft, which builds a codec
        // over the block settings from it.
        return new MapCodec<>() {};
    }

    public float hardness() { return hardness; }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** A block entity goes with its block. */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) world.method_8544(pos);
    }

    protected boolean method_9506(class_2680 state) { return false; }

    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }

    protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_23159 ? state.method_26172(world, pos, context) : class_259.method_1073();
    }

    protected boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) { return false; }

    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }

    protected boolean method_9616(class_2680 state, class_1750 context) {
        return state.method_45474() && !context.method_8041().method_31574(method_8389());
    }

    public static class class_2251 {
        boolean collidable = true;
        boolean replaceable;
        float hardness;
        float resistance;

        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }

        /**
         * The sound group is ignored here, while Minecraft keeps it in the settings.
         */
        public class_2251 method_9626(class_2498 sounds) { return this; }

        public class_2251 method_22488() { return this; }

        public class_2251 method_29292() { return this; }

        public class_2251 method_42327() { return this; }

        /**
         * The piston behaviour is ignored here, while Minecraft keeps it in the settings.
         */
        public class_2251 method_50012(class_3619 behavior) { return this; }

        public class_2251 method_9634() {
            this.collidable = false;
            return this;
        }

        public class_2251 method_51371() {
            this.replaceable = true;
            return this;
        }
    }

    /** The per-state face of a block: each call goes to the block's hook with this state. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        protected abstract class_2680 method_26233();

        public class_2248 method_26204() { return field_24739; }

        public boolean method_27852(class_2248 block) { return field_24739 == block; }

        /**
         * Only the one air block counts here, whereas Minecraft counts every block whose settings
         * mark it as air, such as cave air and void air.
         */
        public boolean method_26215() { return field_24739 == class_2246.field_10124; }

        public boolean method_45474() { return field_24739.replaceable; }

        public boolean method_31709() { return field_24739 instanceof class_2343; }

        public class_2680 method_26186(class_2470 rotation) { return field_24739.method_9598(method_26233(), rotation); }

        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) {
            return field_24739.method_9530(method_26233(), world, pos, context);
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return field_24739.method_9549(method_26233(), world, pos, class_3726.method_16194());
        }

        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return field_24739.method_55765(stack, method_26233(), world, hit.method_17777(), player, hand, hit);
        }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return field_24739.method_55766(method_26233(), world, hit.method_17777(), player, hit);
        }

        public boolean method_26166(class_1750 context) { return field_24739.method_9616(method_26233(), context); }
    }
}
