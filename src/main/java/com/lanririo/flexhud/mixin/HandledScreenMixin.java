/*
 * Once method_25426 of class_465 returns, adds the configured offset to the two shadowed position
 * fields, but only for class_12348 and class_490 instances. Other subclasses are left unchanged,
 * and nothing changes when no instance is configured.
 */
package com.lanririo.flexhud.mixin;

import com.lanririo.flexhud.hud.VanillaHudOffsets;

import net.minecraft.class_12348;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public abstract class HandledScreenMixin {

    @Shadow protected int field_2776;
    @Shadow protected int field_2800;

    // Shifts the horse and player inventory screens by their configured offsets after init.
    @Inject(method = "method_25426", at = @At("RETURN"))
    private void flexhud$shiftScreen(CallbackInfo ci) {
        String id;
        // Casting through Object lets instanceof test this against target subclasses that the
        // compiler cannot relate to the mixin class; the first matching check picks the id.
        if ((Object) this instanceof class_12348) {
            id = "horse_inventory";
        } else if ((Object) this instanceof class_490) {
            id = "inventory";
        } else {
            return;
        }
        int[] off = VanillaHudOffsets.offsetOf(id);
        if (off != null) {
            this.field_2776 += off[0];
            this.field_2800 += off[1];
        }
    }
}
