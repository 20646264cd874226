/*
 * A movement goal that can always start and claims the walker's movement control. Each tick it
 * reads the walker's command and steers or stops its navigation. The only state it keeps between
 * ticks is the WORK post.
 */
package com.elnovik.entity.ally;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_243;

/**
 * Moves the gun walker by its owner's command: FOLLOW keeps near the owner, STAY holds
 * still, WORK holds the post where the command was given, ATTACK advances on the target.
 */
class GunWalkerCommandGoal extends class_1352 {
    /**
     * Hysteresis: following starts past 5 blocks and stops inside 2.5; in between, the current
     * path is kept. Distances are compared squared, as 25 and 6.25.
     */
    private static final double FOLLOW_START = 5.0, FOLLOW_STOP = 2.5;
    private static final double POST_SLACK = 1.5;
    private static final double ATTACK_RANGE = 6.0;
    private static final double SPEED = 1.0;

    private final GunWalkerEntity walker;
    /** Where WORK was ordered; cleared by any other command. */
    private class_243 post;

    GunWalkerCommandGoal(GunWalkerEntity walker) {
        this.walker = walker;
        // Goals that claim the same control cannot run at the same time as this one.
        method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() { return true; }

    /**
     * When the goal stops, the path it set is cleared.
     */
    @Override
    public void method_6270() { walker.method_5942().method_6340(); }

    @Override
    public void method_6268() {
        int command = walker.command();
        // Leaving WORK forgets the post, so the next WORK command records a fresh one.
        if (command != GunWalkerEntity.CMD_WORK) post = null;
        switch (command) {
            case GunWalkerEntity.CMD_FOLLOW -> {
                class_1309 owner = walker.method_35057();
                // Without an owner, the current path is left untouched.
                if (owner == null) return;
                double d = walker.method_5858(owner);
                if (d > FOLLOW_START * FOLLOW_START) walker.method_5942().method_6335(owner, SPEED);
                else if (d < FOLLOW_STOP * FOLLOW_STOP) walker.method_5942().method_6340();
            }
            case GunWalkerEntity.CMD_WORK -> {
                // The first WORK tick records the spot where the walker stands as its post.
                if (post == null) post = walker.method_19538();
                // Walks back only when more than 1.5 blocks away, a squared distance of 2.25, so
                // small drift does not retrigger pathing.
                if (walker.method_19538().method_1025(post) > POST_SLACK * POST_SLACK) {
                    walker.method_5942().method_6337(post.field_1352, post.field_1351, post.field_1350, SPEED);
                }
            }
            case GunWalkerEntity.CMD_ATTACK -> {
                class_1309 target = walker.currentTarget();
                // With no target, or within 6 blocks of it, the walker stops and lets the shooting
                // happen from there.
                if (target != null && walker.method_5858(target) > ATTACK_RANGE * ATTACK_RANGE) {
                    walker.method_5942().method_6335(target, SPEED);
                } else {
                    walker.method_5942().method_6340();
                }
            }
            // Any command without a case here stops the walker.
            default -> walker.method_5942().method_6340();
        }
    }
}
