// Stand-in for Minecraft's Item: a name, a durability and the armour it gives when worn.
package net.minecraft;

public class class_1792 {

    private final class_2561 name;
    final int maxDamage;
    final int armor;

    class_1792(String name, int maxDamage, int armor) {
        this.name = class_2561.method_43470(name);
        this.maxDamage = maxDamage;
        this.armor = armor;
    }

    public class_2561 method_63680() {
        return name;
    }
}
