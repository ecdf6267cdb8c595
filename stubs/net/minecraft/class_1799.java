// Stand-in for Minecraft's ItemStack: an item, a count and its damage.
package net.minecraft;

public final class class_1799 {

    static final class_1799 EMPTY = new class_1799(class_1802.field_8162, 0, 0);

    final class_1792 item;
    private final int count;
    private final int damage;

    public class_1799(class_1792 item) {
        this(item, 1, 0);
    }

    class_1799(class_1792 item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.damage = damage;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public int method_7947() {
        return count;
    }

    class_2960 id() {
        return class_7923.field_41178.method_10221(item);
    }

    /** The count, then what durability is left where the item has one. */
    String overlay() {
        return count + (item.maxDamage > 0 ? " " + (item.maxDamage - damage) + "/" + item.maxDamage : "");
    }
}
