/*
 * Drives the HUD editor with key presses, clicks and drags in game runs, then checks both the
 * printed frames and the saved config/flexhud.json. The tests cover grid and free dragging, adding
 * and removing elements, the scrolling Visibility list, presets, Reset All, Randomize and saving
 * on Done. They also cover loading and migrating older config versions. For vanilla elements the
 * saved x and y are offsets from the default place, as the first test's numbers show.
 */
package com.lanririo.flexhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The HUD editor's jobs, driven through the start. Buttons: + Add Element (50 18), Visibility (150 18),
 *  Presets (250 18), Snap (420 18), Randomize UI (50 255), Done (240 255), Reset All (440 255). */
class EditorTest {

    /**
     * The press lands 11,12 inside the hotbar, which starts at 149,248, and drops it at 210,210.
     */
    private static final String DRAG_HOTBAR = "press 160 260\ndrag 210 210\nrelease 210 210";

    @Test
    void dragMovesAnElementOnTheGridUntilSnapIsOff(@TempDir Path dir) throws Exception {
        // With Snap off, the press at 350,210 falls inside the moved hotbar. Its shift of 13 right
        // and 7 up is kept exactly.
        String[] out = Game.sections(Game.run(dir, "key 85", DRAG_HOTBAR, "frame", "---",
                "click 420 18", "press 350 210", "drag 363 203", "release 363 203", "frame", "key 256"));
        // Pressed 11,12 into the hotbar and dropped at 210,210: 199,198 rounds to 200,200.
        assertTrue(out[0].contains("text 204 207 \"Hotbar\""), out[0]);
        assertTrue(out[0].contains("sprite minecraft:hud/hotbar 200 200 182 22"), out[0]);
        assertTrue(out[1].contains("\"Snap: OFF\""), out[1]);
        assertTrue(out[1].contains("sprite minecraft:hud/hotbar 213 193 182 22"), out[1]);
        // The saved offsets are 213 - 149 = 64 and 193 - 248 = -55.
        JsonObject hotbar = Game.element(dir, "hotbar");
        assertEquals(64, hotbar.get("x").getAsInt());
        assertEquals(-55, hotbar.get("y").getAsInt());
        assertFalse(Game.config(dir).get("snapToGrid").getAsBoolean());
    }

    @Test
    void addElementListsWhatIsNotPlacedAndPlacesItAtTheCentre(@TempDir Path dir) throws Exception {
        // Clicking 50,40 places the first row, Coordinates. When the menu is reopened it no longer
        // lists Coordinates, and every later entry moves up one row.
        String[] out = Game.sections(Game.run(dir, "key 85", "click 50 18", "frame", "---",
                "click 50 40", "click 50 18", "frame"));
        assertTrue(out[0].contains("text 12 38 \"Coordinates\""), out[0]);
        assertTrue(out[0].contains("text 12 166 \"Effects\""), out[0]);
        // Rows are 16 pixels apart from text y 38, so an empty 182 means nine entries, with
        // Effects last.
        assertFalse(out[0].contains("text 12 182"), out[0]);
        // A 90 by 12 element centred on the 480 by 270 screen starts at 240 - 45 = 195 and 135 - 6
        // = 129.
        assertTrue(out[1].contains("text 195 129 \"X: 0.0 Y: 64.0 Z: 0.0\""), out[1]);
        assertTrue(out[1].contains("text 12 38 \"FPS Counter\""), out[1]);
        assertTrue(out[1].contains("text 12 134 \"Armor Durability\""), out[1]);
        assertTrue(out[1].contains("text 12 118 \"Item Counter\""), out[1]);
    }

    @Test
    void closeBadgeHidesAVanillaElementAndRemovesAnyOther(@TempDir Path dir) throws Exception {
        // The click at 282,124 hits the close badge near the placed Coordinates' top-right corner.
        // The click at 325,46 hits the one near the Inventory Screen's.
        String out = Game.run(dir, "key 85", "click 50 18", "click 50 40", "click 282 124", "click 325 46", "frame", "key 256");
        assertFalse(out.contains("X: 0.0"), out);
        assertFalse(out.contains("\"Inventory Screen\""), out);
        // An added element leaves the saved list, while a vanilla one stays in it with enabled set
        // to false.
        assertNull(Game.element(dir, "coordinates"));
        assertFalse(Game.element(dir, "inventory").get("enabled").getAsBoolean());
    }

    @Test
    void visibilityListsEveryElementTogglesItAndScrollsPastTwelve(@TempDir Path dir) throws Exception {
        // Three scrolls down stop at two. The click at 150,40 then toggles the top row, which is
        // now Hunger.
        String[] out = Game.sections(Game.run(dir, "key 85", "click 150 18", "frame", "---",
                "scroll 150 100 -1", "scroll 150 100 -1", "scroll 150 100 -1", "click 150 40", "frame", "key 256"));
        assertTrue(out[0].contains("text 128 38 \"[x] Hotbar\""), out[0]);
        assertTrue(out[0].contains("text 128 214 \"[x] Recipe Book\""), out[0]);
        // Inventory Screen, the fourteenth element, stays below the twelve visible rows until the
        // list scrolls.
        assertFalse(out[0].contains("[x] Inventory Screen"), out[0]);
        // Fourteen rows scroll by two at the most.
        assertTrue(out[1].contains("text 128 38 \"[ ] Hunger\""), out[1]);
        assertTrue(out[1].contains("text 128 214 \"[x] Inventory Screen\""), out[1]);
        assertFalse(out[1].contains("food_"), out[1]);
        assertFalse(Game.element(dir, "food").get("enabled").getAsBoolean());
    }

    @Test
    void presetsSnapshotApplyRenameAndDelete(@TempDir Path dir) throws Exception {
        // Eight Backspaces are enough to erase "Preset 1".
        String clear = "key 259\n".repeat(8);
        // Two clicks on the Presets menu's top row snapshot the layout as Preset 1 and then Preset
        // 2. After the hotbar is dragged, clicking Preset 1's row at 250,56 restores the hotbar's
        // default place. A trailing 1 makes a right click on a preset row, which opens a menu: 4
        // pixels below the row it renames, and 20 below it deletes.
        String[] out = Game.sections(Game.run(dir, "key 85", "click 250 18", "click 250 40", "click 250 18", "click 250 40",
                DRAG_HOTBAR, "click 250 18", "click 250 56", "frame", "---",
                "click 250 18", "click 250 56 1", "click 260 60", "frame", "---",
                clear + "type   Mine  ", "key 257",
                "click 250 72 1", "click 260 76", clear, "click 200 161",
                "click 250 72 1", "click 260 76", "type Z", "key 256",
                "click 250 72 1", "click 260 76", "type Z", "click 300 161", "frame", "---",
                "click 250 72 1", "click 260 92", "frame", "key 256"));
        assertTrue(out[0].contains("text 153 255 \"Hotbar\""), out[0]);
        assertTrue(out[1].contains("text 201 105 \"Rename Preset\""), out[1]);
        assertTrue(out[1].contains("text 144 131 \"Preset 1\""), out[1]);
        // The typed name is trimmed. Emptying the field and clicking 200,161, typing Z then
        // Escape, and typing Z then clicking 300,161 all leave Preset 2's name as it was.
        assertTrue(out[2].contains("text 200 54 \"Mine\""), out[2]);
        assertTrue(out[2].contains("text 200 70 \"Preset 2\""), out[2]);
        assertFalse(out[3].contains("Preset 2"), out[3]);
        assertEquals(1, Game.config(dir).getAsJsonArray("presets").size());
        JsonObject preset = Game.config(dir).getAsJsonArray("presets").get(0).getAsJsonObject();
        assertEquals("Mine", preset.get("name").getAsString());
        assertEquals(14, preset.getAsJsonArray("elements").size());
    }

    @Test
    void resetAllAndRandomize(@TempDir Path dir) throws Exception {
        // Reset All drops the added Coordinates and puts the hotbar's label back at 153,255, which
        // is 4 right and 7 down from 149,248.
        String out = Game.run(dir, "key 85", "click 50 18", "click 50 40", DRAG_HOTBAR, "click 440 255", "frame");
        assertFalse(out.contains("X: 0.0"), out);
        assertTrue(out.contains("text 153 255 \"Hotbar\""), out);
        Game.run(dir, "key 85", "click 50 18", "click 50 40", "click 50 255", "key 256");
        JsonObject coordinates = Game.element(dir, "coordinates");
        JsonObject hotbar = Game.element(dir, "hotbar");
        // Coordinates are saved as screen positions but the hotbar as an offset, so 149,248 is
        // added back before the checks.
        for (int[] place : new int[][]{{coordinates.get("x").getAsInt(), coordinates.get("y").getAsInt(), 90, 12},
                {hotbar.get("x").getAsInt() + 149, hotbar.get("y").getAsInt() + 248, 182, 22}}) {
            // Each box must start on the 8-pixel grid and may overhang the 480 by 270 screen by 4
            // pixels at most.
            assertTrue(place[0] >= 0 && place[0] + place[2] <= 480 + 4 && place[0] % 8 == 0, () -> place[0] + " " + place[1]);
            assertTrue(place[1] >= 0 && place[1] + place[3] <= 270 + 4 && place[1] % 8 == 0, () -> place[0] + " " + place[1]);
        }
    }

    @Test
    void doneSavesTheLayoutAndTheNextStartLoadsIt(@TempDir Path dir) throws Exception {
        // Before Done, the hotbar is dragged, Snap is turned off, a preset is made and Visibility
        // row 1, Health, is switched off.
        String out = Game.run(dir, "key 85", DRAG_HOTBAR, "click 420 18", "click 250 18", "click 250 40",
                "click 150 18", "click 150 56", "click 10 100", "click 240 255", "frame");
        assertFalse(out.contains("\"Done\""), out);
        String[] next = Game.sections(Game.run(dir, "frame", "---", "key 85", "click 250 18", "frame"));
        assertTrue(next[0].contains("sprite minecraft:hud/hotbar 200 200 182 22"), next[0]);
        assertFalse(next[0].contains("heart/"), next[0]);
        assertTrue(next[1].contains("\"Snap: OFF\""), next[1]);
        assertTrue(next[1].contains("text 200 54 \"Preset 1\""), next[1]);
    }

    @Test
    void oldConfigsAreMigratedAndSavedAgain(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("config/flexhud.json");
        Files.createDirectories(file.getParent());
        // The version 1 file holds a disabled offhand and inventory, a crosshair moved 8 right,
        // and no hotbar entry.
        Files.writeString(file, "{\"configVersion\": 1, \"elements\": [{\"typeId\": \"offhand\", \"x\": 40, \"enabled\": false},"
                + "{\"typeId\": \"inventory\", \"x\": 8, \"enabled\": false}, {\"typeId\": \"crosshair\", \"x\": 8}]}");
        String out = Game.run(dir, "offhand diamond 1", "frame");
        // Loading saves the file again at version 7, with the offhand entry dropped and the
        // inventory enabled again.
        assertEquals(7, Game.config(dir).get("configVersion").getAsInt());
        assertNull(Game.element(dir, "offhand"));
        assertTrue(Game.element(dir, "inventory").get("enabled").getAsBoolean());
        // The dropped offhand and the missing hotbar come back at their default places.
        assertTrue(out.contains("sprite minecraft:hud/hotbar_offhand_left 120 247 23 24"), out);
        assertTrue(out.contains("sprite minecraft:hud/hotbar 149 248 182 22"), out);
        // The crosshair keeps its saved offset: 232 + 8 = 240.
        assertTrue(out.contains("sprite minecraft:hud/crosshair 240 127 15 15"), out);

        // From version 6, the disabled offhand stays off, while the jump bar and recipe book are
        // switched back on.
        Files.writeString(file, "{\"configVersion\": 6, \"elements\": [{\"typeId\": \"offhand\", \"enabled\": false},"
                + "{\"typeId\": \"jump_bar\", \"enabled\": false}, {\"typeId\": \"recipe_book\", \"enabled\": false}]}");
        Game.run(dir, "frame");
        assertFalse(Game.element(dir, "offhand").get("enabled").getAsBoolean());
        assertTrue(Game.element(dir, "jump_bar").get("enabled").getAsBoolean());
        assertTrue(Game.element(dir, "recipe_book").get("enabled").getAsBoolean());

        String current = "{\"configVersion\": 7, \"elements\": [{\"typeId\": \"jump_bar\", \"enabled\": false}]}";
        Files.writeString(file, current);
        Game.run(dir, "frame");
        // A file already at the current version is left exactly as written.
        assertEquals(current, Files.readString(file));

        Files.delete(file);
        // With no file the defaults apply, and Inventory Screen is enabled.
        assertTrue(Game.sections(Game.run(dir, "key 85", "click 150 18", "scroll 150 100 -1", "scroll 150 100 -1", "frame"))[0]
                .contains("text 128 214 \"[x] Inventory Screen\""));

        // A config cut off mid-save is read as the defaults.
        Files.writeString(file, "{\"configVersion\": 7, \"elements\": [{\"typeId\": \"hotbar\", \"x\": 8");
        Game.assertLines(Game.run(dir, "frame"), true, "sprite minecraft:hud/hotbar 149 248 182 22");
    }
}
