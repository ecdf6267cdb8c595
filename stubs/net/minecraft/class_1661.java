// Stand-in for Minecraft's PlayerInventory: 36 slots, the first nine the hotbar.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {

    final class_1799[] stacks = new class_1799[36];

    class_1661() {
        Arrays.fill(stacks, class_1799.EMPTY);
    }

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }
}
