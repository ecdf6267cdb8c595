/*
 * Hooks four AppleSkin overlay draw methods so that they follow FlexHud's vanilla element
 * settings. At the head of each method it either cancels the draw when the matching element is
 * hidden, or pushes that element's offset onto the draw context. A matching hook at the method's
 * return pops it again. The exhaustion, hunger and saturation overlays share the "food" id, and
 * the health overlay uses "health".
 */
package com.lanririo.flexhud.compat.appleskin;

import com.lanririo.flexhud.hud.VanillaHudOffsets;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks AppleSkin's overlay methods to suppress the food and health overlays when those
 * elements are hidden, or otherwise to wrap them in the offsets of those elements
 * (push at HEAD, pop at RETURN).
 */
@Mixin(targets = "squeek/appleskin/client/HUDOverlayHandler", remap = false)
public abstract class AppleSkinOverlayMixin {

    // ── Exhaustion overlay ────────────────────────────────────────────────────

    @Inject(method = "drawExhaustionOverlay", at = @At("HEAD"), cancellable = true)
    private void flexhud$exhaustionPush(class_332 context, float exhaustion, int right, int top,
                                        float alpha, CallbackInfo ci) {
        // The check comes before the push, so a cancelled call pushes nothing, and the following
        // return skips the offset entirely.
        if (VanillaHudOffsets.isHidden("food")) { ci.cancel(); return; }
        // The "food" id ties this overlay to the same offset as the hunger and saturation
        // overlays, so all three move together.
        VanillaHudOffsets.push(context, "food");
    }

    @Inject(method = "drawExhaustionOverlay", at = @At("RETURN"))
    private void flexhud$exhaustionPop(class_332 context, float exhaustion, int right, int top,
                                       float alpha, CallbackInfo ci) {
        // Runs at each return point of the method, undoing the HEAD push so offsets never build up
        // across frames.
        VanillaHudOffsets.pop(context);
    }

    // ── Hunger / saturation overlays ─────────────────────────────────────────

    @Inject(method = "drawHungerOverlay", at = @At("HEAD"), cancellable = true)
    private void flexhud$hungerPush(class_332 context, int hungerRestored, int foodLevel,
                                    class_310 mc, int right, int top, float alpha,
                                    boolean useRottenTextures, int guiTicks, CallbackInfo ci) {
        // This is the same hidden check as the exhaustion overlay, so hiding "food" suppresses all
        // three food-related overlays at once.
        if (VanillaHudOffsets.isHidden("food")) { ci.cancel(); return; }
        VanillaHudOffsets.push(context, "food");
    }

    /**
     * This pop must stay paired with the hunger push above; dropping either side would leave the
     * context offset for whatever draws next.
     */
    @Inject(method = "drawHungerOverlay", at = @At("RETURN"))
    private void flexhud$hungerPop(class_332 context, int hungerRestored, int foodLevel,
                                   class_310 mc, int right, int top, float alpha,
                                   boolean useRottenTextures, int guiTicks, CallbackInfo ci) {
        VanillaHudOffsets.pop(context);
    }

    @Inject(method = "drawSaturationOverlay", at = @At("HEAD"), cancellable = true)
    private void flexhud$saturationPush(class_332 context, float saturationGained,
                                        float saturationLevel, class_310 mc, int right,
                                        int top, float alpha, int guiTicks,
                                        CallbackInfo ci) {
        // With the check before the push, a hidden element cancels the call and nothing has to be
        // undone.
        if (VanillaHudOffsets.isHidden("food")) { ci.cancel(); return; }
        VanillaHudOffsets.push(context, "food");
    }

    @Inject(method = "drawSaturationOverlay", at = @At("RETURN"))
    private void flexhud$saturationPop(class_332 context, float saturationGained,
                                       float saturationLevel, class_310 mc, int right,
                                       int top, float alpha, int guiTicks,
                                       CallbackInfo ci) {
        // This pop matches the saturation push and restores the context as it was before the
        // overlay drew.
        VanillaHudOffsets.pop(context);
    }

    // ── Health overlay ────────────────────────────────────────────────────────

    @Inject(method = "drawHealthOverlay", at = @At("HEAD"), cancellable = true)
    private void flexhud$healthOverlayPush(class_332 context, float health, float modifiedHealth,
                                           class_310 mc, int right, int top, float alpha,
                                           int guiTicks, CallbackInfo ci) {
        // The "health" id lets this overlay be hidden or moved on its own, separately from the
        // food overlays.
        if (VanillaHudOffsets.isHidden("health")) { ci.cancel(); return; }
        VanillaHudOffsets.push(context, "health");
    }

    @Inject(method = "drawHealthOverlay", at = @At("RETURN"))
    private void flexhud$healthOverlayPop(class_332 context, float health, float modifiedHealth,
                                          class_310 mc, int right, int top, float alpha,
                                          int guiTicks, CallbackInfo ci) {
        // This pop closes the health push, so later HUD drawing is not shifted by the health
        // offset.
        VanillaHudOffsets.pop(context);
    }
}
