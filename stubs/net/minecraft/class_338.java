// Stand-in for Minecraft's ChatHud: the chat lines, newest at the bottom.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {

    final List<String> messages = new ArrayList<>();

    /**
     * Ticks and focus are ignored, so lines never fade as in the real chat.
     */
    public void method_75804(class_332 context, class_327 textRenderer, int ticks, int mouseX, int mouseY,
                             boolean focused, boolean shiftDown) {
        int bottom = class_310.method_1551().method_22683().method_4502() - 40;
        for (int i = 0; i < Math.min(10, messages.size()); i++) {
            int y = bottom - (i + 1) * 9;
            context.method_25294(0, y, 324, y + 9, 0x80000000);
            context.method_51433(textRenderer, messages.get(messages.size() - 1 - i), 4, y + 1, 0xFFFFFFFF, true);
        }
    }
}
