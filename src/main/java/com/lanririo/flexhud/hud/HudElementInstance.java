package com.lanririo.flexhud.hud;

/**
 * A placed element within a preset: type, position, enabled state, and (for
 * repeatable elements like the item counter) the item it tracks.
 */
public class HudElementInstance {
    /**
     * Key into HudElementRegistry.
     */
    public String typeId;
    public int x;
    public int y;
    public boolean enabled = true;
    /** Chosen item id (e.g. "minecraft:oak_log") for item-tracking types. */
    public String itemId;

    public HudElementInstance() {}

    public HudElementInstance(String typeId, int x, int y) {
        this.typeId = typeId;
        this.x = x;
        this.y = y;
    }

    public HudElementType type() {
        // Null when no type is registered under typeId.
        return HudElementRegistry.get(typeId);
    }
}
