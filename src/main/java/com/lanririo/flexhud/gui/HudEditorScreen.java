/*
 * Lets the user lay out HUD elements stored in a HudConfig. It draws a framed preview of each
 * enabled element and edits config.elements and config.presets directly through toolbar buttons
 * and four pop-up menus: add, visibility, presets, and a per-preset Rename/Delete menu. The
 * rendering code and method_25402 recompute the same menu geometry from shared constants, so the
 * rows that are drawn are the rows that get hit-tested. Dragging uses the shared fields dragging,
 * draggingType and dragOffsetX/Y: method_25402 sets them, method_25403 moves the element and
 * method_25406 clears them. Vanilla elements store an offset from type.defaultAnchor and other
 * elements store absolute coordinates, and every position read or write converts between the two.
 */
package com.lanririo.flexhud.gui;

import com.lanririo.flexhud.config.HudConfig;
import com.lanririo.flexhud.hud.HudElementInstance;
import com.lanririo.flexhud.hud.HudElementRegistry;
import com.lanririo.flexhud.hud.HudElementType;
import com.lanririo.flexhud.hud.HudPreset;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class HudEditorScreen extends class_437 {

    /**
     * Shared with whoever opened the screen. Every edit mutates it in place, and it is written out
     * only through config.save() in method_25419.
     */
    private final HudConfig config;

    private class_4185 snapButton;

    private class_4185 addButton;
    /**
     * Toggled by the add button. While it is true, the next click in method_25402 is consumed by
     * the menu and then closes it, whether or not a row was hit.
     */
    private boolean addMenuOpen = false;

    private boolean visibilityMenuOpen = false;
    private boolean presetsMenuOpen = false;
    /**
     * Index into config.presets of the preset whose Rename/Delete menu is shown, or -1 when none
     * is shown. Both render and click code check it against the current list size, because the
     * list can shrink while the index is held.
     */
    private int contextMenuPresetIndex = -1;
    /**
     * Top-left corner of the Rename/Delete menu, clamped when it opens so the whole menu stays
     * inside the screen.
     */
    private int contextMenuX, contextMenuY;

    /**
     * The instance under the pointer-driven move, or null when nothing is being moved. It is
     * cleared by method_25406 and by applyPreset, because that method replaces every instance in
     * the list.
     */
    private HudElementInstance dragging = null;
    private HudElementType draggingType = null;
    /**
     * Pointer position relative to the element's top-left corner when the drag starts, so the
     * element does not jump to the cursor. For example, a click at (50,40) on an element at
     * (30,30) gives an offset of (20,10).
     */
    private int dragOffsetX, dragOffsetY;

    /**
     * The same geometry is shared by renderVisibilityMenu, the click handler and the scroll
     * handler. X matches the Visibility button's x of 112, and Y sits below the button row, which
     * spans 8 to 28.
     */
    private static final int VISIBILITY_MENU_X = 112;
    private static final int VISIBILITY_MENU_Y = 32;
    private static final int VISIBILITY_MENU_W = 160;
    private static final int VISIBILITY_ROW_H = 16;
    /**
     * With more elements than this, the menu shows a window into config.elements that starts at
     * visibilityScrollOffset.
     */
    private static final int VISIBILITY_MAX_VISIBLE_ROWS = 12;

    public HudEditorScreen(HudConfig config) {
        super(class_2561.method_43470("Frogwagons UI"));
        this.config = config;
    }

    @Override
    protected void method_25426() {
        addButton = class_4185.method_46430(class_2561.method_43470("+ Add Element"), btn -> addMenuOpen = !addMenuOpen)
            .method_46434(8, 8, 100, 20)
            .method_46431();
        method_37063(addButton);

        method_37063(class_4185.method_46430(class_2561.method_43470("Visibility"),
            btn -> visibilityMenuOpen = !visibilityMenuOpen)
            .method_46434(112, 8, 80, 20)
            .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Presets"),
            btn -> presetsMenuOpen = !presetsMenuOpen)
            .method_46434(196, 8, 80, 20)
            .method_46431());

        // The toggle flips config.snapToGrid and then relabels its own button, so the text always
        // shows the current state.
        snapButton = class_4185.method_46430(snapLabel(), btn -> {
            config.snapToGrid = !config.snapToGrid;
            btn.method_25355(snapLabel());
        }).method_46434(field_22789 - 108, 8, 100, 20).method_46431();
        method_37063(snapButton);

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> method_25419())
            .method_46434(field_22789 / 2 - 50, field_22790 - 28, 100, 20).method_46431());

        // Empties the element list, then calls config.ensureVanillaElementsPresent() on the empty
        // list.
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset All"), btn -> {
            config.elements.clear();
            config.ensureVanillaElementsPresent();
        }).method_46434(field_22789 - 108, field_22790 - 28, 100, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Randomize UI"), btn -> randomizeAll())
            .method_46434(8, field_22790 - 28, 100, 20).method_46431());
    }

    /**
     * Gives each typed element a random top-left corner chosen so that its box starts inside
     * field_22789 by field_22790. For example, a width of 320 and an element 100 wide give maxX =
     * 220, so x is drawn from 0 to 220.
     */
    private void randomizeAll() {
        Random random = new Random();
        for (HudElementInstance instance : config.elements) {
            HudElementType type = instance.type();
            // Instances whose type() is null have nothing to measure and keep their position.
            if (type == null) continue;

            // Clamped at 0 so that nextInt always receives a bound of at least 1, even when the
            // element is larger than the area.
            int maxX = Math.max(0, field_22789 - type.width());
            int maxY = Math.max(0, field_22790 - type.height());

            int randomX = random.nextInt(maxX + 1);
            int randomY = random.nextInt(maxY + 1);

            // Rounds to the nearest grid multiple, and the grid is floored at 1 to avoid dividing
            // by zero. With a grid of 8, x = 13 gives 1.625, which rounds to 2, so x becomes 16.
            if (config.snapToGrid) {
                int grid = Math.max(1, config.gridSize);
                randomX = Math.round((float) randomX / grid) * grid;
                randomY = Math.round((float) randomY / grid) * grid;
            }

            // Subtracting the anchor turns the on-screen point into the offset form that
            // previewPos adds back, so the element still appears at (randomX, randomY).
            if (type.isVanilla()) {
                int[] anchor = type.defaultAnchor(field_22787);
                instance.x = randomX - anchor[0];
                instance.y = randomY - anchor[1];
            } else {
                instance.x = randomX;
                instance.y = randomY;
            }
        }
    }

    /**
     * Appends a copy of the current layout, duplicating typeId, x, y, enabled and itemId into
     * fresh instances, so later edits do not change the preset. The name uses the list size plus
     * one. For example, deleting "Preset 1" from two presets and then adding one yields a second
     * "Preset 2".
     */
    private void addPreset() {
        List<HudElementInstance> snapshot = new ArrayList<>();
        for (HudElementInstance element : config.elements) {
            HudElementInstance copy = new HudElementInstance(element.typeId, element.x, element.y);
            copy.enabled = element.enabled;
            copy.itemId = element.itemId;
            snapshot.add(copy);
        }
        config.presets.add(new HudPreset("Preset " + (config.presets.size() + 1), snapshot));
    }

    /**
     * Drag state is cleared first because the dragged instance is about to leave the list. Each
     * saved instance is copied again, so editing the applied layout leaves the stored preset
     * unchanged.
     */
    private void applyPreset(HudPreset preset) {
        dragging = null;
        draggingType = null;
        config.elements.clear();
        for (HudElementInstance saved : preset.elements) {
            HudElementInstance copy = new HudElementInstance(saved.typeId, saved.x, saved.y);
            copy.enabled = saved.enabled;
            copy.itemId = saved.itemId;
            config.elements.add(copy);
        }
        config.ensureVanillaElementsPresent();
    }

    private class_2561 snapLabel() {
        return class_2561.method_43470("Snap: " + (config.snapToGrid ? "ON" : "OFF"));
    }

    /**
     * Converts a stored position to screen coordinates. For example, a vanilla anchor of (10,200)
     * with a stored offset of (5,-3) gives (15,197).
     */
    private int[] previewPos(HudElementInstance instance, HudElementType type) {
        // Vanilla elements store an offset from their default anchor
        if (type.isVanilla()) {
            int[] anchor = type.defaultAnchor(field_22787);
            return new int[]{ anchor[0] + instance.x, anchor[1] + instance.y };
        }
        return new int[]{ instance.x, instance.y };
    }

    /**
     * Returns {left, top, right, bottom} for a 10×9 box sitting above the element's top-right
     * corner, where the "x" is drawn. For example, an element at (40,60) that is 50 wide gives
     * {82,50,92,59}.
     */
    private int[] closeBadgeRect(int x, int y, HudElementType type) {
        return new int[]{ x + type.width() - 8, y - 10, x + type.width() + 2, y - 1 };
    }

    /**
     * All four edges are inclusive. The array layout is the one closeBadgeRect returns.
     */
    private static boolean inRect(double px, double py, int[] r) {
        return px >= r[0] && px <= r[2] && py >= r[1] && py <= r[3];
    }

    /**
     * Drawing order sets the stacking: the dimming fill, then the elements, then super's widgets,
     * then the open menus. Menus therefore cover both the buttons and the elements.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0x60000000);

        for (HudElementInstance instance : config.elements) {
            if (!instance.enabled) continue;
            HudElementType type = instance.type();
            if (type == null) continue;

            int[] pos = previewPos(instance, type);
            int x = pos[0];
            int y = pos[1];

            // The badge area counts as hover because the badge is drawn only while the element is
            // hovered. Without this test, the badge would vanish as the pointer moved up onto it.
            boolean hovered = (mouseX >= x && mouseX <= x + type.width() && mouseY >= y && mouseY <= y + type.height())
                || inRect(mouseX, mouseY, closeBadgeRect(x, y, type));
            // Priority runs from being dragged (green), to hovered (yellow), to vanilla (blue), to
            // everything else (grey).
            int borderColor = (instance == dragging) ? 0xFF55FF55
                : hovered ? 0xFFFFFF55
                : type.isVanilla() ? 0xFF55AAFF : 0xFF888888;

            // A translucent backdrop, 1 px larger on every side, under the border and the element.
            context.method_25294(x - 1, y - 1, x + type.width() + 1, y + type.height() + 1, 0x40000000);
            drawBorder(context, x - 1, y - 1, type.width() + 2, type.height() + 2, borderColor);

            type.render(context, field_22787, instance, x, y);

            if (hovered) {
                context.method_51439(field_22793, class_2561.method_43470("x"), x + type.width() - 4, y - 10, 0xFFFF5555, true);
            }
        }

        super.method_25394(context, mouseX, mouseY, delta);

        if (addMenuOpen) renderAddMenu(context, mouseX, mouseY);
        if (visibilityMenuOpen) renderVisibilityMenu(context, mouseX, mouseY);
        if (presetsMenuOpen) renderPresetsMenu(context, mouseX, mouseY);
        // Bounds are rechecked because a preset may have been deleted since the index was stored.
        if (contextMenuPresetIndex >= 0 && contextMenuPresetIndex < config.presets.size()) {
            renderPresetContextMenu(context, mouseX, mouseY);
        }
    }

    /**
     * Four 1-px fills along the inside edges of the rectangle from x to x+w and from y to y+h.
     */
    private void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x, y, x + w, y + 1, color);
        context.method_25294(x, y + h - 1, x + w, y + h, color);
        context.method_25294(x, y, x + 1, y + h, color);
        context.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    /**
     * Repeatable types are always offered. Any other type is offered only while no element in
     * config.elements has its id. The order follows HudElementRegistry.all().values(), and the
     * click handler rebuilds this list so that row i means the same type in both places.
     */
    private List<HudElementType> availableTypes() {
        List<HudElementType> available = new ArrayList<>();
        for (HudElementType type : HudElementRegistry.all().values()) {
            if (type.isRepeatable()) {
                available.add(type);
                continue;
            }
            boolean placed = config.elements.stream().anyMatch(i -> i.typeId.equals(type.id()));
            if (!placed) available.add(type);
        }
        return available;
    }

    private void renderAddMenu(class_332 context, int mouseX, int mouseY) {
        List<HudElementType> available = availableTypes();

        int menuX = 8, menuY = 32, menuW = 160, rowH = 16;
        // Each row is 16 px, plus 4 px of padding. The 16 px minimum leaves room for the empty
        // message. For example, three types give a height of 52.
        int menuH = Math.max(rowH, available.size() * rowH + 4);

        context.method_25294(menuX, menuY, menuX + menuW, menuY + menuH, 0xE0202020);
        drawBorder(context, menuX, menuY, menuW, menuH, 0xFF888888);

        if (available.isEmpty()) {
            context.method_51439(field_22793, class_2561.method_43470("All elements placed"), menuX + 4, menuY + 4, 0xFFAAAAAA, false);
            return;
        }

        for (int i = 0; i < available.size(); i++) {
            HudElementType type = available.get(i);
            // Rows start 2 px below the menu top. The click handler uses the same formula.
            int rowY = menuY + 2 + i * rowH;
            boolean hovered = mouseX >= menuX && mouseX <= menuX + menuW
                && mouseY >= rowY && mouseY <= rowY + rowH;
            if (hovered) context.method_25294(menuX + 1, rowY, menuX + menuW - 1, rowY + rowH, 0x60FFFFFF);
            context.method_51439(field_22793, class_2561.method_43470(type.displayName()), menuX + 4, rowY + 4, 0xFFFFFFFF, false);
        }
    }

    /**
     * Index in config.elements of the first visible row. It is clamped both when drawn and when
     * scrolled.
     */
    private int visibilityScrollOffset = 0;

    private static final int PRESETS_MENU_X = 196;
    private static final int PRESETS_MENU_Y = 32;
    private static final int PRESETS_MENU_W = 140;
    private static final int PRESETS_ROW_H = 16;

    private static final int CONTEXT_MENU_W = 80;
    private static final int CONTEXT_ROW_H = 16;

    /**
     * Instances that carry an itemId show it in parentheses, which tells apart repeated elements
     * of one type.
     */
    private static String visibilityLabel(HudElementInstance instance, HudElementType type) {
        return instance.itemId != null ? type.displayName() + " (" + instance.itemId + ")" : type.displayName();
    }

    /**
     * For example, 15 elements with 12 visible rows allow a scroll of up to 3.
     */
    private int visibilityMaxScroll() {
        return Math.max(0, config.elements.size() - VISIBILITY_MAX_VISIBLE_ROWS);
    }

    private void renderVisibilityMenu(class_332 context, int mouseX, int mouseY) {
        int rowCount = config.elements.size();
        int visibleRows = Math.min(rowCount, VISIBILITY_MAX_VISIBLE_ROWS);
        int menuH = Math.max(VISIBILITY_ROW_H, visibleRows * VISIBILITY_ROW_H + 4);
        // Reclamped on every draw because elements may have been removed since the last scroll.
        visibilityScrollOffset = Math.max(0, Math.min(visibilityMaxScroll(), visibilityScrollOffset));

        context.method_25294(VISIBILITY_MENU_X, VISIBILITY_MENU_Y, VISIBILITY_MENU_X + VISIBILITY_MENU_W,
            VISIBILITY_MENU_Y + menuH, 0xE0202020);
        drawBorder(context, VISIBILITY_MENU_X, VISIBILITY_MENU_Y, VISIBILITY_MENU_W, menuH, 0xFF888888);

        if (rowCount == 0) {
            context.method_51439(field_22793, class_2561.method_43470("Nothing placed"), VISIBILITY_MENU_X + 4,
                VISIBILITY_MENU_Y + 4, 0xFFAAAAAA, false);
            return;
        }

        for (int row = 0; row < visibleRows; row++) {
            int i = visibilityScrollOffset + row;
            HudElementInstance instance = config.elements.get(i);
            HudElementType type = instance.type();
            // A row with no type is left blank, but its slot still takes space, so the rows below
            // keep their positions.
            if (type == null) continue;
            int rowY = VISIBILITY_MENU_Y + 2 + row * VISIBILITY_ROW_H;
            boolean hovered = mouseX >= VISIBILITY_MENU_X && mouseX <= VISIBILITY_MENU_X + VISIBILITY_MENU_W
                && mouseY >= rowY && mouseY <= rowY + VISIBILITY_ROW_H;
            if (hovered) context.method_25294(VISIBILITY_MENU_X + 1, rowY, VISIBILITY_MENU_X + VISIBILITY_MENU_W - 1, rowY + VISIBILITY_ROW_H, 0x60FFFFFF);
            // Disabled rows get a dark red swatch. Enabled rows reuse the preview border colours
            // for vanilla and other elements.
            int swatchColor = !instance.enabled ? 0xFF884444 : (type.isVanilla() ? 0xFF55AAFF : 0xFF888888);
            int swatchX = VISIBILITY_MENU_X + 4;
            int swatchY = rowY + 3;
            int swatchSize = 9;
            context.method_25294(swatchX, swatchY, swatchX + swatchSize, swatchY + swatchSize, 0x60000000);
            drawBorder(context, swatchX, swatchY, swatchSize, swatchSize, swatchColor);
            String box = instance.enabled ? "[x] " : "[ ] ";
            int color = instance.enabled ? 0xFFFFFFFF : 0xFF888888;
            context.method_51439(field_22793, class_2561.method_43470(box + visibilityLabel(instance, type)),
                swatchX + swatchSize + 3, rowY + 4, color, false);
        }
    }

    /**
     * Row 0 is always "+ Add Preset" and preset i is drawn at row i+1, so the height counts one
     * extra row.
     */
    private void renderPresetsMenu(class_332 context, int mouseX, int mouseY) {
        int rowCount = config.presets.size() + 1;
        int menuH = Math.max(PRESETS_ROW_H, rowCount * PRESETS_ROW_H + 4);

        context.method_25294(PRESETS_MENU_X, PRESETS_MENU_Y, PRESETS_MENU_X + PRESETS_MENU_W,
            PRESETS_MENU_Y + menuH, 0xE0202020);
        drawBorder(context, PRESETS_MENU_X, PRESETS_MENU_Y, PRESETS_MENU_W, menuH, 0xFF888888);

        int addRowY = PRESETS_MENU_Y + 2;
        boolean addHovered = mouseX >= PRESETS_MENU_X && mouseX <= PRESETS_MENU_X + PRESETS_MENU_W
            && mouseY >= addRowY && mouseY <= addRowY + PRESETS_ROW_H;
        if (addHovered) context.method_25294(PRESETS_MENU_X + 1, addRowY, PRESETS_MENU_X + PRESETS_MENU_W - 1, addRowY + PRESETS_ROW_H, 0x6055FF55);
        context.method_51439(field_22793, class_2561.method_43470("+ Add Preset"), PRESETS_MENU_X + 4, addRowY + 4, 0xFF55FF55, false);

        for (int i = 0; i < config.presets.size(); i++) {
            HudPreset preset = config.presets.get(i);
            int rowY = PRESETS_MENU_Y + 2 + (i + 1) * PRESETS_ROW_H;
            boolean hovered = mouseX >= PRESETS_MENU_X && mouseX <= PRESETS_MENU_X + PRESETS_MENU_W
                && mouseY >= rowY && mouseY <= rowY + PRESETS_ROW_H;
            if (hovered) context.method_25294(PRESETS_MENU_X + 1, rowY, PRESETS_MENU_X + PRESETS_MENU_W - 1, rowY + PRESETS_ROW_H, 0x60FFFFFF);
            context.method_51439(field_22793, class_2561.method_43470(preset.name), PRESETS_MENU_X + 4, rowY + 4, 0xFFFFFFFF, false);
        }
    }

    /**
     * Parallel arrays indexed by row. The click handler maps row 0 to renaming and row 1 to
     * removal, so the order here must match.
     */
    private static final String[] CONTEXT_MENU_LABELS = { "Rename", "Delete" };
    private static final int[] CONTEXT_MENU_COLORS = { 0xFFFFFF55, 0xFFFF5555 };

    private void renderPresetContextMenu(class_332 context, int mouseX, int mouseY) {
        // There is no padding here: rows start right at contextMenuY, unlike the other menus.
        int menuH = CONTEXT_ROW_H * CONTEXT_MENU_LABELS.length;

        context.method_25294(contextMenuX, contextMenuY, contextMenuX + CONTEXT_MENU_W,
            contextMenuY + menuH, 0xE0202020);
        drawBorder(context, contextMenuX, contextMenuY, CONTEXT_MENU_W, menuH, 0xFF888888);

        for (int i = 0; i < CONTEXT_MENU_LABELS.length; i++) {
            int rowY = contextMenuY + i * CONTEXT_ROW_H;
            boolean hovered = mouseX >= contextMenuX && mouseX <= contextMenuX + CONTEXT_MENU_W
                && mouseY >= rowY && mouseY <= rowY + CONTEXT_ROW_H;
            if (hovered) context.method_25294(contextMenuX + 1, rowY, contextMenuX + CONTEXT_MENU_W - 1, rowY + CONTEXT_ROW_H, 0x60FFFFFF);
            context.method_51439(field_22793, class_2561.method_43470(CONTEXT_MENU_LABELS[i]), contextMenuX + 4, rowY + 4,
                CONTEXT_MENU_COLORS[i], false);
        }
    }

    /**
     * Only one layer handles each click, in this order: the Rename/Delete menu, the visibility
     * menu, the presets menu, the add menu, super's widgets, and finally the elements. Any open
     * menu consumes the click even when it lands outside, and in that case it closes.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        if (contextMenuPresetIndex >= 0) {
            int menuH = CONTEXT_ROW_H * CONTEXT_MENU_LABELS.length;
            if (mouseX >= contextMenuX && mouseX <= contextMenuX + CONTEXT_MENU_W
                    && mouseY >= contextMenuY && mouseY <= contextMenuY + menuH
                    && contextMenuPresetIndex < config.presets.size()) {
                // Row from the vertical offset, at 16 px per row. A click on the bottom edge, at
                // contextMenuY+32, yields row 2, which matches neither action.
                int row = (int) ((mouseY - contextMenuY) / CONTEXT_ROW_H);
                HudPreset preset = config.presets.get(contextMenuPresetIndex);
                if (row == 0) {
                    // Hands control to PresetRenameScreen with this screen and a callback that
                    // writes the new name into the captured preset.
                    field_22787.method_1507(new PresetRenameScreen(this, preset.name, newName -> preset.name = newName));
                } else if (row == 1) {
                    config.presets.remove(preset);
                }
            }
            // Reached for every click while the menu is open, inside or outside it.
            contextMenuPresetIndex = -1;
            return true;
        }

        if (visibilityMenuOpen) {
            int rowCount = config.elements.size();
            int visibleRows = Math.min(rowCount, VISIBILITY_MAX_VISIBLE_ROWS);
            int menuH = Math.max(VISIBILITY_ROW_H, visibleRows * VISIBILITY_ROW_H + 4);
            if (mouseX >= VISIBILITY_MENU_X && mouseX <= VISIBILITY_MENU_X + VISIBILITY_MENU_W
                    && mouseY >= VISIBILITY_MENU_Y && mouseY <= VISIBILITY_MENU_Y + menuH) {
                for (int row = 0; row < visibleRows; row++) {
                    int rowY = VISIBILITY_MENU_Y + 2 + row * VISIBILITY_ROW_H;
                    if (mouseY >= rowY && mouseY <= rowY + VISIBILITY_ROW_H) {
                        // The row is offset by the scroll position so it maps to the element
                        // actually shown there.
                        HudElementInstance instance = config.elements.get(visibilityScrollOffset + row);
                        instance.enabled = !instance.enabled;
                        break;
                    }
                }
                // Clicks inside the menu keep it open, so several rows can be toggled in one
                // visit.
                return true;
            }
            visibilityMenuOpen = false;
            return true;
        }

        if (presetsMenuOpen) {
            int rowCount = config.presets.size() + 1;
            int menuH = Math.max(PRESETS_ROW_H, rowCount * PRESETS_ROW_H + 4);
            if (mouseX >= PRESETS_MENU_X && mouseX <= PRESETS_MENU_X + PRESETS_MENU_W
                    && mouseY >= PRESETS_MENU_Y && mouseY <= PRESETS_MENU_Y + menuH) {
                int addRowY = PRESETS_MENU_Y + 2;
                if (mouseY >= addRowY && mouseY <= addRowY + PRESETS_ROW_H) {
                    // A preset is added only when click.method_74245() returns 0. Any other value
                    // on this row just closes the menu.
                    if (click.method_74245() == 0) addPreset();
                } else {
                    for (int i = 0; i < config.presets.size(); i++) {
                        int rowY = PRESETS_MENU_Y + 2 + (i + 1) * PRESETS_ROW_H;
                        if (mouseY >= rowY && mouseY <= rowY + PRESETS_ROW_H) {
                            if (click.method_74245() == 1) {
                                // Keep the presets menu open while the context menu is shown
                                contextMenuPresetIndex = i;
                                // The clamp keeps the 80×32 menu 2 px inside the right and bottom
                                // edges. For example, with field_22789 = 320, x is at most 238.
                                contextMenuX = (int) Math.min(mouseX, field_22789 - CONTEXT_MENU_W - 2);
                                contextMenuY = (int) Math.min(mouseY, field_22790 - (CONTEXT_ROW_H * CONTEXT_MENU_LABELS.length) - 2);
                                // Returns early so the presetsMenuOpen = false below is skipped.
                                return true;
                            } else if (click.method_74245() == 0) {
                                applyPreset(config.presets.get(i));
                            }
                            break;
                        }
                    }
                }
                presetsMenuOpen = false;
                return true;
            }
            presetsMenuOpen = false;
            return true;
        }

        if (addMenuOpen) {
            // Rebuilt exactly as in renderAddMenu so that the row under the pointer matches the
            // drawn label.
            List<HudElementType> available = availableTypes();
            int menuX = 8, menuY = 32, menuW = 160, rowH = 16;
            int menuH = Math.max(rowH, available.size() * rowH + 4);

            if (mouseX >= menuX && mouseX <= menuX + menuW && mouseY >= menuY && mouseY <= menuY + menuH) {
                for (int i = 0; i < available.size(); i++) {
                    int rowY = menuY + 2 + i * rowH;
                    if (mouseY >= rowY && mouseY <= rowY + rowH) {
                        HudElementType type = available.get(i);
                        if (type.isRepeatable()) {
                            // Repeatable types first go through ItemPickerScreen. Its callback
                            // places a centred instance tagged with item.toString(). For example,
                            // a width of 320 and an element 100 wide give x = 110.
                            field_22787.method_1507(new ItemPickerScreen(this, item -> {
                                HudElementInstance placed = new HudElementInstance(type.id(),
                                    field_22789 / 2 - type.width() / 2, field_22790 / 2 - type.height() / 2);
                                placed.itemId = item.toString();
                                config.elements.add(placed);
                            }));
                        } else {
                            if (type.isVanilla()) {
                                // An offset of (0,0) puts a vanilla element exactly at its default
                                // anchor, according to previewPos.
                                config.elements.add(new HudElementInstance(type.id(), 0, 0));
                            } else {
                                config.elements.add(new HudElementInstance(type.id(),
                                    field_22789 / 2 - type.width() / 2, field_22790 / 2 - type.height() / 2));
                            }
                        }
                        break;
                    }
                }
                addMenuOpen = false;
                return true;
            }

            addMenuOpen = false;
            return true;
        }

        // Widgets get the click before the elements, so a button drawn over an element takes the
        // click.
        if (super.method_25402(click, doubleClick)) return true;

        if (click.method_74245() == 0) {
            // Walks from last to first so the element drawn on top wins. Removing index i is
            // harmless here because the loop returns right away.
            for (int i = config.elements.size() - 1; i >= 0; i--) {
                HudElementInstance instance = config.elements.get(i);
                if (!instance.enabled) continue;
                HudElementType type = instance.type();
                if (type == null) continue;

                int[] pos = previewPos(instance, type);
                int x = pos[0];
                int y = pos[1];

                if (inRect(mouseX, mouseY, closeBadgeRect(x, y, type))) {
                    // Vanilla elements are only hidden, so they stay listed in the visibility
                    // menu. Other elements are removed from the list.
                    if (type.isVanilla()) {
                        instance.enabled = false;
                    } else {
                        config.elements.remove(i);
                    }
                    return true;
                }

                if (mouseX >= x && mouseX <= x + type.width() && mouseY >= y && mouseY <= y + type.height()) {
                    dragging = instance;
                    draggingType = type;
                    dragOffsetX = (int) mouseX - x;
                    dragOffsetY = (int) mouseY - y;
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (dragging != null) {
            int newX = (int) click.comp_4798() - dragOffsetX;
            int newY = (int) click.comp_4799() - dragOffsetY;

            if (config.snapToGrid) {
                int grid = Math.max(1, config.gridSize);
                newX = Math.round((float) newX / grid) * grid;
                newY = Math.round((float) newY / grid) * grid;
            }

            if (draggingType.isVanilla()) {
                int[] anchor = draggingType.defaultAnchor(field_22787);
                dragging.x = newX - anchor[0];
                dragging.y = newY - anchor[1];
            } else {
                dragging.x = newX;
                dragging.y = newY;
            }
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (visibilityMenuOpen) {
            int visibleRows = Math.min(config.elements.size(), VISIBILITY_MAX_VISIBLE_ROWS);
            int menuH = Math.max(VISIBILITY_ROW_H, visibleRows * VISIBILITY_ROW_H + 4);
            if (mouseX >= VISIBILITY_MENU_X && mouseX <= VISIBILITY_MENU_X + VISIBILITY_MENU_W
                    && mouseY >= VISIBILITY_MENU_Y && mouseY <= VISIBILITY_MENU_Y + menuH) {
                visibilityScrollOffset = Math.max(0,
                    Math.min(visibilityMaxScroll(), visibilityScrollOffset - (int) Math.signum(verticalAmount)));
                return true;
            }
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (dragging != null) {
            dragging = null;
            draggingType = null;
            return true;
        }
        return super.method_25406(click);
    }

    @Override
    public void method_25419() {
        config.save();
        super.method_25419();
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
