// Stand-in for Minecraft's TextFieldWidget: one line of text that typing and Backspace edit.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {

    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height);
        this.textRenderer = textRenderer;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    /**
     * Existing text is not cut to the new limit at once, as the real field does.
     */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    public String method_1882() {
        return text;
    }

    @Override
    void charsTyped(String typed) {
        // Typing always appends at the end; the real field inserts at its cursor and drops
        // disallowed characters.
        method_1852(text + typed);
    }

    @Override
    boolean keyPressed(int key) {
        if (key != 259 || text.isEmpty()) return false;
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    void render(class_332 context, int mouseX, int mouseY) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        if (text.isEmpty() && placeholder != null) {
            context.method_51439(textRenderer, placeholder, x + 4, y + (height - 8) / 2, 0xFF707070, false);
        } else {
            context.method_51433(textRenderer, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
        }
    }
}
