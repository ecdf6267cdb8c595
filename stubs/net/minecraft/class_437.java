// Stand-in for Minecraft's Screen: a title, child widgets, and the mouse and keys while it is open.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {

    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected final class_2561 field_22785;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25395(class_339 child) {
        focused = child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.render(context, mouseX, mouseY);
    }

    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_339 child : children) {
            if (child.isMouseOver(click.comp_4798(), click.comp_4799())) {
                method_25395(child);
                child.onClick();
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        // Always false here, whereas Minecraft's Screen passes a drag on to the focused child.
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    public boolean method_25404(class_11908 key) {
        // Escape closes the screen here without checking method_25421, unlike Minecraft, which
        // closes only when that returns true and also moves focus on Tab and the arrow keys.
        if (key.comp_4795() == 256) {
            method_25419();
            return true;
        }
        return focused != null && focused.keyPressed(key.comp_4795());
    }

    void charsTyped(String text) {
        if (focused != null) focused.charsTyped(text);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }
}
