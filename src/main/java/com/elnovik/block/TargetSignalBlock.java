/*
 * Defines a block whose signal output follows its POWERED property: both power queries give 15
 * when it is true and 0 when it is false, whatever the direction. Both shape queries return
 * class_259.method_1073(). POWERED starts false and this class never sets it, so the signal turns
 * on only when the state is changed from outside the class.
 */
package com.elnovik.block;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class TargetSignalBlock extends class_2248 {
    /**
     * POWERED is the only property, and method_9515 registers it so that the constructor can set
     * its default of false.
     */
    public static final class_2746 POWERED = class_2741.field_12484;

    public TargetSignalBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664().method_11657(POWERED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWERED);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return class_259.method_1073();
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return class_259.method_1073();
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }

    @Override
    protected boolean method_9506(class_2680 state) { return true; }

    @Override
    protected int method_9524(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        // 15 is the strongest redstone level, so a powered block gives full strength, and the
        // direction argument is ignored.
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    protected int method_9603(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        // Gives the same value as method_9524 for every direction, so both power queries agree.
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) { return true; }
}
