/*
 * Narrows the field of view returned by class_757.method_3196 while the held AbstractGunItem has a
 * scope, reading aim progress from GunClientState so the zoom eases in and out as the player aims.
 */
package com.elnovik.mixin.client;

import com.elnovik.client.GunClientState;
import com.elnovik.item.gun.AbstractGunItem;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public class GameRendererMixin {

    // Divides the returned FOV by the scope magnification, blended in by the
    // interpolated aim progress.
    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void gun_legion$scopeZoom(class_4184 camera, float partialTicks, boolean useFovSetting,
                                      CallbackInfoReturnable<Double> cir) {
        // Calls that ask for the raw value without the FOV setting are left untouched.
        if (!useFovSetting) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        class_1799 held = mc.field_1724.method_6047();
        if (!(held.method_7909() instanceof AbstractGunItem gun)) return;
        float mag = gun.scopeMag(held);
        // Magnifications under 1.01 count as no scope, so the original value stands.
        if (mag < 1.01f) return;
        // Blends last tick's aim progress with this tick's by the partial tick.
        float aim = GunClientState.prevAimProgress
                + (GunClientState.aimProgress - GunClientState.prevAimProgress) * partialTicks;
        if (aim < 0.01f) return;
        double base = cir.getReturnValueD();
        double zoomed = base / mag;
        // Linear blend, e.g. base 70, mag 4, aim 0.5 gives 70 + (17.5 − 70) × 0.5 = 43.75.
        cir.setReturnValue(base + (zoomed - base) * aim);
    }
}
