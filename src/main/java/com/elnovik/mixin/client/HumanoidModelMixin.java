package com.elnovik.mixin.client;

import com.elnovik.client.GunClientState;
import com.elnovik.item.gun.AbstractGunItem;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_572;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_572.class)
public class HumanoidModelMixin {

    /**
     * At TAIL, so these assignments replace whatever pose the model set earlier in the same call.
     */
    @Inject(method = "method_17087", at = @At("TAIL"))
    private void gun_legion$gunPose(class_1309 entity, float limbSwing, float limbSwingAmount,
                                    float ageInTicks, float netHeadYaw, float headPitch,
                                    CallbackInfo ci) {
        if (!(entity instanceof class_1657 player)) return;
        class_1799 main = player.method_6047();
        if (!(main.method_7909() instanceof AbstractGunItem gun)) return;

        @SuppressWarnings("unchecked")
        class_572<?> model = (class_572<?>)(Object)this;
        // Arm pitch below is −π/2 rad plus this head pitch, so both arms track the look direction.
        float pitch = model.field_3398.field_3654;
        float yaw = model.field_3398.field_3675;
        boolean firstPerson = class_310.method_1551().field_1724 == player;
        // Aim progress is local client state, so only the local player's model shows it. Other
        // players pose at zero aim.
        float ads = firstPerson ? GunClientState.aimProgress : 0.0f;

        // Ready pose: both arms raised along the head's aim; aiming lifts
        // them a little further. Full rotation assignment overrides the
        // walk/bob animation.
        //
        // Right arm: raised to the gun, yawed slightly inward.
        model.field_3401.field_3654 = -1.5707964f + pitch - ads * 0.12f;
        model.field_3401.field_3675 = yaw - 0.1f;
        model.field_3401.field_3674 = 0.0f;
        // Left arm: reaches across to the foregrip.
        model.field_27433.field_3654 = -1.5707964f + pitch - ads * 0.08f;
        model.field_27433.field_3675 = yaw + 0.42f;
        model.field_27433.field_3674 = 0.0f;

        // Reload: off hand swings down and in to swap the magazine, main
        // hand rolls slightly.
        long now = player.method_37908().method_8510();
        if (gun.isReloading(main, now)) {
            float rp = gun.getReloadProgress(main, now, player);
            // swap is 0 at rp 0 and rp 1 and peaks at 1 at rp 0.5; at the peak the left arm
            // pitches 1.35 rad further down.
            float swap = (float) Math.sin(rp * Math.PI);
            // While reloading, this overrides the left arm's ready pose, including its aim lift.
            model.field_27433.field_3654 = -1.5707964f + pitch + swap * 1.35f;
            model.field_27433.field_3675 = yaw + 0.42f - swap * 0.25f;
            model.field_27433.field_3674 = swap * 0.35f;
            model.field_3401.field_3674 = swap * 0.2f;
        }
    }
}
