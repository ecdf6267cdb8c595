/*
 * Prompts for a new preset name in a text box pre-filled with currentName. The Save button and the
 * Enter keys both go through save(), which passes on the trimmed text only when it is not blank
 * and then returns to parent. Cancel and closing return without calling onRenamed.
 */
package com.lanririo.flexhud.gui;

import java.util.function.Consumer;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Popup that asks for a new name for the current preset.
 * Pre-filled with the current name. On confirmation it hands back the trimmed
 * name (if not blank) and returns to the parent.
 */
public class PresetRenameScreen extends class_437 {

    private final class_437 parent;
    private final String currentName;
    private final Consumer<String> onRenamed;

    private class_342 nameBox;

    public PresetRenameScreen(class_437 parent, String currentName, Consumer<String> onRenamed) {
        super(class_2561.method_43470("Rename Preset"));
        this.parent = parent;
        this.currentName = currentName;
        this.onRenamed = onRenamed;
    }

    @Override
    protected void method_25426() {
        nameBox = new class_342(this.field_22793, this.field_22789 / 2 - 100, this.field_22790 / 2 - 10, 200, 20,
                class_2561.method_43470("Name"));
        nameBox.method_1880(48);
        // Pre-filling means that saving without edits hands back the unchanged name.
        nameBox.method_1852(currentName);
        method_37063(nameBox);
        method_25395(nameBox);

        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), btn -> save())
                .method_46434(this.field_22789 / 2 - 105, this.field_22790 / 2 + 16, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"),
                        btn -> this.field_22787.method_1507(parent))
                .method_46434(this.field_22789 / 2 + 5, this.field_22790 / 2 + 16, 100, 20).method_46431());
    }

    private void save() {
        // An entry of "  Base  " is handed back as "Base"; whitespace-only input calls nothing but
        // still returns to parent.
        String trimmed = nameBox.method_1882().trim();
        if (!trimmed.isEmpty()) onRenamed.accept(trimmed);
        this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x60000000);
        class_2561 label = this.field_22785;
        int textWidth = this.field_22793.method_27525(label);
        // The title is centred horizontally, 20 pixels above the top of the box at height/2 - 10.
        context.method_51439(this.field_22793, label, this.field_22789 / 2 - textWidth / 2, this.field_22790 / 2 - 30, 0xFFFFFFFF, true);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(class_11908 keyEvent) {
        // Enter or keypad Enter confirms
        if (keyEvent.comp_4795() == 257 || keyEvent.comp_4795() == 335) {
            save();
            // Returning true without calling super keeps the Enter press from being handled a
            // second time.
            return true;
        }
        return super.method_25404(keyEvent);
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
