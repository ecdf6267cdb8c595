/*
 * Once method_2597 of class_507 has returned, adds the "recipe_book" instance's x to field_3102;
 * with no instance the field keeps the value that method set.
 */
package com.lanririo.flexhud.mixin;

import com.lanririo.flexhud.hud.VanillaHudOffsets;

import net.minecraft.class_310;
import net.minecraft.class_507;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_507.class)
public abstract class RecipeBookWidgetMixin {

    @Shadow private int field_3102;

    // Only the horizontal offset is applied to the recipe book.
    @Inject(method = "method_2597", at = @At("RETURN"))
    private void flexhud$shiftRecipeBook(int width, int height, class_310 client, boolean narrow,
                                          CallbackInfo ci) {
        int[] off = VanillaHudOffsets.offsetOf("recipe_book");
        if (off != null) {
            // For example, x = 30 turns a field_3102 of 100 into 130; off[1] is never read.
            this.field_3102 += off[0];
        }
    }
}
