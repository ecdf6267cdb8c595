// Stand-in for AppleSkin's HUDOverlayHandler: draws its food and health overlays in every HUD frame.
package squeek.appleskin.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class HUDOverlayHandler implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Every overlay is drawn each frame with fixed arguments here, whereas AppleSkin draws
        // them only as the held food, the player's stats and its config call for.
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            class_310 mc = class_310.method_1551();
            int left = mc.method_22683().method_4486() / 2 - 91;
            int right = left + 182;
            int top = mc.method_22683().method_4502() - 39;
            drawExhaustionOverlay(context, 0, right, top, 1);
            drawHungerOverlay(context, 0, 20, mc, right, top, 1, false, 0);
            drawSaturationOverlay(context, 0, 5, mc, right, top, 1, 0);
            drawHealthOverlay(context, 20, 20, mc, left + 81, top, 1, 0);
        });
    }

    private static void overlay(class_332 context, String path, int right, int top) {
        context.method_52706(class_10799.field_56883, class_2960.method_60655("appleskin", path), right - 81, top, 81, 9);
    }

    /**
     * Every draw method here ignores its values and alpha and draws one fixed 81-by-9 strip,
     * unlike AppleSkin, which draws icons from its arguments.
     */
    public void drawExhaustionOverlay(class_332 context, float exhaustion, int right, int top, float alpha) {
        overlay(context, "exhaustion", right, top);
    }

    public void drawHungerOverlay(class_332 context, int hungerRestored, int foodLevel, class_310 mc, int right, int top,
                                  float alpha, boolean useRottenTextures, int guiTicks) {
        overlay(context, "hunger", right, top);
    }

    public void drawSaturationOverlay(class_332 context, float saturationGained, float saturationLevel, class_310 mc,
                                      int right, int top, float alpha, int guiTicks) {
        overlay(context, "saturation", right, top);
    }

    public void drawHealthOverlay(class_332 context, float health, float modifiedHealth, class_310 mc, int right, int top,
                                  float alpha, int guiTicks) {
        overlay(context, "health", right, top);
    }
}
