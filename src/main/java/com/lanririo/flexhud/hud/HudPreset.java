/*
 * Pairs a name with a list of element instances; the two-argument constructor keeps the caller's
 * list itself, not a copy.
 */
package com.lanririo.flexhud.hud;

import java.util.ArrayList;
import java.util.List;

public class HudPreset {
    public String name;
    public List<HudElementInstance> elements = new ArrayList<>();

    public HudPreset() {}

    public HudPreset(String name, List<HudElementInstance> elements) {
        this.name = name;
        this.elements = elements;
    }
}
