package com.lanririo.flexhud;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;

import org.spongepowered.asm.mixin.Mixins;

/**
 * PreLaunchEntrypoint that registers the AppleSkin-specific mixin config,
 * only when AppleSkin is loaded.
 */
public class FlexHudPreLaunch implements PreLaunchEntrypoint {

    @Override
    public void onPreLaunch() {
        // Without AppleSkin loaded, this config and its target class are never registered.
        if (FabricLoader.getInstance().isModLoaded("appleskin")) {
            Mixins.addConfiguration("flexhud.appleskin.mixins.json");
        }
    }
}
