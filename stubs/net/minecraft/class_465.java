// Stand-in for Minecraft's HandledScreen: a container screen centred on its background.
package net.minecraft;

public abstract class class_465 extends class_437 {

    protected int field_2776;
    protected int field_2800;
    private final String background;

    protected class_465(String title, String background) {
        super(class_2561.method_43470(title));
        this.background = background;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - 176) / 2;
        field_2800 = (field_22790 - 166) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_52706(class_10799.field_56883, class_2960.method_60656(background), field_2776, field_2800, 176, 166);
        context.method_51439(field_22793, field_22785, field_2776 + 8, field_2800 + 6, 0xFF404040, false);
        // Only the background and title are drawn here; Minecraft's HandledScreen also draws
        // slots, items and tooltips.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
