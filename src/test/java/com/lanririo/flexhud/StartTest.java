/*
 * Checks that the first frame has no editor and that U (key 85) then opens it with its seven
 * buttons and the hotbar's label. It also checks that a second U, pressed while the editor is
 * open, leaves the Visibility menu showing.
 */
package com.lanririo.flexhud;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @Test
    void startAppliesTheMixinsAndUOpensTheEditorOnce(@TempDir Path dir) throws Exception {
        String[] out = Game.sections(Game.run(dir, "frame", "---", "key 85", "frame", "---",
                "click 150 18", "key 85", "nonsense", "frame"));
        assertFalse(out[0].contains("+ Add Element"));
        for (String button : new String[]{"+ Add Element", "Visibility", "Presets", "Snap: ON", "Done", "Reset All", "Randomize UI"}) {
            assertTrue(out[1].contains("\"" + button + "\""), button);
        }
        assertTrue(out[1].contains("text 153 255 \"Hotbar\""), out[1]);
        // An unknown command is answered with an error line.
        assertTrue(out[2].startsWith("error: nonsense"), out[2]);
        // The second U reached the open editor, whose Visibility menu stays open.
        assertTrue(out[2].contains("\"[x] Hotbar\""), out[2]);
    }
}
