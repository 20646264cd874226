/*
 * Models a target whose state is one synced knock counter. On the server, a hit sets the counter
 * to KNOCK_TIME, spawns particles, plays a sound and powers the Target Signal block in its own
 * cell. Each server tick counts it down, and at zero it plays a rest sound and unpowers that
 * block. clientTip and clientImpact turn the same counter into animation amounts, and the counter
 * is saved as "Knock" so a knock survives reloads.
 */
package com.elnovik.entity.target;

import com.elnovik.block.TargetSignalBlock;
import com.elnovik.registry.ModBlocks;
import com.elnovik.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

/**
 * Shooting target: it never takes damage, but every hit knocks it back for
 * {@link #KNOCK_TIME} ticks and powers the Target Signal block it stands in.
 * Sneak-use picks it up again as an item.
 */
public class ShootingTargetEntity extends class_1308 {
    /**
     * Length of one knock in ticks; clientTip and clientImpact measure elapsed time as KNOCK_TIME
     * minus the counter, so changing this stretches the whole animation.
     */
    public static final int KNOCK_TIME = 40;

    // remaining knock-back ticks, synced for the renderer
    private static final class_2940<Integer> KNOCK = class_2945.method_12791(
            ShootingTargetEntity.class, class_2943.field_13327);

    public ShootingTargetEntity(class_1299<? extends ShootingTargetEntity> type, class_1937 level) {
        super(type, level);
        method_5977(true);
        method_5971();
        field_5985 = true;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 1.0)
                .method_26868(class_5134.field_23719, 0.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Starts at 0, meaning upright and unpowered.
        builder.method_56912(KNOCK, 0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Only the server counts down, so clients just read the synced value.
        if (!method_37908().field_9236) {
            int k = field_6011.method_12789(KNOCK);
            if (k > 0) {
                k--;
                field_6011.method_12778(KNOCK, k);
                // The counter reaches zero once per knock, so the rest sound and unpowering fire
                // exactly once.
                if (k == 0) {
                    method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15134,
                            class_3419.field_15254, 0.7f, 1.4f);    // back at rest
                    updateSignal(false);
                }
            }
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236) return false;
        // Sources tagged class_8103.field_42242 skip the knock logic and go to the parent handler,
        // the only path where base damage handling runs.
        if (source.method_48789(class_8103.field_42242)) return super.method_5643(source, amount);
        // any other hit knocks it back unless it is still knocked
        if (field_6011.method_12789(KNOCK) <= 0 && method_37908() instanceof class_3218 sl) {
            field_6011.method_12778(KNOCK, KNOCK_TIME);
            // Particles are centered on the bounding box, not on the feet position used for
            // sounds.
            class_243 c = method_5829().method_1005();
            sl.method_14199(class_2398.field_11205, c.field_1352, c.field_1351, c.field_1350, 10, 0.25, 0.35, 0.25, 0.05);
            sl.method_14199(class_2398.field_29644, c.field_1352, c.field_1351, c.field_1350, 8, 0.2, 0.25, 0.2, 0.04);
            sl.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14833,
                    class_3419.field_15254, 0.5f, 1.8f);
            updateSignal(true);
        }
        return false;   // the target itself never takes damage
    }

    /** Sets the Target Signal block at the target's position, if there is one. */
    private void updateSignal(boolean powered) {
        if (method_37908().field_9236) return;
        class_2338 p = method_24515();
        class_2680 st = method_37908().method_8320(p);
        // Writes only when the block is a Target Signal and its POWERED value differs, so repeated
        // calls cause no extra block updates.
        if (st.method_27852(ModBlocks.TARGET_SIGNAL)
                && st.method_11654(TargetSignalBlock.POWERED) != powered) {
            method_37908().method_8652(p, st.method_11657(TargetSignalBlock.POWERED, powered), 3);
        }
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // When the removal reason's method_31486 is true, the Target Signal block in the target's
        // cell is removed as well.
        if (reason.method_31486() && !method_37908().field_9236) {
            class_2338 p = method_24515();
            if (method_37908().method_8320(p).method_27852(ModBlocks.TARGET_SIGNAL)) {
                method_37908().method_8650(p, false);
            }
        }
        super.method_5650(reason);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Sneaking picks the target up: the server drops the item and discards the entity, and
        // both sides return the result built from method_8608.
        if (player.method_21823()) {
            if (!method_37908().field_9236) {
                method_5775(new class_1799(ModItems.SHOOTING_TARGET));
                method_37908().method_43128(null, method_23317(), method_23318(), method_23321(),
                        class_3417.field_14770, class_3419.field_15254, 0.8f, 1.0f);
                method_31472();
            }
            return class_1269.method_29236(method_37908().method_8608());
        }
        return super.method_5992(player, hand);
    }

    /** Tip amount computed from the synced knock counter. */
    public float clientTip() {
        int k = field_6011.method_12789(KNOCK);
        if (k <= 0) return 0;
        // Example: k=10 gives frac 0.75, u≈0.405, env≈0.252 and cos≈-0.974, so the tip is about
        // -0.245, a slight swing past upright.
        float frac = (KNOCK_TIME - k) / (float) KNOCK_TIME;   // 0->1 as it settles upright
        // tips over during the first 14%, stays tipped until 58%, then rings down
        if (frac < 0.14f) {
            // Ease-out over the first 14%: at frac 0.07, u is 0.5 and the tip is already 0.75.
            float u = frac / 0.14f;
            return 1f - (1f - u) * (1f - u);
        }
        if (frac < 0.58f) return 1f;
        float u = (frac - 0.58f) / 0.42f;
        float env = (float) Math.exp(-3.4f * u);
        return env * (float) Math.cos(u * 7.2f);   // overshoot + a hint of rebound
    }

    /** The impact jolt [1 -> 0] over the first ticks after a hit. */
    public float clientImpact() {
        int k = field_6011.method_12789(KNOCK);
        if (k <= 0) return 0;
        // Example: k=37 gives age 3 and a jolt of 0.5; from age 6 on it is 0.
        int age = KNOCK_TIME - k;
        float span = 6f;
        return age < span ? 1f - age / span : 0f;
    }

    public boolean method_5810() { return false; }
    protected void method_6087(class_1297 e) {}
    public boolean method_5974(double d) { return false; }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Saving the counter lets a target stored mid-knock resume its countdown and unpower its
        // block on reload.
        tag.method_10569("Knock", field_6011.method_12789(KNOCK));
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Restores the countdown written by method_5652.
        field_6011.method_12778(KNOCK, tag.method_10550("Knock"));
    }
}
