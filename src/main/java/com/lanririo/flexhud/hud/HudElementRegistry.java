package com.lanririo.flexhud.hud;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Static map of HUD element types by id, kept in registration order.
 */
public final class HudElementRegistry {

    private static final Map<String, HudElementType> TYPES = new LinkedHashMap<>();

    private HudElementRegistry() {}

    public static void register(HudElementType type) {
        // Replacing an existing id keeps its original position in the iteration order.
        TYPES.put(type.id(), type);
    }

    public static HudElementType get(String id) {
        return TYPES.get(id);
    }

    public static Map<String, HudElementType> all() {
        // This is the live map, so changes made through it affect the registry.
        return TYPES;
    }
}
