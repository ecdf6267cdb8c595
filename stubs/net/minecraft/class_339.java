// Stand-in for Minecraft's ClickableWidget: a box on a screen.
package net.minecraft;

public abstract class class_339 {

    final int x;
    final int y;
    final int width;
    final int height;

    class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * There is no active or visible check here, unlike the real widget.
     */
    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    void onClick() {
    }

    boolean keyPressed(int key) {
        return false;
    }

    void charsTyped(String text) {
    }

    abstract void render(class_332 context, int mouseX, int mouseY);
}
