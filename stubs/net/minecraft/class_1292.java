// Stand-in for Minecraft's StatusEffectUtil.
package net.minecraft;

public final class class_1292 {

    public static class_2561 method_5577(class_1293 effect, float multiplier, float tickRate) {
        if (effect.method_48559()) return class_2561.method_43470("infinite");
        int seconds = (int) (effect.method_5584() * multiplier / tickRate);
        return class_2561.method_43470(String.format("%d:%02d", seconds / 60, seconds % 60));
    }
}
