// Stand-in for Minecraft's Registries: the items and status effects of the stand-in game.
package net.minecraft;

import java.util.List;

public final class class_7923 {

    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    static final class_2378<class_1291> EFFECTS = new class_2378<>();

    static {
        // Holds only these items and effects, far fewer than Minecraft's registries.
        item("air", 0, 0);
        for (String path : List.of("apple", "bread", "coal", "cobblestone", "diamond", "dirt", "gold_ingot",
                "iron_ingot", "oak_log", "stick", "stone", "torch")) {
            item(path, 0, 0);
        }
        item("iron_helmet", 165, 2);
        item("iron_chestplate", 240, 6);
        item("iron_leggings", 225, 5);
        item("iron_boots", 195, 2);
        for (String path : List.of("speed", "regeneration", "strength", "haste", "resistance")) EFFECTS.register(path, new class_1291(true));
        for (String path : List.of("poison", "slowness", "weakness")) EFFECTS.register(path, new class_1291(false));
    }

    /** Registers an item named after its path: "oak_log" is "Oak Log". */
    private static void item(String path, int maxDamage, int armor) {
        // Display names come from the path here, whereas Minecraft takes item names from its
        // language files.
        StringBuilder name = new StringBuilder();
        for (String word : path.split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        field_41178.register(path, new class_1792(name.toString(), maxDamage, armor));
    }
}
