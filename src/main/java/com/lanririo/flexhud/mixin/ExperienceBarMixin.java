/*
 * Gives method_70865 and method_70868 of class_11224 the "experience_bar" instance's visibility
 * and translation. In each method the HEAD hook either cancels or pushes a translated matrix, and
 * the RETURN hook pops it. Together with InGameHudMixin's level-number redirect, all three draws
 * share one offset.
 */
package com.lanririo.flexhud.mixin;

import com.lanririo.flexhud.hud.VanillaHudOffsets;

import net.minecraft.class_11224;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_11224.class)
public abstract class ExperienceBarMixin {

    @Inject(method = "method_70865", at = @At("HEAD"), cancellable = true)
    private void flexhud$barPush(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        // Cancelling at HEAD returns before the RETURN injection runs, so no pop happens for a
        // push that was never made.
        if (VanillaHudOffsets.isHidden("experience_bar")) {
            ci.cancel();
            return;
        }
        VanillaHudOffsets.push(ctx, "experience_bar");
    }

    @Inject(method = "method_70865", at = @At("RETURN"))
    private void flexhud$barPop(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        VanillaHudOffsets.pop(ctx);
    }

    @Inject(method = "method_70868", at = @At("HEAD"), cancellable = true)
    private void flexhud$addonsPush(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        if (VanillaHudOffsets.isHidden("experience_bar")) {
            // Each method is checked on its own, so hiding suppresses either one even when it is
            // called alone.
            ci.cancel();
            return;
        }
        VanillaHudOffsets.push(ctx, "experience_bar");
    }

    @Inject(method = "method_70868", at = @At("RETURN"))
    private void flexhud$addonsPop(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        VanillaHudOffsets.pop(ctx);
    }
}
