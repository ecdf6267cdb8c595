// Stand-in for Minecraft's PlayerEntity: place, inventory, equipment, effects and status bars.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1657 {

    double x, y = 64, z;
    float yaw;
    final class_1661 inventory = new class_1661();
    final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    class_1799 offhand = class_1799.EMPTY;
    final List<class_1293> effects = new ArrayList<>();
    float health = 20;
    int foodLevel = 20;
    int air = 300;
    int experienceLevel;
    /** Riding a horse with this much health, or 0 on foot. */
    float vehicleHealth;

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public class_1661 method_31548() { return inventory; }
    public Collection<class_1293> method_6026() { return effects; }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.EMPTY);
    }

    int armor() {
        return equipment.values().stream().mapToInt(stack -> stack.item.armor).sum();
    }
}
