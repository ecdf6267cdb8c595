/*
 * Checks where each vanilla HUD part is drawn by default, after an editor drag with Snap off, and
 * once its Visibility row is switched off. Game.drag moves the element under a point 8 right and
 * 40 up, so every moved sprite shows that shift. Riding swaps the hunger bar for the mount's
 * hearts, and the experience bar for the jump bar, in the same place.
 */
package com.lanririo.flexhud;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The vanilla HUD at its default place, moved by a drag in the editor, and gone once switched off. */
class VanillaHudTest {


    @Test
    void statusBars(@TempDir Path dir) throws Exception {
        // Hiding rows 1, 2, 3, 4 and 7 removes all four bars. The last frame, taken while riding
        // again, shows the mount's hearts gone as well.
        String[] out = Game.sections(Game.run(dir, "equip chest iron_chestplate", "air 150", "frame", "---", "ride", "frame", "---",
                "key 85", "click 420 18", Game.drag(336, 240), Game.drag(160, 236), Game.drag(330, 230), Game.drag(150, 240), Game.drag(150, 239),
                "key 256", "frame", "---", "dismount", "frame", "---", Game.hide(1, 2, 3, 4, 7), "frame", "---", "ride", "frame"));
        Game.assertLines(out[0], true, "sprite minecraft:hud/heart/container 149 231 9 9", "sprite minecraft:hud/food_empty 322 231 9 9",
                "sprite minecraft:hud/armor_full 149 221 9 9", "sprite minecraft:hud/air 322 221 9 9");
        // The mount's hearts take the hunger bar's place, and hunger is not drawn.
        Game.assertLines(out[1], true, "sprite minecraft:hud/heart/vehicle_container 322 231 9 9");
        Game.assertLines(out[1], false, "sprite minecraft:hud/food_empty 322 231 9 9");
        Game.assertLines(out[2], true, "sprite minecraft:hud/heart/container 157 191 9 9", "sprite minecraft:hud/heart/vehicle_container 330 191 9 9",
                "sprite minecraft:hud/armor_full 157 181 9 9", "sprite minecraft:hud/air 330 181 9 9");
        Game.assertLines(out[3], true, "sprite minecraft:hud/food_empty 330 191 9 9");
        assertFalse(out[4].matches("(?s).*hud/(heart|food|armor|air ).*"), out[4]);
        assertFalse(out[5].contains("heart"), out[5]);
    }

    @Test
    void hotbarAndOffhand(@TempDir Path dir) throws Exception {
        String[] out = Game.sections(Game.run(dir, "give diamond 5", "offhand oak_log 3", "frame", "---",
                "key 85", "click 420 18", Game.drag(125, 265), Game.drag(160, 260), "key 256", "frame", "---",
                Game.hide(9), "frame", "---", Game.hide(0), "frame", "---", Game.hide(0), "key 290", "frame"));
        // Hotbar items sit 3 right and 3 down from the hotbar, and offhand items 3 right and 4
        // down from the offhand slot at 120,247.
        Game.assertLines(out[0], true, "sprite minecraft:hud/hotbar 149 248 182 22", "item minecraft:diamond 152 251\noverlay 152 251 \"5\"",
                "sprite minecraft:hud/hotbar_offhand_left 120 247 23 24", "item minecraft:oak_log 123 251\noverlay 123 251 \"3\"");
        // The offhand moves by its own offset only, where the editor shows it.
        Game.assertLines(out[1], true, "sprite minecraft:hud/hotbar 157 208 182 22", "item minecraft:diamond 160 211",
                "sprite minecraft:hud/hotbar_offhand_left 128 207 23 24", "item minecraft:oak_log 131 211");
        // Visibility row 9 switches off the offhand alone.
        Game.assertLines(out[2], true, "sprite minecraft:hud/hotbar 157 208 182 22", "item minecraft:diamond 160 211");
        assertFalse(out[2].contains("oak_log"), out[2]);
        // Row 0 switches the hotbar off and the next hide(0) switches it back on, so only F1
        // empties the last frame.
        assertFalse(out[3].contains("hotbar") || out[3].contains("diamond"), out[3]);
        // F1 hides the whole HUD.
        assertFalse(out[4].contains("sprite"), out[4]);
    }

    @Test
    void experienceAndJumpBar(@TempDir Path dir) throws Exception {
        // The editor opens while riding, and two drags at the same point move both the jump bar
        // and the experience bar to 157,201.
        String[] out = Game.sections(Game.run(dir, "frame", "---", "ride", "frame", "---",
                "key 85", "click 420 18", Game.drag(300, 250), Game.drag(300, 250), "key 256", "frame", "---", "dismount", "frame", "---",
                Game.hide(5), "frame", "---", Game.hide(6), "ride", "frame"));
        // The level number sits at 237,235 and moves with the bar to 245,195.
        Game.assertLines(out[0], true, "sprite minecraft:hud/experience_bar_background 149 241 182 5", "text 237 235 \"0\"");
        Game.assertLines(out[1], true, "sprite minecraft:hud/jump_bar_background 149 241 182 5");
        assertFalse(out[1].contains("experience") || out[1].contains("text 237 235"), out[1]);
        Game.assertLines(out[2], true, "sprite minecraft:hud/jump_bar_background 157 201 182 5");
        Game.assertLines(out[3], true, "sprite minecraft:hud/experience_bar_background 157 201 182 5", "text 245 195 \"0\"");
        assertFalse(out[4].contains("experience") || out[4].contains("text 245 195"), out[4]);
        assertFalse(out[5].contains("jump_bar"), out[5]);
    }

    @Test
    void chatInTheHudAndTheChatScreen(@TempDir Path dir) throws Exception {
        // Key 84 (T) opens the chat screen, which draws the message where the HUD chat is. After
        // the drag, both draw it at 12,182.
        String[] out = Game.sections(Game.run(dir, "say hello there", "frame", "---", "key 84", "frame", "---",
                "key 256", "key 85", "click 420 18", Game.drag(10, 200), "key 256", "frame", "---", "key 84", "frame", "---",
                "key 256", Game.hide(8), "frame", "---", "key 84", "frame"));
        // The message has a translucent black strip from 0,221 to 324,230, with its text 4 right
        // and 1 down.
        Game.assertLines(out[0], true, "fill 0 221 324 230 #80000000\ntext 4 222 \"hello there\"");
        Game.assertLines(out[1], true, "text 4 222 \"hello there\"");
        Game.assertLines(out[2], true, "text 12 182 \"hello there\"");
        Game.assertLines(out[3], true, "text 12 182 \"hello there\"");
        // With chat row 8 off, neither the HUD nor the chat screen shows the message.
        assertFalse(out[4].contains("hello") || out[5].contains("hello"), out[4] + out[5]);
    }

    @Test
    void crosshair(@TempDir Path dir) throws Exception {
        // The click at 325,46 is the Inventory Screen's close badge. The drag from 235,130 then
        // moves the crosshair from 232,127 to 240,87.
        String[] out = Game.sections(Game.run(dir, "frame", "---", "key 85", "click 420 18", "click 325 46", "click 325 80",
                Game.drag(235, 130), "key 256", "frame", "---", Game.hide(10), "frame"));
        Game.assertLines(out[0], true, "sprite minecraft:hud/crosshair 232 127 15 15");
        Game.assertLines(out[1], true, "sprite minecraft:hud/crosshair 240 87 15 15");
        assertFalse(out[2].contains("crosshair"), out[2]);
    }

    @Test
    void inventoryMountInventoryAndRecipeBookScreens(@TempDir Path dir) throws Exception {
        // Key 69 (E) opens the inventory, which shows the mount's instead while riding. The press
        // at 300,60 drags the player inventory 8 right and 120 down. The drag at 200,100 then
        // moves the mount inventory, and the one at 30,100 moves the recipe book.
        String[] out = Game.sections(Game.run(dir, "key 69", "frame", "---", "key 256", "ride", "key 69", "frame", "---",
                "key 256", "dismount", "key 85", "click 420 18", "press 300 60", "drag 308 180", "release 308 180",
                Game.drag(200, 100), Game.drag(30, 100), "key 256", "key 69", "frame", "---", "key 256", "ride", "key 69", "frame"));
        Game.assertLines(out[0], true, "sprite minecraft:container/inventory 152 52 176 166", "sprite minecraft:recipe_book/background 5 52 147 166");
        Game.assertLines(out[1], true, "sprite minecraft:container/horse 152 52 176 166");
        // The recipe book only moves sideways.
        Game.assertLines(out[2], true, "sprite minecraft:container/inventory 160 172 176 166", "sprite minecraft:recipe_book/background 13 52 147 166");
        // The mount inventory moved by its own drag, from 152,52 to 160,12.
        Game.assertLines(out[3], true, "sprite minecraft:container/horse 160 12 176 166");
    }
}
