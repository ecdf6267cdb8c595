/*
 * Finds the configured HudElementInstance for a vanilla id and turns it into visibility, a matrix
 * translation, or a raw offset for the mixins. Because push always pushes a matrix, even when no
 * instance is found, every push must be paired with a pop.
 */
package com.lanririo.flexhud.hud;

import com.lanririo.flexhud.FlexHudClient;
import com.lanririo.flexhud.config.HudConfig;

import net.minecraft.class_332;

public final class VanillaHudOffsets {

    private VanillaHudOffsets() {}

    public static boolean isHidden(String vanillaId) {
        HudElementInstance inst = findInstance(vanillaId);
        // A missing instance counts as hidden, so with no config loaded every hooked element is
        // suppressed.
        return inst == null || !inst.enabled;
    }

    public static void push(class_332 ctx, String vanillaId) {
        ctx.method_51448().pushMatrix();
        HudElementInstance inst = findInstance(vanillaId);
        if (inst != null) {
            ctx.method_51448().translate(inst.x, inst.y);
        }
    }

    public static void pop(class_332 ctx) {
        ctx.method_51448().popMatrix();
    }

    public static int[] offsetOf(String vanillaId) {
        HudElementInstance inst = findInstance(vanillaId);
        return (inst == null) ? null : new int[]{inst.x, inst.y};
    }

    private static HudElementInstance findInstance(String vanillaId) {
        HudConfig config = FlexHudClient.getConfig();
        if (config == null) return null;
        // This is a linear scan in which the first matching typeId wins when there are duplicates.
        for (HudElementInstance h : config.elements) {
            if (vanillaId.equals(h.typeId)) {
                return h;
            }
        }
        return null;
    }
}
