// Stand-in for Minecraft's screen of the ridden mount's inventory.
package net.minecraft;

public class class_12348 extends class_465 {

    public class_12348() {
        super("Horse", "container/horse");
    }
}
