// Stand-in for Minecraft's GameOptions.
package net.minecraft;

public class class_315 {
    /** F1: the HUD is hidden. */
    public boolean field_1842;
    /** The main arm is the left one. */
    boolean leftHanded;
}
