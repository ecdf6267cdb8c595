/*
 * Replaces the call from method_25394 of class_408 to class_338.method_75804, so that chat is
 * skipped when "chat" is hidden and otherwise drawn inside that instance's translation. It uses
 * the same "chat" id as InGameHudMixin's method_55802 hooks, so both draws move and hide together.
 */
package com.lanririo.flexhud.mixin;

import com.lanririo.flexhud.hud.VanillaHudOffsets;

import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_338;
import net.minecraft.class_408;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_408.class)
public abstract class ChatScreenMixin {

    @Redirect(
            method = "method_25394",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_338;method_75804(Lnet/minecraft/class_332;Lnet/minecraft/class_327;IIIZZ)V"
            )
    )
    private void flexhud$chatHistoryRedirect(class_338 chatHud, class_332 ctx, class_327 textRenderer,
                                              int ticks, int mouseX, int mouseY, boolean drawContextMenu,
                                              boolean shiftDown) {
        // Returning here drops the vanilla call, because a redirect replaces it outright.
        if (VanillaHudOffsets.isHidden("chat")) return;
        VanillaHudOffsets.push(ctx, "chat");
        chatHud.method_75804(ctx, textRenderer, ticks, mouseX, mouseY, drawContextMenu, shiftDown);
        VanillaHudOffsets.pop(ctx);
    }
}
