// Stand-in for Minecraft's InventoryScreen, with the recipe book beside it.
package net.minecraft;

public class class_490 extends class_465 {

    private final class_507 recipeBook = new class_507();

    public class_490() {
        super("Inventory", "container/inventory");
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Narrow is always false here, whereas Minecraft passes whether the width is below 379.
        recipeBook.method_2597(field_22789, field_22790, field_22787, false);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        recipeBook.render(context);
    }
}
