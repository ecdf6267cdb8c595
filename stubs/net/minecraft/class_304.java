// Stand-in for Minecraft's KeyBinding: a registered key counts its presses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {

    private static final Map<Integer, class_304> BY_CODE = new HashMap<>();

    private final int code;
    private int timesPressed;

    /**
     * Only the code is kept; the real KeyBinding also stores the translation key, input type and
     * category.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    public static void register(class_304 keyBinding) {
        BY_CODE.put(keyBinding.code, keyBinding);
    }

    static void onKeyPressed(int code) {
        class_304 keyBinding = BY_CODE.get(code);
        if (keyBinding != null) keyBinding.timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
