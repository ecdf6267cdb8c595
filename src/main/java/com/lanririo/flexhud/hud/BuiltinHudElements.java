/*
 * Registers the built-in HUD element types and supplies their renderers. registerAll() pairs each
 * id and label with a declared size and a static render method. The renderers run on each draw and
 * read live state from the client; those that read the player return without drawing while it is
 * null. The item counter reads its item from the instance, the armor and effects elements draw
 * textured slots, and the effects renderer keeps one static map of largest durations that persists
 * between calls.
 */
package com.lanririo.flexhud.hud;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_10799;
import net.minecraft.class_1291;
import net.minecraft.class_1292;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * The built-in HUD renderers. Each is a small private method registered as a
 * {@link HudElementType}; it only draws at the given x/y, and its size is declared
 * at registration.
 *
 * Only the item counter is repeatable; every other built-in appears once.
 */
public final class BuiltinHudElements {

    /**
     * -1 has every bit set, so as an ARGB colour it is 0xFFFFFFFF, the same opaque white the item
     * picker uses for row names.
     */
    private static final int TEXT_COLOR = -1;

    private BuiltinHudElements() {}

    /**
     * Must run before any instance calls type(), since lookups of unregistered ids return null.
     * The registry keeps this order, and a second registration of an id replaces the first.
     */
    public static void registerAll() {
        HudElementRegistry.register(new HudElementType("coordinates", "Coordinates", 90, 12,
                BuiltinHudElements::renderCoordinates));
        HudElementRegistry.register(new HudElementType("fps", "FPS Counter", 60, 12,
                BuiltinHudElements::renderFps));
        HudElementRegistry.register(new HudElementType("clock", "System Clock", 60, 12,
                BuiltinHudElements::renderClock));
        HudElementRegistry.register(new HudElementType("biome", "Biome", 100, 12,
                BuiltinHudElements::renderBiome));
        HudElementRegistry.register(new HudElementType("light_level", "Light Level", 70, 12,
                BuiltinHudElements::renderLightLevel));
        HudElementRegistry.register(new HudElementType("facing", "Facing Direction", 70, 12,
                BuiltinHudElements::renderFacing));

        // Repeatable item counter.
        HudElementRegistry.register(new HudElementType("item_counter", "Item Counter", 20, 20,
                BuiltinHudElements::renderItemCounter, /*repeatable*/ true));

        HudElementRegistry.register(new HudElementType("armor_durability", "Armor Durability",
                ARMOR_BAR_WIDTH, HOTBAR_HEIGHT, BuiltinHudElements::renderArmorDurability));

        HudElementRegistry.register(new HudElementType("effects", "Effects",
                EFFECTS_WIDTH, EFFECTS_HEIGHT, BuiltinHudElements::renderEffects));
    }

    static void drawLine(class_332 context, class_310 client, int x, int y, String text) {
        context.method_51433(client.field_1772, text, x, y, TEXT_COLOR, true);
    }

    private static void renderCoordinates(class_332 context, class_310 client, HudElementInstance instance, int x, int y) {
        class_746 player = client.field_1724;
        // Without a player nothing is drawn, though the element keeps its declared size.
        if (player == null) return;
        // Each coordinate gets one decimal, so an X of 12.345 prints as 12.3.
        String text = String.format("X: %.1f Y: %.1f Z: %.1f",
                player.method_23317(), player.method_23318(), player.method_23321());
        drawLine(context, client, x, y, text);
    }

    private static void renderFps(class_332 context, class_310 client, HudElementInstance instance, int x, int y) {
        drawLine(context, client, x, y, client.method_47599() + " FPS");
    }

    private static void renderClock(class_332 context, class_310 client, HudElementInstance instance, int x, int y) {
        // Local system time in 24-hour form, such as 09:05:03; the formatter is rebuilt on every
        // call.
        String text = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        drawLine(context, client, x, y, text);
    }

    private static void renderBiome(class_332 context, class_310 client, HudElementInstance instance, int x, int y) {
        class_746 player = client.field_1724;
        class_638 world = client.field_1687;
        if (player == null || world == null) return;
        class_6880<class_1959> biome = world.method_23753(player.method_24515());
        // Names the biome by the string method_12832 gives for its key; a holder with no key shows
        // "unknown".
        String name = biome.method_40230()
                .map(key -> key.method_29177().method_12832())
                .orElse("unknown");
        drawLine(context, client, x, y, "Biome: " + name);
    }

    private static void renderLightLevel(class_332 context, class_310 client, HudElementInstance instance, int x, int y) {
        class_746 player = client.field_1724;
        class_638 world = client.field_1687;
        if (player == null || world == null) return;
        class_2338 pos = player.method_24515();
        // Both values are read at the player's block position; the first is shown as block light
        // and the second as sky light.
        int block = world.method_8314(class_1944.field_9282, pos);
        int sky = world.method_8314(class_1944.field_9284, pos);
        drawLine(context, client, x, y, "Light: " + block + " / Sky: " + sky);
    }

    private static void renderFacing(class_332 context, class_310 client, HudElementInstance instance, int x, int y) {
        class_746 player = client.field_1724;
        if (player == null) return;
        // The yaw is passed through method_15393 and then bucketed into 90 degree ranges: 100
        // gives West and -90 gives East. Anything outside the three tested ranges, such as 170 or
        // -170, gives North.
        float yaw = class_3532.method_15393(player.method_36454());
        String direction;
        if (yaw >= -45 && yaw < 45) direction = "South";
        else if (yaw >= 45 && yaw < 135) direction = "West";
        else if (yaw >= -135 && yaw < -45) direction = "East";
        else direction = "North";
        drawLine(context, client, x, y, "Facing: " + direction);
    }

    private static void renderItemCounter(class_332 context, class_310 client, HudElementInstance instance, int x, int y) {
        class_746 player = client.field_1724;
        if (player == null) return;

        class_1792 item = resolveItem(instance.itemId);
        // resolveItem returns null for a missing id, one that does not parse, or one that resolves
        // to the excluded item, and each of these cases shows "?".
        if (item == null) {
            drawLine(context, client, x, y, "?");
            return;
        }

        class_1799 displayStack = new class_1799(item);
        // This is a total across every inventory slot, not just one stack, so two stacks of 64 and
        // 10 give 74; with none the overlay shows 0.
        int count = countInInventory(player.method_31548(), item);

        context.method_51427(displayStack, x, y);
        // The inventory total is drawn as the stack's count overlay.
        context.method_51432(client.field_1772, displayStack, x, y, String.valueOf(count));
    }

    // ---------------------------------------------------------------------
    // Armor durability
    // ---------------------------------------------------------------------

    private static final class_1304[] ARMOR_SLOTS = {class_1304.field_6169, class_1304.field_6174,
            class_1304.field_6172, class_1304.field_6166};
    private static final class_2960 HOTBAR_TEXTURE = class_2960.method_60656("hud/hotbar");
    private static final int HOTBAR_WIDTH = 182;
    private static final int HOTBAR_HEIGHT = 22;
    private static final int SLOT_INSET_X = 3;
    private static final int SLOT_INSET_Y = 3;
    private static final int SLOT_SPACING = 20;
    private static final int SLOT_BORDER = 1;
    /**
     * One 20 pixel pitch per armor slot plus a 1 pixel border column: 1 + 4 * 20 = 81 pixels,
     * which is also the declared element width.
     */
    private static final int ARMOR_BAR_WIDTH = SLOT_BORDER + ARMOR_SLOTS.length * SLOT_SPACING;

    private static void renderArmorDurability(class_332 context, class_310 client, HudElementInstance instance, int x, int y) {
        class_746 player = client.field_1724;
        if (player == null) return;

        // The whole bar, texture included, is skipped when all four slots are empty.
        boolean hasAnyArmor = false;
        for (class_1304 slot : ARMOR_SLOTS) {
            if (!player.method_6118(slot).method_7960()) {
                hasAnyArmor = true;
                break;
            }
        }
        if (!hasAnyArmor) return;

        // Left part of the hotbar texture, closed off with a dark right border.
        context.method_70846(class_10799.field_56883, HOTBAR_TEXTURE, HOTBAR_WIDTH, HOTBAR_HEIGHT, 0, 0,
                x, y, ARMOR_BAR_WIDTH, HOTBAR_HEIGHT);
        // The column at x + 80 is the last pixel of the 81 pixel bar.
        context.method_25294(x + ARMOR_BAR_WIDTH - 1, y, x + ARMOR_BAR_WIDTH, y + HOTBAR_HEIGHT, 0xFF000000);

        for (int i = 0; i < ARMOR_SLOTS.length; i++) {
            // Slot i is offset 3 + 20 * i from the left, so the third slot (i = 2) draws at x +
            // 43.
            int slotX = x + SLOT_INSET_X + i * SLOT_SPACING;
            int slotY = y + SLOT_INSET_Y;
            class_1799 stack = player.method_6118(ARMOR_SLOTS[i]);
            if (!stack.method_7960()) {
                context.method_51427(stack, slotX, slotY);
                context.method_51431(client.field_1772, stack, slotX, slotY);
            }
        }
    }

    // ---------------------------------------------------------------------
    // Effects
    // ---------------------------------------------------------------------

    private static final class_2960 EFFECT_BACKGROUND_TEXTURE = class_2960.method_60656("hud/effect_background");
    private static final class_2960 EFFECT_BACKGROUND_AMBIENT_TEXTURE = class_2960.method_60656("hud/effect_background_ambient");
    private static final int EFFECT_BOX_SIZE = 24;
    private static final int EFFECT_ICON_SIZE = 18;
    private static final int EFFECT_ICON_INSET = 3;
    /**
     * A 24 pixel box plus a 2 pixel gap between columns.
     */
    private static final int EFFECT_SLOT_PITCH = 26;
    private static final int EFFECT_BAR_HEIGHT = 2;
    private static final int EFFECT_TEXT_HEIGHT = 8;
    /**
     * A 24 pixel box, 2 pixel bar, 1 pixel gap and 8 pixel text line take 35 pixels, leaving 2
     * before the next row.
     */
    private static final int EFFECT_ROW_HEIGHT = 37;

    // Effects per row.
    private static final int EFFECTS_DEFAULT_COLS = 4;
    /**
     * Four columns fit exactly: 3 * 26 + 24 = 102. The height 74 is two rows of 37.
     */
    private static final int EFFECTS_WIDTH = 102;
    private static final int EFFECTS_HEIGHT = 74;

    // Largest duration seen per active effect type; the duration bar is drawn relative to it.
    private static final Map<class_6880<class_1291>, Integer> EFFECT_MAX_DURATIONS = new HashMap<>();

    private static void renderEffects(class_332 context, class_310 client, HudElementInstance instance, int x, int y) {
        class_746 player = client.field_1724;
        if (player == null) return;

        Collection<class_1293> effects = player.method_6026();
        Set<class_6880<class_1291>> activeTypes = new HashSet<>();
        for (class_1293 e : effects) activeTypes.add(e.method_5579());
        // Pruning happens before the empty check, so once every effect has ended the map is
        // emptied, and a type applied again later starts with a fresh maximum.
        EFFECT_MAX_DURATIONS.keySet().retainAll(activeTypes);
        if (effects.isEmpty()) return;

        // Reverse natural order, dropping effects that hide their icon.
        List<class_1293> sorted = new ArrayList<>(effects);
        // Sorting a copy leaves the player's own collection untouched.
        sorted.sort(Comparator.reverseOrder());
        sorted.removeIf(e -> !e.method_5592());

        List<class_1293> beneficial = new ArrayList<>();
        List<class_1293> harmful = new ArrayList<>();
        for (class_1293 e : sorted) {
            (e.method_5579().comp_349().method_5573() ? beneficial : harmful).add(e);
        }

        // Right-align each row, and stack harmful effects below the beneficial rows.
        // With no beneficial effects, the harmful ones start at the top.
        int beneficialRows = (beneficial.size() + EFFECTS_DEFAULT_COLS - 1) / EFFECTS_DEFAULT_COLS;
        renderEffectGroup(context, client, beneficial, x, y, true);
        // Harmful effects start below the last beneficial row: 5 beneficial effects need (5 + 3) /
        // 4 = 2 rows, so the harmful ones begin at y + 74.
        renderEffectGroup(context, client, harmful, x, y + beneficialRows * EFFECT_ROW_HEIGHT, false);
    }

    private static void renderEffectGroup(class_332 context, class_310 client,
            List<class_1293> group, int x, int groupY, boolean beneficial) {
        // Slots start at the right edge of the element bounds.
        int rightSlotX = x + EFFECTS_WIDTH - EFFECT_BOX_SIZE;
        for (int i = 0; i < group.size(); i++) {
            class_1293 effect = group.get(i);
            class_6880<class_1291> type = effect.method_5579();
            // With rightSlotX = x + 78, index 5 is column 1 of row 1 and draws at x + 52, one row
            // of 37 below the group's top.
            int col = i % EFFECTS_DEFAULT_COLS;
            int row = i / EFFECTS_DEFAULT_COLS;
            // Each slot steps one pitch further LEFT, so rows fill toward the left.
            int slotX = rightSlotX - col * EFFECT_SLOT_PITCH;
            int slotY = groupY + row * EFFECT_ROW_HEIGHT;

            // Background box, ambient variant for ambient effects
            class_2960 bg = effect.method_5591() ? EFFECT_BACKGROUND_AMBIENT_TEXTURE : EFFECT_BACKGROUND_TEXTURE;
            context.method_52706(class_10799.field_56883, bg, slotX, slotY, EFFECT_BOX_SIZE, EFFECT_BOX_SIZE);

            // Effect icon, inset 3px inside the box.
            class_2960 sprite = class_329.method_71644(type);
            context.method_52706(class_10799.field_56883, sprite,
                    slotX + EFFECT_ICON_INSET, slotY + EFFECT_ICON_INSET, EFFECT_ICON_SIZE, EFFECT_ICON_SIZE);

            // Amplifier number in the top right if level is 2+
            int amplifier = effect.method_5578();
            if (amplifier > 0) {
                // The amplifier counts from 0, so amplifier 1 shows "2"; the text is right-aligned
                // 1 pixel inside the box's top right corner.
                String levelText = String.valueOf(amplifier + 1);
                int levelWidth = client.field_1772.method_1727(levelText);
                context.method_51433(client.field_1772, levelText,
                        slotX + EFFECT_BOX_SIZE - levelWidth - 1, slotY + 1, TEXT_COLOR, true);
            }

            // 2px duration bar below the box: solid gray for infinite duration, else a
            // green (beneficial) / red (harmful) bar over black that shrinks with the duration.
            int barY = slotY + EFFECT_BOX_SIZE;
            if (effect.method_48559()) {
                context.method_25294(slotX, barY, slotX + EFFECT_BOX_SIZE, barY + EFFECT_BAR_HEIGHT, 0xFFAAAAAA);
            } else {
                context.method_25294(slotX, barY, slotX + EFFECT_BOX_SIZE, barY + EFFECT_BAR_HEIGHT, 0xFF000000);

                int duration = effect.method_5584();
                // The largest duration seen for this type sets the bar's full width, so if the
                // effect is renewed with a longer duration, the maximum rises to match it.
                Integer maxSeen = EFFECT_MAX_DURATIONS.get(type);
                if (maxSeen == null || duration > maxSeen) {
                    maxSeen = duration;
                    EFFECT_MAX_DURATIONS.put(type, maxSeen);
                }
                // The guard avoids dividing by zero and draws a full bar. A duration of 300
                // against a maximum of 600 gives 0.5, which fills 12 of 24 pixels.
                float percent = maxSeen > 0
                        ? class_3532.method_15363((float) duration / maxSeen, 0.0F, 1.0F) : 1.0F;
                int filled = Math.round(EFFECT_BOX_SIZE * percent);
                int barColor = beneficial ? 0xFF55FF55 : 0xFFFF5555;
                context.method_25294(slotX, barY, slotX + filled, barY + EFFECT_BAR_HEIGHT, barColor);
            }

            // Effect duration text under the bar
            class_2561 durationText = class_1292.method_5577(effect, 1.0F, 20.0F);
            int textWidth = client.field_1772.method_27525(durationText);
            // The text sits 1 pixel below the bar and is centred on the box, starting at slotX +
            // 12 minus half its width.
            int textY = barY + EFFECT_BAR_HEIGHT + 1;
            context.method_51439(client.field_1772, durationText,
                    slotX + EFFECT_BOX_SIZE / 2 - textWidth / 2, textY, TEXT_COLOR, true);
        }
    }

    // ---------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------

    static class_1792 resolveItem(String itemId) {
        // Every failure returns null: a null id, a string that method_12829 rejects with null, or
        // an id whose lookup gives the same item the item picker leaves out.
        if (itemId == null) return null;
        class_2960 id = class_2960.method_12829(itemId);
        if (id == null) return null;
        class_1792 item = class_7923.field_41178.method_63535(id);
        return item == class_1802.field_8162 ? null : item;
    }

    private static int countInInventory(class_1661 inventory, class_1792 item) {
        int total = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            // Counts are summed over every matching stack in all method_5439() slots.
            if (stack.method_31574(item)) total += stack.method_7947();
        }
        return total;
    }
}
