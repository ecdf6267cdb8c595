/*
 * Runs the game with and without the AppleSkin flag and checks the overlay sprites in the printed
 * frames. With the flag, three overlays share the hunger bar's place and one sits on the hearts.
 * Each overlay shifts with its bar when that bar is dragged, and disappears when the bar is
 * switched off in Visibility.
 */
package com.lanririo.flexhud;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** AppleSkin's overlays follow the food and health elements, and only when AppleSkin is installed. */
class AppleSkinTest {

    private static final String[] OVERLAYS = {"sprite appleskin:exhaustion 250 231 81 9", "sprite appleskin:hunger 250 231 81 9",
            "sprite appleskin:saturation 250 231 81 9", "sprite appleskin:health 149 231 81 9"};

    @Test
    void overlaysMoveWithFoodAndHealthAndHideWithThem(@TempDir Path dir) throws Exception {
        // Rows 2 (hunger) and 1 (health) are hidden in separate steps, so one frame shows the
        // health overlay alone.
        String[] out = Game.sections(Game.run(dir, true, "frame", "---", "key 85", "click 420 18", Game.drag(336, 240),
                Game.drag(150, 240), Game.drag(150, 239), "key 256", "frame", "---", Game.hide(2), "frame", "---", Game.hide(1), "frame"));
        Game.assertLines(out[0], true, OVERLAYS);
        // Each overlay carries the drag's shift of 8 right and 40 up.
        Game.assertLines(out[1], true, "sprite appleskin:exhaustion 258 191 81 9", "sprite appleskin:hunger 258 191 81 9",
                "sprite appleskin:saturation 258 191 81 9", "sprite appleskin:health 157 191 81 9");
        assertFalse(out[2].contains("appleskin:exhaustion") || out[2].contains("appleskin:hunger") || out[2].contains("appleskin:saturation"), out[2]);
        Game.assertLines(out[2], true, "sprite appleskin:health 157 191 81 9");
        assertFalse(out[3].contains("appleskin"), out[3]);
    }

    @Test
    void withoutAppleSkinTheGameRunsAsBefore(@TempDir Path dir) throws Exception {
        String out = Game.run(dir, "frame");
        assertFalse(out.contains("appleskin"), out);
        assertTrue(out.contains("sprite minecraft:hud/food_empty 322 231 9 9\n"), out);
    }
}
