// Stand-in for Minecraft's JumpBar, shown while riding a horse.
package net.minecraft;

public class class_11225 implements class_11223 {

    @Override
    public void method_70865(class_332 context, class_9779 tickCounter) {
        class_11223.background(context, "jump_bar_background");
    }

    @Override
    public void method_70868(class_332 context, class_9779 tickCounter) {
    }
}
