package com.lanririo.flexhud.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.lanririo.flexhud.hud.HudElementInstance;
import com.lanririo.flexhud.hud.HudElementRegistry;
import com.lanririo.flexhud.hud.HudElementType;
import com.lanririo.flexhud.hud.HudPreset;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class HudConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("flexhud.json");

    // Bump this whenever the format changes in a breaking way.
    private static final int CURRENT_CONFIG_VERSION = 7;

    /**
     * A file with no configVersion keeps this default of 1, so it runs every migration. New
     * configs get the current version in load().
     */
    public int configVersion = 1;
    public List<HudElementInstance> elements = new ArrayList<>();
    public List<HudPreset> presets = new ArrayList<>();
    public boolean snapToGrid = true;
    public int gridSize = 8;

    public static HudConfig load() {
        if (Files.exists(PATH)) {
            try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
                // fromJson returns null for an empty file. The code then falls through to a fresh
                // default config.
                HudConfig config = GSON.fromJson(reader, HudConfig.class);
                if (config != null) {
                    // An explicit null in the JSON overrides the field initializer, so the lists
                    // are restored here.
                    if (config.elements == null) config.elements = new ArrayList<>();
                    if (config.presets == null) config.presets = new ArrayList<>();
                    // Saving right after a migration stores the new version, so each migration
                    // runs only once.
                    if (migrate(config)) config.save();
                    return config;
                }
            } catch (IOException | JsonParseException e) {
                // On a read or parse failure, in-memory defaults are used and the file on disk is
                // left as is.
                e.printStackTrace();
            }
        }
        HudConfig fresh = new HudConfig();
        fresh.configVersion = CURRENT_CONFIG_VERSION;
        return fresh;
    }

    /**
     * Applies one-time migrations to old config files. Returns true if any changes were made
     * (so the caller can re-save immediately).
     *
     * To add a new migration: bump CURRENT_CONFIG_VERSION and add a block below that checks
     * the old version number and patches the data accordingly.
     */
    private static boolean migrate(HudConfig config) {
        // Files at this version or newer are returned unchanged.
        if (config.configVersion >= CURRENT_CONFIG_VERSION) return false;

        if (config.configVersion < 2) {
            config.elements.removeIf(e -> "offhand".equals(e.typeId));
        }

        // Blocks check the old version independently, so a version 1 file gets both migrations in
        // order.
        if (config.configVersion < 7) {
            // Re-enable these elements in configs saved before version 7.
            for (String typeId : List.of("recipe_book", "horse_inventory", "inventory", "jump_bar", "mount_health")) {
                config.elements.stream()
                        .filter(e -> typeId.equals(e.typeId))
                        .forEach(e -> e.enabled = true);
            }
        }

        // The version is set only after every applicable block has run.
        config.configVersion = CURRENT_CONFIG_VERSION;
        return true;
    }

    /**
     * Adds any built-in vanilla elements that don't yet exist in the saved config.
     * Called after load() so that newly added vanilla elements auto-appear in existing saves.
     */
    public void ensureVanillaElementsPresent() {
        for (HudElementType type : HudElementRegistry.all().values()) {
            if (!type.isVanilla()) continue;
            boolean present = elements.stream().anyMatch(i -> i.typeId.equals(type.id()));
            if (!present) {
                // New vanilla entries start at position 0, 0.
                elements.add(new HudElementInstance(type.id(), 0, 0));
            }
        }
    }

    public void save() {
        try {
            // newBufferedWriter fails when the parent directory is missing, so the directory is
            // created first.
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
