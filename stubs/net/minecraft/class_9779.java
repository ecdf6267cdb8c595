// Stand-in for Minecraft's RenderTickCounter: handed through the HUD's draw methods.
package net.minecraft;

public class class_9779 {
}
