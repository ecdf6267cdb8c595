/*
 * Registers the built-in and vanilla HUD element types, loads the saved layout and adds any
 * vanilla elements it lacks. It then binds a key that opens the layout editor and draws the
 * enabled custom elements on each HUD render. The static config is set once here and then shared
 * by the tick handler, the render callback and getConfig.
 */
package com.lanririo.flexhud;

import com.lanririo.flexhud.config.HudConfig;
import com.lanririo.flexhud.gui.HudEditorScreen;
import com.lanririo.flexhud.hud.BuiltinHudElements;
import com.lanririo.flexhud.hud.HudElementInstance;
import com.lanririo.flexhud.hud.HudElementType;
import com.lanririo.flexhud.hud.VanillaHudElements;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class FlexHudClient implements ClientModInitializer {

    private static HudConfig config;
    private static class_304 openEditorKey;

    @Override
    public void onInitializeClient() {
        // Types are registered before loading so that ensureVanillaElementsPresent, which walks
        // HudElementRegistry.all(), finds every vanilla type.
        BuiltinHudElements.registerAll();
        VanillaHudElements.registerAll();
        config = HudConfig.load();
        config.ensureVanillaElementsPresent();

        openEditorKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.flexhud.open_editor",
                class_3675.class_307.field_1668,
                85,   // U key
                class_304.class_11900.method_74698(
                        class_2960.method_60655("flexhud", "flexhud"))
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop runs while method_1436 returns true, but the editor opens only when
            // field_1755 is null, so an already open screen is never replaced.
            while (openEditorKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new HudEditorScreen(config));
                }
            }
        });

        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_310 client = class_310.method_1551();
            // Nothing custom is drawn while field_1690.field_1842 is true or while the editor
            // screen is showing.
            if (client.field_1690.field_1842) return;
            if (client.field_1755 instanceof HudEditorScreen) return;

            for (HudElementInstance instance : config.elements) {
                if (!instance.enabled) continue;
                HudElementType type = instance.type();
                // Vanilla types and instances whose type() is null are skipped, so only custom
                // types render here, at the instance's stored x and y.
                if (type != null && !type.isVanilla()) {
                    type.render(context, client, instance, instance.x, instance.y);
                }
            }
        });
    }

    /**
     * Returns null if called before onInitializeClient has run.
     */
    public static HudConfig getConfig() {
        return config;
    }
}
