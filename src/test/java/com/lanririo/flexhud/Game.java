package com.lanririo.flexhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Starts the stand-in game with FlexHud, as the README does, and types commands into it. */
final class Game {

    private Game() {}

    /** Runs one game in gameDir on the commands and returns what it printed. */
    static String run(Path gameDir, boolean appleskin, String... commands) throws Exception {
        // Each run is a new JVM on this classpath, started through the loader's Main, so state
        // carries over between runs only through files in gameDir.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.Main", "--gameDir", gameDir.toString()));
        if (appleskin) command.add("--appleskin");
        File log = gameDir.resolve("stderr.txt").toFile();
        // stderr goes to a file so the unread pipe can't fill and stall the game; it is shown only
        // when the exit code isn't 0.
        Process game = new ProcessBuilder(command).redirectError(log).start();
        game.getOutputStream().write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        // Closing stdin ends the command list; stdout is read to its end only once the game exits.
        game.getOutputStream().close();
        // All output is read before waitFor, so the game never blocks on a full stdout pipe.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), () -> out + readLog(log));
        return out;
    }

    static String run(Path gameDir, String... commands) throws Exception {
        return run(gameDir, false, commands);
    }

    /** The output cut at each "---" line that the commands hold (the game answers it with an error line). */
    static String[] sections(String out) {
        // The limit -1 keeps trailing empty sections, so there is always one more section than
        // there are "---" lines.
        return out.split("(?m)^error: ---.*\n", -1);
    }

    /** Drags the element under x,y by 8 right and 40 up (Snap is turned off first). */
    static String drag(int x, int y) {
        // drag(150, 240) presses at 150,240 and releases at 158,200.
        return "press " + x + " " + y + "\ndrag " + (x + 8) + " " + (y - 40) + "\nrelease " + (x + 8) + " " + (y - 40);
    }

    /** Switches off the elements of these Visibility rows and closes the editor. */
    static String hide(int... rows) {
        StringBuilder commands = new StringBuilder("key 85\nclick 150 18");
        // Visibility rows are 16 apart from y 40. Each click toggles, so hiding a row that is
        // already off switches it back on.
        for (int row : rows) commands.append("\nclick 150 ").append(40 + 16 * row);
        return commands + "\nkey 256";
    }

    /** Asserts that each line is, or is not, in the frame. */
    static void assertLines(String frame, boolean present, String... lines) {
        // The appended newline makes a line match whole at its end: "9 9" won't match "9 90".
        for (String line : lines) assertTrue(frame.contains(line + "\n") == present, () -> line + " in\n" + frame);
    }

    /** The saved config/flexhud.json. */
    static JsonObject config(Path gameDir) throws Exception {
        return JsonParser.parseString(Files.readString(gameDir.resolve("config/flexhud.json"))).getAsJsonObject();
    }

    /** The saved element of a type, or null. */
    static JsonObject element(Path gameDir, String typeId) throws Exception {
        for (JsonElement element : config(gameDir).getAsJsonArray("elements")) {
            // The first element of the type wins.
            if (element.getAsJsonObject().get("typeId").getAsString().equals(typeId)) return element.getAsJsonObject();
        }
        return null;
    }

    private static String readLog(File log) {
        try {
            return Files.readString(log.toPath());
        } catch (Exception e) {
            return "";
        }
    }
}
