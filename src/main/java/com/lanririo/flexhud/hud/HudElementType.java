package com.lanririo.flexhud.hud;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Metadata + renderer for one kind of HUD element.
 *
 * The renderer draws the element with its top-left at (x, y) and returns nothing;
 * the element's size is declared by width/height.
 */
public class HudElementType {

    @FunctionalInterface
    public interface Renderer {
        /**
         * Draws with its top-left at (x, y). The declared width and height are not passed in.
         */
        void render(class_332 context, class_310 client, HudElementInstance instance, int x, int y);
    }

    /** Resolves a vanilla element's default anchor box. */
    @FunctionalInterface
    public interface AnchorSupplier {
        int[] anchor(class_310 client);
    }

    private final String id;
    private final String displayName;
    private final int width;
    private final int height;
    private final Renderer renderer;
    private final boolean vanilla;
    private final boolean repeatable;
    private final AnchorSupplier anchorSupplier;

    /** A non-vanilla, non-repeatable element (e.g. built-ins). */
    public HudElementType(String id, String displayName, int width, int height, Renderer renderer) {
        // Non-vanilla types have no anchor supplier, so defaultAnchor() is only usable on vanilla
        // types.
        this(id, displayName, width, height, renderer, false, false, null);
    }

    /** A non-vanilla element that may be repeatable (e.g. item counter). */
    public HudElementType(String id, String displayName, int width, int height, Renderer renderer, boolean repeatable) {
        this(id, displayName, width, height, renderer, false, repeatable, null);
    }

    /** A vanilla element with a supplier for its default anchor. */
    public HudElementType(String id, String displayName, int width, int height,
            Renderer renderer, AnchorSupplier anchorSupplier) {
        // Vanilla types are never repeatable.
        this(id, displayName, width, height, renderer, true, false, anchorSupplier);
    }

    private HudElementType(String id, String displayName, int width, int height,
            Renderer renderer, boolean vanilla, boolean repeatable, AnchorSupplier anchorSupplier) {
        this.id = id;
        this.displayName = displayName;
        this.width = width;
        this.height = height;
        this.renderer = renderer;
        this.vanilla = vanilla;
        this.repeatable = repeatable;
        this.anchorSupplier = anchorSupplier;
    }

    public String id() { return id; }
    public String displayName() { return displayName; }
    public int width() { return width; }
    public int height() { return height; }
    public boolean isVanilla() { return vanilla; }
    public boolean isRepeatable() { return repeatable; }

    /** Default anchor box as reported by this element's anchor supplier. */
    public int[] defaultAnchor(class_310 client) {
        // Throws a NullPointerException for types built with one of the non-vanilla constructors,
        // since their supplier is null.
        return anchorSupplier.anchor(client);
    }

    public void render(class_332 context, class_310 client, HudElementInstance instance, int x, int y) {
        renderer.render(context, client, instance, x, y);
    }
}
