// Stand-in for Minecraft's DrawContext: prints each draw call at its absolute screen coordinates.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {

    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    private String at(int x, int y) {
        Vector2f point = matrices.transformPosition(x, y, new Vector2f());
        return Math.round(point.x) + " " + Math.round(point.y);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %s %s #%08X%n", at(x1, y1), at(x2, y2), color);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        System.out.println("text " + at(x, y) + " \"" + text + "\"");
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) System.out.println("item " + stack.id() + " " + at(x, y));
    }

    public void method_51432(class_327 textRenderer, class_1799 stack, int x, int y, String label) {
        if (!stack.method_7960()) System.out.println("overlay " + at(x, y) + " \"" + label + "\"");
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        method_51432(textRenderer, stack, x, y, stack.overlay());
    }

    /**
     * The whole box is printed; texture size and the u, v offsets that pick a region in the real
     * call are ignored.
     */
    public void method_70846(RenderPipeline pipeline, class_2960 sprite, int textureWidth, int textureHeight,
                             int u, int v, int x, int y, int width, int height) {
        System.out.println("sprite " + sprite + " " + at(x, y) + " " + width + " " + height);
    }

    public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        method_70846(pipeline, sprite, width, height, 0, 0, x, y, width, height);
    }
}
