// Stand-in for Minecraft's ExperienceBar.
package net.minecraft;

public class class_11224 implements class_11223 {

    @Override
    public void method_70865(class_332 context, class_9779 tickCounter) {
        class_11223.background(context, "experience_bar_background");
    }

    @Override
    public void method_70868(class_332 context, class_9779 tickCounter) {
    }
}
