/*
 * Places each built-in element through the editor's add menu and checks what it draws from
 * commands that set the world's state, such as teleporting, giving items or adding effects. New
 * text elements land centred, so their lines share y 129. Each test splits the output at the "---"
 * markers into one section per frame.
 */
package com.lanririo.flexhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each built-in element, placed through "+ Add Element" and drawn in the game from the world's state. */
class BuiltinElementsTest {

    /** Opens the editor, places the element of the menu's row and closes the editor. */
    private static String place(int row) {
        // Menu rows are 16 pixels apart from y 40, so row 3 is clicked at 50,88. Key 85 is U and
        // 256 is Escape.
        return "key 85\nclick 50 18\nclick 50 " + (40 + 16 * row) + "\nkey 256";
    }

    @Test
    void coordinatesFollowThePlayerAndHideWithF1AndTheEditor(@TempDir Path dir) throws Exception {
        // Key 290 is F1. The first press hides the HUD and the second brings it back before U
        // opens the editor.
        String[] out = Game.sections(Game.run(dir, place(0), "tp 10.5 70 -3.25", "frame", "---",
                "key 290", "frame", "---", "key 290", "key 85", "frame"));
        // Each axis keeps one decimal, so Z -3.25 is printed as -3.3.
        assertTrue(out[0].contains("text 195 129 \"X: 10.5 Y: 70.0 Z: -3.3\""), out[0]);
        assertFalse(out[1].contains("X:"), out[1]);
        // Only the editor's preview is drawn while it is open.
        assertEquals(1, out[2].split("X: 10.5").length - 1, out[2]);
    }

    @Test
    void fpsCountsTheFramesOfTheLastSecond(@TempDir Path dir) throws Exception {
        String[] out = Game.sections(Game.run(dir, place(1), "frame", "---", "frame"));
        // Both frames fall within one second, so the count rises from 1 to 2.
        assertTrue(out[0].contains("text 210 129 \"1 FPS\""), out[0]);
        assertTrue(out[1].contains("text 210 129 \"2 FPS\""), out[1]);
    }

    @Test
    void clockShowsTheSystemTime(@TempDir Path dir) throws Exception {
        Matcher time = Pattern.compile("text 210 129 \"(\\d\\d:\\d\\d:\\d\\d)\"").matcher(Game.run(dir, place(2), "frame"));
        assertTrue(time.find());
        // The margin allows for the time that passes between printing the clock and this check.
        assertTrue(Math.abs(Duration.between(LocalTime.parse(time.group(1)), LocalTime.now()).toSeconds()) < 30);
    }

    @Test
    void biomeIsWhereThePlayerStands(@TempDir Path dir) throws Exception {
        String[] out = Game.sections(Game.run(dir, place(3), "frame", "---", "biome desert", "frame"));
        assertTrue(out[0].contains("text 190 129 \"Biome: plains\""), out[0]);
        assertTrue(out[1].contains("text 190 129 \"Biome: desert\""), out[1]);
    }

    @Test
    void lightLevelShowsBlockAndSkyLight(@TempDir Path dir) throws Exception {
        assertTrue(Game.run(dir, place(4), "light 7 12", "frame").contains("text 205 129 \"Light: 7 / Sky: 12\""));
    }

    @Test
    void facingFollowsTheYaw(@TempDir Path dir) throws Exception {
        // Yaw 44 reads South but 45 reads West, so the boundary sits at 45. Yaw 540 wraps to 180
        // and reads North, and -90 reads East.
        String[] out = Game.sections(Game.run(dir, place(5), "look 44", "frame", "---", "look 45", "frame", "---",
                "look 540", "frame", "---", "look -90", "frame"));
        String[] directions = {"South", "West", "North", "East"};
        for (int i = 0; i < 4; i++) assertTrue(out[i].contains("text 205 129 \"Facing: " + directions[i] + "\""), out[i]);
    }

    @Test
    void itemCounterIsPickedFromTheRegistryAndCountsTheInventory(@TempDir Path dir) throws Exception {
        // Oak logs are given twice, 12 and 5, so the counter must sum the stacks to 17. The click
        // at 50,136 is row 6, the Item Counter, which opens the item picker. Three Backspaces (key
        // 259) erase "zzz" before "LOG" is typed. The click at 240,65 then picks the first match.
        // The second pass opens the picker again and leaves it, first by the click at 240,255 and
        // then by Escape.
        String[] out = Game.sections(Game.run(dir, "give oak_log 12", "give diamond 3", "give oak_log 5",
                "key 85", "click 50 18", "click 50 136", "frame", "---",
                "scroll 240 100 -1", "frame", "---", "type zzz", "frame", "---",
                "key 259", "key 259", "key 259", "type LOG", "frame", "---", "click 240 65", "key 256", "frame", "---",
                "key 85", "click 50 18", "click 50 136", "click 240 255", "click 50 18", "click 50 136", "key 256",
                "key 256", "frame"));
        // Picker rows are 20 pixels apart from text y 66, so Iron Boots at 206 is the eighth row.
        assertTrue(out[0].contains("item minecraft:apple 132 62\ntext 152 66 \"Apple\"\nitem minecraft:bread 132 82"), out[0]);
        assertTrue(out[0].contains("text 152 206 \"Iron Boots\""), out[0]);
        assertFalse(out[0].contains("Iron Chestplate") || out[0].contains("Air"), out[0]);
        assertTrue(out[1].contains("item minecraft:bread 132 62"), out[1]);
        assertTrue(out[2].contains("text 130 60 \"No items match\""), out[2]);
        // "LOG" matches "Oak Log" whatever the case, and no other item row follows it.
        assertTrue(out[3].contains("item minecraft:oak_log 132 62\ntext 152 66 \"Oak Log\"\nfill"), out[3]);
        assertTrue(out[4].contains("item minecraft:oak_log 230 125\noverlay 230 125 \"17\""), out[4]);
        // Cancel and Escape leave the picker without a second counter.
        assertEquals(out[4].replace("text 237 235", ""), out[5].replace("text 237 235", ""));

        // After the saved item id is edited to minecraft:emerald, the next start draws "?" where
        // the item and its count were.
        Path file = dir.resolve("config/flexhud.json");
        Files.writeString(file, Files.readString(file).replace("minecraft:oak_log", "minecraft:emerald"));
        assertTrue(Game.run(dir, "frame").contains("text 230 125 \"?\""));
    }

    @Test
    void armorDurabilityShowsEachWornPiece(@TempDir Path dir) throws Exception {
        String[] out = Game.sections(Game.run(dir, place(7), "frame", "---",
                "equip head iron_helmet 15", "equip feet iron_boots", "frame"));
        // With no armor worn, nothing is drawn at the element's place.
        assertFalse(out[0].contains("200 124"), out[0]);
        // Slots are 20 pixels apart from x 203, so the feet slot is at 203 + 3 * 20 = 263. The
        // helmet given 15 damage shows 150/165.
        assertTrue(out[1].contains("sprite minecraft:hud/hotbar 200 124 81 22\nfill 280 124 281 146 #FF000000\n"
                + "item minecraft:iron_helmet 203 127\noverlay 203 127 \"1 150/165\"\n"
                + "item minecraft:iron_boots 263 127\noverlay 263 127 \"1 195/195\"\n"), out[1]);
    }

    @Test
    void effectsFillRowsLeftwardWithHarmfulOnesBelow(@TempDir Path dir) throws Exception {
        // Rows hold four icons 26 pixels apart and fill leftward from 267, so haste, the fourth,
        // has its background at 267 - 3 * 26 = 189. The fifth effect starts a row 37 lower, at
        // 135. Poison and slowness, the harmful ones, take the row below that, at 172. Amplifiers
        // are shown plus one, so speed 1 reads "2".
        String[] out = Game.sections(Game.run(dir, place(8), "effect speed 50 1", "effect regeneration 40 0 ambient",
                "effect strength 30", "effect haste 20", "effect resistance 10", "effect poison 10 2 infinite",
                "effect slowness 20", "frame", "---", "tick 99", "frame"));
        // Each duration bar draws a black 24-pixel track and then a fill over it: green for speed,
        // red for slowness and grey for the infinite poison.
        assertTrue(out[0].contains("sprite minecraft:hud/effect_background 267 98 24 24\n"
                + "sprite minecraft:mob_effect/speed 270 101 18 18\ntext 284 99 \"2\"\n"
                + "fill 267 122 291 124 #FF000000\nfill 267 122 291 124 #FF55FF55\ntext 267 125 \"0:49\"\n"
                + "sprite minecraft:hud/effect_background_ambient 241 98 24 24\n"), out[0]);
        assertTrue(out[0].contains("sprite minecraft:mob_effect/haste 192 101 18 18\n"), out[0]);
        assertTrue(out[0].contains("sprite minecraft:mob_effect/resistance 270 138 18 18\n"), out[0]);
        assertTrue(out[0].contains("sprite minecraft:mob_effect/poison 270 175 18 18\ntext 284 173 \"3\"\n"
                + "fill 267 196 291 198 #FFAAAAAA\ntext 255 199 \"infinite\"\n"
                + "sprite minecraft:hud/effect_background 241 172 24 24\n"), out[0]);
        assertTrue(out[0].contains("fill 241 196 265 198 #FFFF5555\ntext 241 199 \"0:19\""), out[0]);
        // After 99 more ticks, speed's fill shrinks from 24 to 22 pixels while the infinite bar
        // stays full.
        assertTrue(out[1].contains("fill 267 122 289 124 #FF55FF55\ntext 267 125 \"0:44\""), out[1]);
        assertTrue(out[1].contains("fill 267 196 291 198 #FFAAAAAA\n"), out[1]);
    }
}
