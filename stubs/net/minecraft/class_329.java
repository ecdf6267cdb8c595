// Stand-in for Minecraft's InGameHud: draws the vanilla HUD through the methods that FlexHud's mixins hook.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {

    private final class_310 client;
    final class_338 chatHud = new class_338();
    private final class_11223 experienceBar = new class_11224();
    private final class_11223 jumpBar = new class_11225();

    class_329(class_310 client) {
        this.client = client;
    }

    private static class_2960 hud(String path) {
        return class_2960.method_60656("hud/" + path);
    }

    private void sprite(class_332 context, String path, int x, int y, int width, int height) {
        context.method_52706(class_10799.field_56883, hud(path), x, y, width, height);
    }

    public static class_2960 method_71644(class_6880<class_1291> effect) {
        return class_2960.method_60656("mob_effect/" + effect.key().method_29177().method_12832());
    }

    void render(class_332 context, class_9779 tickCounter) {
        if (!client.field_1690.field_1842) {
            method_55805(context, tickCounter);
            method_55802(context, tickCounter);
            method_1736(context, tickCounter);
        }
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
    }

    private void method_55805(class_332 context, class_9779 tickCounter) {
        class_746 player = client.field_1724;
        method_1759(context, tickCounter);
        class_11223 bar = player.vehicleHealth > 0 ? jumpBar : experienceBar;
        bar.method_70865(context, tickCounter);
        bar.method_70868(context, tickCounter);
        if (bar == experienceBar) class_11223.method_70866(context, client.field_1772, player.experienceLevel);

        int left = client.method_22683().method_4486() / 2 - 91;
        int right = left + 182;
        int top = client.method_22683().method_4502() - 39;
        method_58478(context, player, top, 1, 10, left);
        method_37298(context, player, left, top, 1, -1, 20, (int) player.health, (int) player.health, 0, false);
        if (player.vehicleHealth > 0) {
            method_1741(context);
        } else {
            method_58477(context, player, top, right);
        }
        method_65022(context, player, 0, top - 10, right);
    }

    private void method_1759(class_332 context, class_9779 tickCounter) {
        class_746 player = client.field_1724;
        int center = client.method_22683().method_4486() / 2;
        int bottom = client.method_22683().method_4502();
        context.method_52706(class_10799.field_56883, hud("hotbar"), center - 91, bottom - 22, 182, 22);
        // The selection frame stays on the first slot; the real HUD places it at the selected
        // hotbar slot.
        context.method_52706(class_10799.field_56883, hud("hotbar_selection"), center - 92, bottom - 23, 24, 23);
        for (int i = 0; i < 9; i++) {
            method_1762(context, center - 88 + i * 20, bottom - 19, tickCounter, player, player.inventory.method_5438(i), i + 1);
        }
        if (!player.offhand.method_7960()) {
            // The offhand is on the left of a right-handed player.
            if (!client.field_1690.leftHanded) {
                context.method_52706(class_10799.field_56883, hud("hotbar_offhand_left"), center - 91 - 29, bottom - 23, 29, 24);
                method_1762(context, center - 91 - 26, bottom - 19, tickCounter, player, player.offhand, 10);
            } else {
                context.method_52706(class_10799.field_56883, hud("hotbar_offhand_right"), center + 91, bottom - 23, 29, 24);
                method_1762(context, center + 91 + 10, bottom - 19, tickCounter, player, player.offhand, 10);
            }
        }
    }

    /**
     * tickCounter, player and seed are ignored, so there is none of the real method's pop
     * animation on newly picked-up items.
     */
    private void method_1762(class_332 context, int x, int y, class_9779 tickCounter, class_1657 player, class_1799 stack, int seed) {
        context.method_51427(stack, x, y);
        context.method_51431(client.field_1772, stack, x, y);
    }

    /**
     * Only containers and full or half hearts are drawn; rows, the regenerating heart, last
     * health, absorption and blinking, which the real method uses, are ignored.
     */
    private void method_37298(class_332 context, class_1657 player, int x, int y, int lines, int regeneratingHeartIndex,
                              float maxHealth, int lastHealth, int health, int absorption, boolean blinking) {
        for (int i = 0; i < Math.ceil(maxHealth / 2); i++) {
            sprite(context, "heart/container", x + i * 8, y, 9, 9);
            if (2 * i < health) sprite(context, 2 * i + 1 < health ? "heart/full" : "heart/half", x + i * 8, y, 9, 9);
        }
    }

    private void method_58477(class_332 context, class_1657 player, int top, int right) {
        for (int i = 0; i < 10; i++) {
            sprite(context, "food_empty", right - i * 8 - 9, top, 9, 9);
            if (2 * i < player.foodLevel) sprite(context, 2 * i + 1 < player.foodLevel ? "food_full" : "food_half", right - i * 8 - 9, top, 9, 9);
        }
    }

    private void method_65022(class_332 context, class_1657 player, int vehicleHearts, int top, int right) {
        if (player.air >= 300) return;
        int bubbles = (int) Math.ceil(player.air * 10 / 300.0);
        for (int i = 0; i < bubbles; i++) sprite(context, "air", right - i * 8 - 9, top, 9, 9);
    }

    /**
     * Every vehicle heart is drawn full, while the real HUD also draws half hearts.
     */
    private void method_1741(class_332 context) {
        int right = client.method_22683().method_4486() / 2 + 91;
        int top = client.method_22683().method_4502() - 39;
        for (int i = 0; i < Math.ceil(client.field_1724.vehicleHealth / 2); i++) {
            int x = right - i % 10 * 8 - 9;
            int y = top - i / 10 * 10;
            sprite(context, "heart/vehicle_container", x, y, 9, 9);
            sprite(context, "heart/vehicle_full", x, y, 9, 9);
        }
    }

    private static void method_58478(class_332 context, class_1657 player, int top, int lines, int rowHeight, int left) {
        int armor = player.armor();
        if (armor <= 0) return;
        int y = top - (lines - 1) * rowHeight - 10;
        for (int i = 0; i < 10; i++) {
            String path = 2 * i + 1 < armor ? "armor_full" : 2 * i + 1 == armor ? "armor_half" : "armor_empty";
            context.method_52706(class_10799.field_56883, hud(path), left + i * 8, y, 9, 9);
        }
    }

    private void method_55802(class_332 context, class_9779 tickCounter) {
        if (!(client.field_1755 instanceof class_408)) {
            chatHud.method_75804(context, client.field_1772, client.ticks, client.mouseX, client.mouseY, false, false);
        }
    }

    private void method_1736(class_332 context, class_9779 tickCounter) {
        sprite(context, "crosshair", (client.method_22683().method_4486() - 15) / 2,
                (client.method_22683().method_4502() - 15) / 2, 15, 15);
    }
}
