/*
 * Registers one HudElementType for each vanilla HUD piece or screen that the mixins hook. Each id
 * matches a string those mixins pass to VanillaHudOffsets. Each type carries a display name, two
 * size numbers, a placeholder renderer that draws its name as a text line, and a lambda that
 * computes a default position from the client. Positions come from three helpers over the two
 * values of method_22683, so they are recomputed from current values each time a lambda runs.
 */
package com.lanririo.flexhud.hud;

import net.minecraft.class_310;

public final class VanillaHudElements {

    private VanillaHudElements() {}

    /**
     * Worked example with method_4486 = 427 and method_4502 = 240: centerX is 213 and hotbarY is
     * 218, so hotbar defaults to (122, 218), health to (122, 208) and food to (224, 208).
     */
    public static void registerAll() {
        // The renderer ignores the instance argument; the x + 4, y + 7 shift only moves the label
        // away from the element's corner.
        HudElementRegistry.register(new HudElementType(
                "hotbar", "Hotbar", 182, 22,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x + 4, y + 7, "Hotbar"),
                client -> new int[]{centerX(client) - 91, hotbarY(client)}
        ));

        HudElementRegistry.register(new HudElementType(
                "health", "Health / Hearts", 90, 10,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x, y, "Health"),
                client -> new int[]{centerX(client) - 91, hotbarY(client) - 10}
        ));

        HudElementRegistry.register(new HudElementType(
                "food", "Hunger", 90, 10,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x, y, "Hunger"),
                client -> new int[]{centerX(client) + 11, hotbarY(client) - 10}
        ));

        HudElementRegistry.register(new HudElementType(
                "armor", "Armor", 90, 10,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x, y, "Armor"),
                client -> new int[]{centerX(client) - 91, hotbarY(client) - 20}
        ));

        HudElementRegistry.register(new HudElementType(
                "air_bubbles", "Air Bubbles", 90, 10,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x, y, "Air Bubbles"),
                client -> new int[]{centerX(client) + 11, hotbarY(client) - 20}
        ));

        HudElementRegistry.register(new HudElementType(
                "experience_bar", "Experience Bar", 182, 10,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x + 4, y, "XP Bar"),
                client -> new int[]{centerX(client) - 91, hotbarY(client) - 7}
        ));

        // Jump bar and experience bar get the same default position, as do mount health and
        // health, so each pair starts at one spot.
        HudElementRegistry.register(new HudElementType(
                "jump_bar", "Jump Bar", 182, 10,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x + 4, y, "Jump Bar"),
                client -> new int[]{centerX(client) - 91, hotbarY(client) - 7}
        ));

        HudElementRegistry.register(new HudElementType(
                "mount_health", "Mount Health", 90, 10,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x, y, "Mount Health"),
                client -> new int[]{centerX(client) - 91, hotbarY(client) - 10}
        ));

        // Chat sits 114 above hotbarY, which is its own 100 plus 14; at method_4502 = 240 that
        // gives y = 104.
        HudElementRegistry.register(new HudElementType(
                "chat", "Chat", 320, 100,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x, y + 90, "Chat"),
                client -> new int[]{4, hotbarY(client) - 100 - 14}
        ));

        // Offhand starts 29 left of the hotbar's left edge and one above hotbarY; at centerX 213
        // that is (93, 217).
        HudElementRegistry.register(new HudElementType(
                "offhand", "Offhand", 23, 24,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x, y + 26, "Offhand"),
                client -> new int[]{centerX(client) - 91 - 29, hotbarY(client) - 1}
        ));

        // Subtracting the crosshair's 15 before halving centers it, e.g. (427 - 15) / 2 = 206 and
        // (240 - 15) / 2 = 112.
        HudElementRegistry.register(new HudElementType(
                "crosshair", "Crosshair", 15, 15,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x, y + 17, "Crosshair"),
                client -> new int[]{(client.method_22683().method_4486() - 15) / 2, (client.method_22683().method_4502() - 15) / 2}
        ));

        // The y value is centerY minus 83, half of the recipe book's 166; at 240 that gives 37.
        HudElementRegistry.register(new HudElementType(
                "recipe_book", "Recipe Book", 147, 166,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x, y + 78, "Recipe Book"),
                client -> new int[]{20, centerY(client) - 83}
        ));

        HudElementRegistry.register(new HudElementType(
                "horse_inventory", "Horse Inventory", 176, 100,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x + 4, y + 46, "Horse Inventory"),
                client -> new int[]{centerX(client) - 88, centerY(client) - 50}
        ));

        // Centered on both axes by subtracting half of 176 and of 166, giving (125, 37) in the
        // example above.
        HudElementRegistry.register(new HudElementType(
                "inventory", "Inventory Screen", 176, 166,
                (ctx, client, instance, x, y) -> BuiltinHudElements.drawLine(ctx, client, x + 4, y + 83, "Inventory Screen"),
                client -> new int[]{centerX(client) - 88, centerY(client) - 83}
        ));
    }

    /**
     * Integer division truncates, so an odd method_4486 such as 427 gives 213.
     */
    private static int centerX(class_310 client) {
        return client.method_22683().method_4486() / 2;
    }

    private static int centerY(class_310 client) {
        return client.method_22683().method_4502() / 2;
    }

    /**
     * Subtracts 22, the hotbar's second size number registered above.
     */
    private static int hotbarY(class_310 client) {
        return client.method_22683().method_4502() - 22;
    }
}
