// Stand-in for Minecraft's RecipeBookWidget: a panel left of the inventory.
package net.minecraft;

public class class_507 {

    /** The panel's left edge. */
    private int field_3102;
    private int top;

    public void method_2597(int width, int height, class_310 client, boolean narrow) {
        field_3102 = (width - 176) / 2 - 147;
        top = (height - 166) / 2;
    }

    void render(class_332 context) {
        context.method_52706(class_10799.field_56883, class_2960.method_60656("recipe_book/background"), field_3102, top, 147, 166);
    }
}
