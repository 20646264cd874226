/*
 * Hooks the first-person held-item renderer to animate guns held in the main hand. On each tick, a
 * same-item gun stack is adopted as the rendered stack. Three hooks on method_3228 share one
 * pose-stack level. The HEAD hook pushes the pose and applies recoil, aim offset and the reload
 * swing. The first TAIL hook draws a reload arm and magazine inside that transform. The last TAIL
 * hook pops it. Their conditions must stay matched so that each push gets exactly one pop. Aim and
 * recoil are interpolated between the previous and current tick values in GunClientState, using
 * partialTicks.
 */
package com.elnovik.mixin.client;

import com.elnovik.client.GunClientState;
import com.elnovik.item.armor.ExoSuit;
import com.elnovik.item.gun.AbstractGunItem;
import com.elnovik.item.gun.GunMotion;
import com.elnovik.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public class ItemInHandRendererMixin {

    /**
     * The renderer compares this stack with the held one to decide whether the held item changed.
     */
    @Shadow private class_1799 field_4047; // last rendered main-hand stack

    @Shadow
    private void method_3219(class_4587 poseStack, class_4597 buffer, int combinedLight, float equippedProgress,
                             float swingProgress, class_1306 arm) {
        // This body never runs; the mixin binds the call to the target class's own arm-drawing
        // method.
        throw new AssertionError();
    }

    /**
     * Linear blend between ticks; for example, prev 0.2, current 0.6 and partialTicks 0.5 give
     * 0.4.
     */
    private static float gun_legion$aim(float partialTicks) {
        return GunClientState.prevAimProgress
                + (GunClientState.aimProgress - GunClientState.prevAimProgress) * partialTicks;
    }

    private static float gun_legion$clamp01(float v) {
        // For example, -0.3 becomes 0 and 1.4 becomes 1.
        return v < 0 ? 0 : v > 1 ? 1 : v;
    }

    // When the held gun is the same item as the rendered one, adopt the current
    // stack so changes to the stack's data don't count as an item swap.
    @Inject(method = "method_3220", at = @At("HEAD"))
    private void gun_legion$stabilizeGun(CallbackInfo ci) {
        class_746 p = class_310.method_1551().field_1724;
        // The local player is absent when no world is loaded.
        if (p == null) return;
        class_1799 cur = p.method_6047();
        // Compares Item instances, not stacks, so a switch to a different gun or to a non-gun item
        // still counts as a change.
        if (cur.method_7909() instanceof AbstractGunItem && field_4047 != null
                && field_4047.method_7909() == cur.method_7909()) {
            field_4047 = cur;
        }
    }

    // While a scoped gun is more than half aimed, the hand and gun are not
    // drawn so they don't cover the zoomed view.
    @Inject(method = "method_3228", at = @At("HEAD"), cancellable = true)
    private void gun_legion$gunPose(class_742 player, float partialTicks, float pitch,
                                    class_1268 hand, float swingProgress, class_1799 stack,
                                    float equipProgress, class_4587 poseStack, class_4597 buffer,
                                    int combinedLight, CallbackInfo ci) {
        // Only the main hand is posed; the off hand renders unchanged.
        if (hand != class_1268.field_5808) return;
        if (!(stack.method_7909() instanceof AbstractGunItem gun)) return;

        class_310 mc = class_310.method_1551();

        // Uses the current-tick aim rather than the interpolated value. A magnification at or
        // below 1.01 counts as unscoped.
        if (gun.scopeMag(stack) > 1.01f && GunClientState.aimProgress > 0.5f) {
            // Cancelling here, before the push, also skips the TAIL hooks, so no pop runs without
            // a matching push.
            ci.cancel();
            return;
        }

        float aim = gun_legion$aim(partialTicks);
        poseStack.method_22903(); // popped in gun_legion$popGunPose, so the off hand is drawn without the gun's motion

        // Recoil kick, reduced while aiming and scaled by the exo suit.
        float rc = GunClientState.prevRecoil + (GunClientState.recoil - GunClientState.prevRecoil) * partialTicks;
        // Aiming scales recoil down linearly; for example, rc 0.8 at aim 0.5 becomes 0.4 before
        // the suit multiplier, and full aim removes it.
        rc *= (1.0f - aim);
        rc *= ExoSuit.recoilMul(player);
        // Tiny recoil values skip the motion entirely.
        if (rc > 0.001f) {
            // Tick count plus partialTicks gives a smoothly rising time, so the jitter in the
            // sine-based motions does not step once per tick.
            gun_legion$applyFireMotion(poseStack, gun.gunMotion(), rc, player.field_6012 + partialTicks);
        }

        // Aim offset, scaled by aim progress.
        if (aim > 0.001f) {
            // The gun's own aim offset, scaled by aim; at aim 0.5, half of each offset is applied.
            poseStack.method_46416(gun.aimX() * aim, gun.aimY() * aim, gun.aimZ() * aim);
        }

        // Reload: swing the gun down and aside, peaking mid-reload.
        if (mc.field_1687 != null) {
            long now = mc.field_1687.method_8510();
            if (gun.isReloading(stack, now)) {
                // Progress is sampled at now plus partialTicks. sin(rp·π) is 0 at the start and
                // end of a reload and 1 at rp 0.5, so the swing peaks mid-reload.
                float rp = gun.getReloadProgress(stack, now + partialTicks, player);
                float e = (float) Math.sin(rp * Math.PI);
                poseStack.method_46416(-0.48f * e, -0.30f * e, -0.04f * e);
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(24f * e));
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(8f * e));
            }
        }
    }

    // During a reload, draws an arm bringing a magazine up into the gun.
    @Inject(method = "method_3228", at = @At("TAIL"))
    private void gun_legion$reloadMag(class_742 player, float partialTicks, float pitch,
                                      class_1268 hand, float swingProgress, class_1799 stack,
                                      float equipProgress, class_4587 poseStack, class_4597 buffer,
                                      int combinedLight, CallbackInfo ci) {
        if (hand != class_1268.field_5808) return;
        if (!(stack.method_7909() instanceof AbstractGunItem gun)) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        long now = mc.field_1687.method_8510();
        if (!gun.isReloading(stack, now)) return;
        float rp = gun.getReloadProgress(stack, now + partialTicks, player);
        // pushIn rises from 0 to 1 across rp 0.35–0.75, and retract from 0 to 1 across 0.75–1.0.
        // At rp 0.55 handRise is 0.5; at rp 1.0 it is 1 − 0.35 = 0.65.
        float pushIn = gun_legion$clamp01((rp - 0.35f) / 0.40f);
        float retract = gun_legion$clamp01((rp - 0.75f) / 0.25f);
        float handRise = pushIn - retract * 0.35f;
        // This push is nested inside the gun pose, so the arm and magazine follow the gun's
        // recoil, aim and reload swing.
        poseStack.method_22903();
        poseStack.method_46416(0.10f, -0.42f + handRise * 0.34f, -0.24f);
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(-44f));
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(20f));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(-22f));
        // Draws the arm at full equip progress and no swing, at the transform built just above.
        method_3219(poseStack, buffer, combinedLight, 1f, 0f, class_1306.field_6182);
        // The magazine's offset, rotation and 0.55 scale apply on top of the arm's transform, so
        // it stays in the hand.
        poseStack.method_46416(-0.05f, 0.40f, 0f);
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(72f));
        poseStack.method_22905(0.55f, 0.55f, 0.55f);
        // The rifle ammo item is drawn as the magazine whatever gun is held.
        class_1799 mag = new class_1799(ModItems.RIFLE_AMMO);
        mc.method_1480().method_23178(mag, class_811.field_4321,
                combinedLight, class_4608.field_21444, poseStack, buffer, mc.field_1687, 0);
        // Pops only this nested push; the gun pose stays pushed for gun_legion$popGunPose.
        poseStack.method_22909();
    }

    // Undoes the pose pushed in gun_legion$gunPose, after the reload arm is drawn.
    @Inject(method = "method_3228", at = @At("TAIL"))
    private void gun_legion$popGunPose(class_742 player, float partialTicks, float pitch,
                                       class_1268 hand, float swingProgress, class_1799 stack,
                                       float equipProgress, class_4587 poseStack, class_4597 buffer,
                                       int combinedLight, CallbackInfo ci) {
        // Its condition matches the HEAD hook's path to the push: main hand holding a gun, with
        // the scoped cancel already stopping the TAIL hooks.
        if (hand == class_1268.field_5808 && stack.method_7909() instanceof AbstractGunItem) poseStack.method_22909();
    }

    // Per-motion first-person fire kick; rc is the current recoil amount and t
    // a running time used for jitter.
    private static void gun_legion$applyFireMotion(class_4587 ps, GunMotion m, float rc, float t) {
        // Each case translates by rc times fixed amounts and then rotates, so rc 0 produces no
        // motion. For example, PISTOL at rc 1 pitches up 9.5°. Motions without their own case use
        // the default.
        switch (m) {
            case PISTOL -> {
                ps.method_46416(0f, 0.004f * rc, 0.09f * rc);      // jab back and up
                ps.method_22907(class_7833.field_40714.rotationDegrees(9.5f * rc)); // hard pitch-up
            }
            case REVOLVER -> { // heavy kick: back and up plus a roll
                ps.method_46416(0f, 0.016f * rc, 0.05f * rc);   // jab back
                ps.method_22907(class_7833.field_40714.rotationDegrees(14f * rc)); // hard pitch-up
                ps.method_22907(class_7833.field_40718.rotationDegrees(3.5f * rc)); // roll twist
            }
            case SNIPER -> {
                ps.method_46416(0f, 0.024f * rc, 0.14f * rc);
                ps.method_22907(class_7833.field_40714.rotationDegrees(16f * rc));
            }
            case SHOTGUN -> {
                ps.method_46416(0f, 0.020f * rc, 0.11f * rc);
                ps.method_22907(class_7833.field_40714.rotationDegrees(13f * rc));
            }
            case LMG -> {
                // Sideways sway and extra pitch follow sin(t·2.1), scaled by rc, so they fade as
                // recoil decays.
                ps.method_46416(0.004f * (float) Math.sin(t * 2.1f) * rc, 0.014f * rc, 0.075f * rc);
                ps.method_22907(class_7833.field_40714.rotationDegrees(8.0f * rc + 1.0f * (float) Math.sin(t * 2.1f) * rc));
            }
            case SMG -> { // high-cadence twitch
                // A faster sine makes the small side shift, pitch and yaw all wobble together.
                float buzz = (float) Math.sin(t * 3.4f) * rc;
                ps.method_46416(0.005f * buzz, 0.004f * rc, 0.042f * rc);
                ps.method_22907(class_7833.field_40714.rotationDegrees(4.5f * rc + 1.4f * buzz));
                ps.method_22907(class_7833.field_40716.rotationDegrees(1.6f * buzz));
            }
            case LAUNCHER -> { // strong rearward kick
                ps.method_46416(0f, 0.022f * rc, 0.15f * rc);
                ps.method_22907(class_7833.field_40714.rotationDegrees(15f * rc));
            }
            case MINIGUN -> { // rock + jitter
                // Sine and cosine at different rates keep the side and vertical jitter out of
                // step.
                float sx = (float) Math.sin(t * 5.1f) * rc;
                float sy = (float) Math.cos(t * 4.3f) * rc;
                ps.method_46416(0.006f * sx, 0.006f * sy, 0.050f * rc);
                ps.method_22907(class_7833.field_40714.rotationDegrees(3.5f * rc + 1.2f * sy));
                ps.method_22907(class_7833.field_40716.rotationDegrees(1.8f * sx));
            }
            case CHARGE -> {
                ps.method_46416(0f, 0.018f * rc, 0.12f * rc);
                ps.method_22907(class_7833.field_40714.rotationDegrees(12f * rc));
            }
            case FLAME -> { // sustained - light buzz only
                // Mostly jitter, with a very small rearward shift.
                float j = (float) Math.sin(t * 6.0f) * rc;
                ps.method_46416(0.003f * j, 0.003f * rc, 0.012f * rc);
                ps.method_22907(class_7833.field_40714.rotationDegrees(1.2f * rc + 0.8f * j));
            }
            case PLASMA -> {
                ps.method_46416(0f, 0.012f * rc, 0.07f * rc);
                ps.method_22907(class_7833.field_40714.rotationDegrees(7.5f * rc));
            }
            default -> {
                // Fallback for any motion not listed: a moderate kick of 6° pitch at rc 1.
                ps.method_46416(0f, 0.010f * rc, 0.055f * rc);
                ps.method_22907(class_7833.field_40714.rotationDegrees(6.0f * rc));
            }
        }
    }

}
