/*
 * Shows a searchable, scrollable list of items and reports the id of the one clicked.
 * Initialisation fills allItems from the item registry, leaving out class_1802.field_8162 and
 * sorting by display name. Typing narrows that list into filtered, and scrollOffset picks which
 * slice of filtered is drawn. Drawing and clicking repeat the same row geometry, so a click lands
 * on the row drawn under the cursor, and only picking a row calls onPicked.
 */
package com.lanririo.flexhud.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Searchable item picker. Lists items that are not {@code minecraft:air}.
 * Clicking a row returns its namespaced item id via the callback.
 */
public class ItemPickerScreen extends class_437 {

    /**
     * Both the drawing and the click code place row i at LIST_TOP + i * ROW_HEIGHT, so changing
     * either constant moves the drawn rows and their click targets together.
     */
    private static final int ROW_HEIGHT = 20;
    private static final int LIST_TOP = 60;

    private final class_437 parent;
    private final Consumer<class_2960> onPicked;

    private final List<class_1792> allItems = new ArrayList<>();
    private List<class_1792> filtered = new ArrayList<>();

    private class_342 searchBox;
    /**
     * Index into filtered of the top visible row; the scroll handler keeps it between 0 and
     * maxScroll(), and every query change resets it to 0.
     */
    private int scrollOffset = 0;

    public ItemPickerScreen(class_437 parent, Consumer<class_2960> onPicked) {
        super(class_2561.method_43470("Choose an Item"));
        this.parent = parent;
        this.onPicked = onPicked;
    }

    @Override
    protected void method_25426() {
        // Clearing first keeps the list from doubling if initialisation runs again on the same
        // screen.
        allItems.clear();
        class_7923.field_41178.method_10220()
                .filter(item -> item != class_1802.field_8162)
                .sorted(Comparator.comparing(item -> item.method_63680().getString()))
                .forEach(allItems::add);
        filtered = allItems;

        searchBox = new class_342(this.field_22793, this.field_22789 / 2 - 100, 30, 200, 20, class_2561.method_43470("Search"));
        searchBox.method_47404(class_2561.method_43470("Search items..."));
        searchBox.method_1863(this::onSearchChanged);
        method_37063(searchBox);
        method_25395(searchBox);

        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"),
                        btn -> this.field_22787.method_1507(parent))
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 - 28, 100, 20).method_46431());
    }

    private void onSearchChanged(String query) {
        // Matching ignores case and surrounding spaces: the query " Oak " becomes "oak", and a
        // blank query restores the full list.
        String needle = query.trim().toLowerCase();
        if (needle.isEmpty()) {
            filtered = allItems;
        } else {
            List<class_1792> matches = new ArrayList<>();
            for (class_1792 item : allItems) {
                String name = item.method_63680().getString().toLowerCase();
                String path = class_7923.field_41178.method_10221(item).method_12832().toLowerCase();
                // An item matches if the needle occurs in its display name or in the id string
                // returned by method_12832.
                if (name.contains(needle) || path.contains(needle)) matches.add(item);
            }
            filtered = matches;
        }
        // Back to the top so a shorter result list is never shown scrolled past its end, such as
        // offset 40 with only 3 matches.
        scrollOffset = 0;
    }

    private int visibleRows() {
        // This is the space below LIST_TOP minus a 36 pixel bottom margin, in whole rows, so a
        // height of 240 gives (240 - 60 - 36) / 20 = 7 rows. At least one row is kept on very
        // short screens.
        return Math.max(1, (this.field_22790 - LIST_TOP - 36) / ROW_HEIGHT);
    }

    private int maxScroll() {
        // With 50 matches and 7 rows the last start index is 43; with fewer matches than rows it
        // is 0, so no scrolling happens.
        return Math.max(0, filtered.size() - visibleRows());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x60000000);

        int listX = this.field_22789 / 2 - 110;
        int listW = 220;
        int rows = visibleRows();

        for (int i = 0; i < rows; i++) {
            int index = scrollOffset + i;
            if (index >= filtered.size()) break;
            int y = LIST_TOP + i * ROW_HEIGHT;
            boolean hovered = mouseX >= listX && mouseX <= listX + listW
                    && mouseY >= y && mouseY <= y + ROW_HEIGHT;
            if (hovered) context.method_25294(listX, y, listX + listW, y + ROW_HEIGHT, 0x60FFFFFF);

            class_1792 item = filtered.get(index);
            context.method_51427(new class_1799(item), listX + 2, y + 2);
            context.method_51439(this.field_22793, item.method_63680(), listX + 22, y + 6, 0xFFFFFFFF, false);
        }

        if (filtered.isEmpty()) {
            context.method_51439(this.field_22793, class_2561.method_43470("No items match"), listX, LIST_TOP, 0xFFAAAAAA, false);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 mouseButtonEvent, boolean doubleClick) {
        // Widgets such as the search box and the Cancel button get the click first; the list is
        // only hit-tested if none of them took it.
        if (super.method_25402(mouseButtonEvent, doubleClick)) return true;

        int listX = this.field_22789 / 2 - 110;
        int listW = 220;
        int rows = visibleRows();
        double mouseX = mouseButtonEvent.comp_4798();
        double mouseY = mouseButtonEvent.comp_4799();

        if (mouseX < listX || mouseX > listX + listW) return false;
        for (int i = 0; i < rows; i++) {
            int index = scrollOffset + i;
            if (index >= filtered.size()) return false;
            int y = LIST_TOP + i * ROW_HEIGHT;
            // Bounds are inclusive, so a click exactly on a shared edge such as y = 80 goes to the
            // upper row, which the loop tests first.
            if (mouseY >= y && mouseY <= y + ROW_HEIGHT) {
                class_1792 picked = filtered.get(index);
                onPicked.accept(class_7923.field_41178.method_10221(picked));
                this.field_22787.method_1507(parent);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Moves one row per event whatever the wheel amount, using only its sign: offset 5 with
        // verticalAmount 3.0 becomes 4. The result is then clamped to 0..maxScroll().
        scrollOffset = Math.max(0, Math.min(maxScroll(),
                scrollOffset - (int) Math.signum(verticalAmount)));
        return true;
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
