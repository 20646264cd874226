/*
 * Blocks both click attacks and held-attack handling on class_310 whenever the player's main-hand
 * item is an AbstractGunItem, by intercepting each method at its head.
 */
package com.elnovik.mixin.client;

import com.elnovik.item.gun.AbstractGunItem;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public class MinecraftMixin {

    // Suppress melee attacks while a gun is in hand
    @Inject(method = "method_1536", at = @At("HEAD"), cancellable = true)
    private void gun_legion$suppressAttack(CallbackInfoReturnable<Boolean> cir) {
        class_310 mc = (class_310)(Object)this;
        // With no player present, both methods run as usual.
        if (mc.field_1724 == null) return;
        if (mc.field_1724.method_6047().method_7909() instanceof AbstractGunItem) {
            // Setting the return value also cancels the rest of the method, so it reports false
            // without running.
            cir.setReturnValue(false);
        }
    }

    // Also suppress held-attack handling while a gun is in hand
    @Inject(method = "method_1590", at = @At("HEAD"), cancellable = true)
    private void gun_legion$suppressContinue(boolean leftClick, CallbackInfo ci) {
        class_310 mc = (class_310)(Object)this;
        if (mc.field_1724 == null) return;
        if (mc.field_1724.method_6047().method_7909() instanceof AbstractGunItem) {
            // Cancels the whole body, whether or not leftClick is set.
            ci.cancel();
        }
    }

}
