// Stand-in for Minecraft's StatusEffectInstance: an effect with its level and the ticks it has left.
package net.minecraft;

public class class_1293 implements Comparable<class_1293> {

    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;
    private final boolean ambient;

    /** A duration of -1 is infinite. */
    class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
    }

    public class_6880<class_1291> method_5579() { return type; }
    public boolean method_5591() { return ambient; }
    public int method_5578() { return amplifier; }
    public boolean method_48559() { return duration == -1; }
    public int method_5584() { return duration; }
    public boolean method_5592() { return true; }

    /** Counts one tick down; false once the effect has run out. */
    boolean tick() {
        return method_48559() || --duration > 0;
    }

    /** Ordered by time left, an infinite effect last. */
    @Override
    public int compareTo(class_1293 other) {
        return Long.compare(method_48559() ? Long.MAX_VALUE : duration, other.method_48559() ? Long.MAX_VALUE : other.duration);
    }
}
