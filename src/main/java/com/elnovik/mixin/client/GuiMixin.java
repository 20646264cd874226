package com.elnovik.mixin.client;

import com.elnovik.client.GunClientState;
import com.elnovik.item.gun.AbstractGunItem;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class GuiMixin {

    // While a gun is held: a small outlined dot with four short ticks that
    // close in as aim progresses. Cancels the vanilla crosshair.
    @Inject(method = "method_1736", at = @At("HEAD"), cancellable = true)
    private void gun_legion$gunReticle(class_332 g, class_9779 delta, CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        if (!(mc.field_1724.method_6047().method_7909() instanceof AbstractGunItem)) return;
        int cx = g.method_51421() / 2;
        int cy = g.method_51443() / 2;
        float aim = GunClientState.aimProgress;
        int cyan = 0xFF69EBFF;
        int cyanDim = 0xC069EBFF;
        int black = 0xC0000000;
        // center dot + outline for contrast over bright terrain/sky
        g.method_25294(cx - 2, cy - 2, cx + 2, cy + 2, black);
        g.method_25294(cx - 1, cy - 1, cx + 1, cy + 1, cyan);
        // four ticks, gap narrows with ADS (8 px spread → 5 px tight)
        int r = (int)(8 - 3 * aim);
        int len = 2;
        g.method_25294(cx - 1, cy - r, cx + 1, cy - r + len, cyanDim); // up
        g.method_25294(cx - 1, cy + r - len, cx + 1, cy + r, cyanDim); // down
        g.method_25294(cx - r, cy - 1, cx - r + len, cy + 1, cyanDim); // left
        g.method_25294(cx + r - len, cy - 1, cx + r, cy + 1, cyanDim); // right
        ci.cancel();
    }
}
