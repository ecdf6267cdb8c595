/*
 * Hooks class_329's rendering so that each vanilla HUD piece named by a string id is hidden or
 * translated by its configured instance. Most pieces use a HEAD inject that cancels when hidden or
 * pushes a translated matrix, paired with a RETURN inject that pops it. The experience level
 * number and the offhand pieces are redirected instead. The offhand draws happen inside
 * method_1759 while the hotbar translation is active, so their redirects replace that translation
 * with the offhand one.
 */
package com.lanririo.flexhud.mixin;

import com.lanririo.flexhud.hud.VanillaHudOffsets;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.class_11223;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class InGameHudMixin {

    /**
     * Same value as the offhand element's first size number registered in VanillaHudElements.
     */
    private static final int OFFHAND_CAP_CROPPED_WIDTH = 23;

    // method_1759 — hotbar
    @Inject(method = "method_1759", at = @At("HEAD"), cancellable = true)
    private void flexhud$hotbarPush(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        // Cancelling here also skips every offhand redirect below, since they sit inside
        // method_1759, and the RETURN pop never runs for a push that was never made.
        if (VanillaHudOffsets.isHidden("hotbar")) {
            ci.cancel();
            return;
        }
        VanillaHudOffsets.push(ctx, "hotbar");
    }

    @Inject(method = "method_1759", at = @At("RETURN"))
    private void flexhud$hotbarPop(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        VanillaHudOffsets.pop(ctx);
    }

    // method_37298 — the heart row
    @Inject(method = "method_37298", at = @At("HEAD"), cancellable = true)
    private void flexhud$healthPush(class_332 ctx, class_1657 player, int x, int y, int lines,
                                    int regeneratingHeartIndex, float maxHealth, int currentHealth,
                                    int lastHealth, int health, boolean blinking, CallbackInfo ci) {
        // Mixin accepts a handler that lists the target's arguments in order followed by
        // CallbackInfo, which is why all of method_37298's arguments appear here.
        if (VanillaHudOffsets.isHidden("health")) {
            ci.cancel();
            return;
        }
        VanillaHudOffsets.push(ctx, "health");
    }

    @Inject(method = "method_37298", at = @At("RETURN"))
    private void flexhud$healthPop(class_332 ctx, class_1657 player, int x, int y, int lines,
                                   int regeneratingHeartIndex, float maxHealth, int currentHealth,
                                   int lastHealth, int health, boolean blinking, CallbackInfo ci) {
        VanillaHudOffsets.pop(ctx);
    }

    // method_58477 — food icons
    @Inject(method = "method_58477", at = @At("HEAD"), cancellable = true)
    private void flexhud$foodPush(class_332 ctx, class_1657 player, int x, int y, CallbackInfo ci) {
        // Hiding food cancels only method_58477; every other row is decided by its own id.
        if (VanillaHudOffsets.isHidden("food")) {
            ci.cancel();
            return;
        }
        VanillaHudOffsets.push(ctx, "food");
    }

    @Inject(method = "method_58477", at = @At("RETURN"))
    private void flexhud$foodPop(class_332 ctx, class_1657 player, int x, int y, CallbackInfo ci) {
        VanillaHudOffsets.pop(ctx);
    }

    // method_65022 — underwater air bubbles
    @Inject(method = "method_65022", at = @At("HEAD"), cancellable = true)
    private void flexhud$airPush(class_332 ctx, class_1657 player, int x, int y, int bubbles, CallbackInfo ci) {
        // A hidden or missing "air_bubbles" instance stops the whole method before anything is
        // drawn.
        if (VanillaHudOffsets.isHidden("air_bubbles")) {
            ci.cancel();
            return;
        }
        VanillaHudOffsets.push(ctx, "air_bubbles");
    }

    @Inject(method = "method_65022", at = @At("RETURN"))
    private void flexhud$airPop(class_332 ctx, class_1657 player, int x, int y, int bubbles, CallbackInfo ci) {
        VanillaHudOffsets.pop(ctx);
    }

    // method_1741 — mount/vehicle health row
    @Inject(method = "method_1741", at = @At("HEAD"), cancellable = true)
    private void flexhud$mountHealthPush(class_332 ctx, CallbackInfo ci) {
        // method_1741 takes only the context, so the handler has just ctx and the CallbackInfo.
        if (VanillaHudOffsets.isHidden("mount_health")) {
            ci.cancel();
            return;
        }
        VanillaHudOffsets.push(ctx, "mount_health");
    }

    @Inject(method = "method_1741", at = @At("RETURN"))
    private void flexhud$mountHealthPop(class_332 ctx, CallbackInfo ci) {
        VanillaHudOffsets.pop(ctx);
    }

    // method_58478 — armor icon row
    @Inject(method = "method_58478", at = @At("HEAD"), cancellable = true)
    private static void flexhud$armorPush(class_332 ctx, class_1657 player, int x, int y,
                                          int height, int lines, CallbackInfo ci) {
        // Both handlers are static because method_58478 is static; Mixin requires a handler's
        // static modifier to match its target's.
        if (VanillaHudOffsets.isHidden("armor")) {
            ci.cancel();
            return;
        }
        VanillaHudOffsets.push(ctx, "armor");
    }

    @Inject(method = "method_58478", at = @At("RETURN"))
    private static void flexhud$armorPop(class_332 ctx, class_1657 player, int x, int y,
                                         int height, int lines, CallbackInfo ci) {
        VanillaHudOffsets.pop(ctx);
    }

    // method_55802 — chat
    @Inject(method = "method_55802", at = @At("HEAD"), cancellable = true)
    private void flexhud$chatPush(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        // Uses the same "chat" id as ChatScreenMixin, so chat drawn by class_329 and by class_408
        // moves and hides together.
        if (VanillaHudOffsets.isHidden("chat")) {
            ci.cancel();
            return;
        }
        VanillaHudOffsets.push(ctx, "chat");
    }

    @Inject(method = "method_55802", at = @At("RETURN"))
    private void flexhud$chatPop(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        VanillaHudOffsets.pop(ctx);
    }

    // method_1736 — crosshair
    @Inject(method = "method_1736", at = @At("HEAD"), cancellable = true)
    private void flexhud$crosshairPush(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        // An offset translates the whole method_1736 draw; e.g. x = 5 shifts it by 5 along x from
        // where vanilla places it.
        if (VanillaHudOffsets.isHidden("crosshair")) {
            ci.cancel();
            return;
        }
        VanillaHudOffsets.push(ctx, "crosshair");
    }

    @Inject(method = "method_1736", at = @At("RETURN"))
    private void flexhud$crosshairPop(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        VanillaHudOffsets.pop(ctx);
    }

    // The experience level number is drawn separately from the bar, so it gets the bar's offset here.
    @Redirect(
            method = "method_55805",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_11223;method_70866(Lnet/minecraft/class_332;Lnet/minecraft/class_327;I)V")
    )
    private void flexhud$drawExperienceLevel(class_332 ctx, class_327 textRenderer, int level) {
        // Returning skips the redirected call, so the level number disappears together with the
        // bar.
        if (VanillaHudOffsets.isHidden("experience_bar")) return;
        // The handler has no receiver parameter because method_70866 is static; it repeats the
        // call with the same three arguments inside the translation.
        VanillaHudOffsets.push(ctx, "experience_bar");
        class_11223.method_70866(ctx, textRenderer, level);
        VanillaHudOffsets.pop(ctx);
    }

    @Shadow
    private void method_1762(class_332 ctx, int x, int y, class_9779 tickCounter,
                             class_1657 player, class_1799 stack, int seed) {
        throw new AssertionError();
    }

    // The offhand is drawn inside the hotbar's translation, so that offset is taken back out.
    private static void flexhud$pushOffhand(class_332 ctx) {
        // The net translation is the hotbar push from HEAD plus the offhand offset minus the
        // hotbar offset. With hotbar (10, -5) and offhand (0, 20), that gives 10 + 0 - 10 = 0 and
        // -5 + 20 + 5 = 20, so only (0, 20) applies.
        VanillaHudOffsets.push(ctx, "offhand");
        // This is not null here, because these calls run inside method_1759, which gets past its
        // HEAD only if a hotbar instance was found there.
        int[] hotbar = VanillaHudOffsets.offsetOf("hotbar");
        ctx.method_51448().translate(-hotbar[0], -hotbar[1]);
    }

    // The two offhand slot backgrounds (texture draws ordinal 2 and 3 in method_1759) are redrawn
    // cropped to the offhand width and shifted by the offhand offset.
    @Redirect(
            method = "method_1759",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_52706(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/class_2960;IIII)V", ordinal = 2)
    )
    private void flexhud$offhandCapLeft(class_332 ctx, RenderPipeline pipeline, class_2960 id,
                                         int x, int y, int width, int height) {
        // Returning drops this background draw entirely; the method_52706 calls at other ordinals
        // are not redirected and still draw.
        if (VanillaHudOffsets.isHidden("offhand")) return;
        flexhud$pushOffhand(ctx);
        // The original width and height go in first, then 0, 0, then the original x and y, then
        // OFFHAND_CAP_CROPPED_WIDTH in place of the width and the original height again.
        ctx.method_70846(pipeline, id, width, height,
                0, 0, x, y, OFFHAND_CAP_CROPPED_WIDTH, height);
        // Pops the matrix that flexhud$pushOffhand pushed, leaving the hotbar translation active
        // for the rest of method_1759.
        VanillaHudOffsets.pop(ctx);
    }

    @Redirect(
            method = "method_1759",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_52706(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/class_2960;IIII)V", ordinal = 3)
    )
    private void flexhud$offhandCapRight(class_332 ctx, RenderPipeline pipeline, class_2960 id,
                                          int x, int y, int width, int height) {
        // Same as the ordinal 2 redirect, applied to the fourth method_52706 call in method_1759.
        if (VanillaHudOffsets.isHidden("offhand")) return;
        flexhud$pushOffhand(ctx);
        ctx.method_70846(pipeline, id, width, height,
                0, 0, x, y, OFFHAND_CAP_CROPPED_WIDTH, height);
        VanillaHudOffsets.pop(ctx);
    }

    // The offhand item itself, drawn at the offhand offset.
    @Redirect(
            method = "method_1759",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_1762(Lnet/minecraft/class_332;IILnet/minecraft/class_9779;Lnet/minecraft/class_1657;Lnet/minecraft/class_1799;I)V", ordinal = 1)
    )
    private void flexhud$offhandItemLeft(class_329 self, class_332 ctx, int x, int y,
                                         class_9779 tickCounter, class_1657 player,
                                         class_1799 stack, int seed) {
        // Redirect handlers for an instance call take the receiver first; self goes unused because
        // the shadowed method_1762 is called on this, with coordinates passed through unchanged.
        if (VanillaHudOffsets.isHidden("offhand")) return;
        flexhud$pushOffhand(ctx);
        method_1762(ctx, x, y, tickCounter, player, stack, seed);
        VanillaHudOffsets.pop(ctx);
    }

    @Redirect(
            method = "method_1759",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_1762(Lnet/minecraft/class_332;IILnet/minecraft/class_9779;Lnet/minecraft/class_1657;Lnet/minecraft/class_1799;I)V", ordinal = 2)
    )
    private void flexhud$offhandItemRight(class_329 self, class_332 ctx, int x, int y,
                                          class_9779 tickCounter, class_1657 player,
                                          class_1799 stack, int seed) {
        // Ordinal 2 is the third method_1762 call in method_1759; ordinal 0 is not redirected and
        // keeps the hotbar translation.
        if (VanillaHudOffsets.isHidden("offhand")) return;
        flexhud$pushOffhand(ctx);
        method_1762(ctx, x, y, tickCounter, player, stack, seed);
        VanillaHudOffsets.pop(ctx);
    }
}
