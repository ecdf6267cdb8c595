// Stand-in for Minecraft's MinecraftClient: the game loop on typed commands, ticks and frames.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {

    private static class_310 instance;

    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_746 field_1724 = new class_746();
    public final class_638 field_1687 = new class_638();
    public final class_327 field_1772 = new class_327();
    /**
     * The size is fixed; the real window's scaled width and height follow resizing and the GUI
     * scale.
     */
    private final class_1041 window = new class_1041(480, 270);
    final class_329 inGameHud = new class_329(this);
    private final Deque<Long> frameTimes = new ArrayDeque<>();
    int ticks;
    int mouseX;
    int mouseY;
    private int mouseButton;

    private class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * The screen being replaced gets no removal call here, whereas the real client notifies the
     * old screen before switching.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.open(this, window.method_4486(), window.method_4502());
    }

    /** Frames drawn in the last second. */
    public int method_47599() {
        // The count is recomputed at each call from the sliding window of frame times, while the
        // real client updates its frame rate figure once a second.
        return frameTimes.size();
    }

    public static void main(String[] args) throws IOException {
        class_310 client = new class_310();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                client.run(line.trim().split("\\s+"), line);
            } catch (RuntimeException e) {
                System.out.println("error: " + line.trim() + ": " + e.getMessage());
            }
            client.tick();
            System.out.flush();
        }
    }

    private void run(String[] words, String line) {
        class_746 player = field_1724;
        String rest = line.substring(line.indexOf(words[0]) + words[0].length()).replaceFirst("^ ", "");
        switch (words[0]) {
            case "key" -> key(Integer.parseInt(words[1]));
            case "type" -> { if (field_1755 != null) field_1755.charsTyped(rest); }
            case "click" -> { mouse("press", words); mouse("release", words); }
            case "press", "drag", "release", "scroll" -> mouse(words[0], words);
            case "tp" -> {
                player.x = Double.parseDouble(words[1]);
                player.y = Double.parseDouble(words[2]);
                player.z = Double.parseDouble(words[3]);
            }
            case "look" -> player.yaw = Float.parseFloat(words[1]);
            case "biome" -> field_1687.biome = class_638.biome(words[1]);
            case "light" -> {
                field_1687.blockLight = Integer.parseInt(words[1]);
                field_1687.skyLight = Integer.parseInt(words[2]);
            }
            case "air" -> player.air = Math.max(0, Math.min(300, Integer.parseInt(words[1])));
            case "give" -> {
                class_1799[] stacks = player.inventory.stacks;
                for (int i = 0; i < stacks.length; i++) {
                    if (stacks[i].method_7960()) {
                        stacks[i] = stack(words[1], Integer.parseInt(words[2]), 0);
                        return;
                    }
                }
                throw new IllegalStateException("inventory full");
            }
            case "offhand" -> player.offhand = stack(words[1], Integer.parseInt(words[2]), 0);
            case "equip" -> {
                class_1304 slot = null;
                for (class_1304 each : class_1304.values()) if (each.name.equals(words[1])) slot = each;
                if (slot == null) throw new IllegalArgumentException("no slot " + words[1]);
                player.equipment.put(slot, stack(words[2], 1, words.length > 3 ? Integer.parseInt(words[3]) : 0));
            }
            case "effect" -> {
                class_6880<class_1291> type = class_7923.EFFECTS.entry(class_2960.method_12829(words[1]));
                if (type == null) throw new IllegalArgumentException("no effect " + words[1]);
                String last = words[words.length - 1];
                boolean infinite = last.equals("infinite");
                int amplifier = words.length > 3 && words[3].matches("\\d+") ? Integer.parseInt(words[3]) : 0;
                player.effects.removeIf(e -> e.method_5579() == type);
                player.effects.add(new class_1293(type, infinite ? -1 : Integer.parseInt(words[2]) * 20, amplifier, last.equals("ambient")));
            }
            case "ride" -> player.vehicleHealth = 30;
            case "dismount" -> player.vehicleHealth = 0;
            case "say" -> inGameHud.chatHud.messages.add(rest);
            case "tick" -> { for (int i = 0; i < Integer.parseInt(words[1]); i++) tick(); }
            case "frame" -> render();
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private static class_1799 stack(String name, int count, int damage) {
        class_2960 id = class_2960.method_12829(name);
        class_1792 item = id == null ? class_1802.field_8162 : class_7923.field_41178.method_63535(id);
        if (item == class_1802.field_8162) throw new IllegalArgumentException("no item " + name);
        return new class_1799(item, count, damage);
    }

    /** A key goes to the open screen, else to the game's keys and the key bindings. */
    private void key(int code) {
        if (field_1755 != null) {
            field_1755.method_25404(new class_11908(code));
            return;
        }
        switch (code) {
            case 290 -> field_1690.field_1842 = !field_1690.field_1842;
            case 69 -> method_1507(field_1724.vehicleHealth > 0 ? new class_12348() : new class_490());
            case 84 -> method_1507(new class_408());
            default -> class_304.onKeyPressed(code);
        }
    }

    private void mouse(String action, String[] words) {
        int x = Integer.parseInt(words[1]);
        int y = Integer.parseInt(words[2]);
        int deltaX = x - mouseX;
        int deltaY = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (action.equals("press")) mouseButton = words.length > 3 ? Integer.parseInt(words[3]) : 0;
        class_11909 click = new class_11909(x, y, mouseButton);
        if (field_1755 == null) return;
        switch (action) {
            case "press" -> field_1755.method_25402(click, false);
            case "drag" -> field_1755.method_25403(click, deltaX, deltaY);
            case "release" -> field_1755.method_25406(click);
            default -> field_1755.method_25401(x, y, 0, Double.parseDouble(words[3]));
        }
    }

    /**
     * Only the end-of-tick event fires; the Fabric API's START_CLIENT_TICK event, which the real
     * client invokes before each tick, is never invoked here.
     */
    private void tick() {
        field_1724.effects.removeIf(effect -> !effect.tick());
        ticks++;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    private void render() {
        long now = System.nanoTime();
        frameTimes.add(now);
        while (now - frameTimes.peek() >= 1_000_000_000L) frameTimes.poll();
        class_332 context = new class_332();
        inGameHud.render(context, new class_9779());
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 0);
    }
}
