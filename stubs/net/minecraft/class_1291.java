// Stand-in for Minecraft's StatusEffect: beneficial or harmful.
package net.minecraft;

public class class_1291 {

    private final boolean beneficial;

    class_1291(boolean beneficial) {
        this.beneficial = beneficial;
    }

    public boolean method_5573() {
        return beneficial;
    }
}
