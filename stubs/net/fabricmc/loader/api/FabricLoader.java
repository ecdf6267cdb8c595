// Stand-in for Fabric Loader's FabricLoader: the game folder and the mods loaded in this run.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public Path gameDir = Path.of("");
    public final Set<String> mods = new HashSet<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Fabric Loader creates this folder when it is missing; this stub only resolves the path.
     */
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }
}
