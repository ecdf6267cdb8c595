// Stand-in for Minecraft's Bar: the bar above the hotbar, with the experience level drawn over it.
package net.minecraft;

public interface class_11223 {

    void method_70865(class_332 context, class_9779 tickCounter);

    void method_70868(class_332 context, class_9779 tickCounter);

    static void method_70866(class_332 context, class_327 textRenderer, int level) {
        class_1041 window = class_310.method_1551().method_22683();
        String text = String.valueOf(level);
        context.method_51433(textRenderer, text, (window.method_4486() - textRenderer.method_1727(text)) / 2,
                window.method_4502() - 35, 0xFF80FF20, false);
    }

    /** Draws the bar's background sprite under the health row. */
    static void background(class_332 context, String path) {
        class_1041 window = class_310.method_1551().method_22683();
        context.method_52706(class_10799.field_56883, class_2960.method_60656("hud/" + path),
                window.method_4486() / 2 - 91, window.method_4502() - 29, 182, 5);
    }
}
