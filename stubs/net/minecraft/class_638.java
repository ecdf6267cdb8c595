// Stand-in for Minecraft's ClientWorld: the biome and light levels where the player stands.
package net.minecraft;

public class class_638 {

    class_6880<class_1959> biome = biome("plains");
    int blockLight;
    int skyLight = 15;

    static class_6880<class_1959> biome(String name) {
        return new class_6880<>(new class_5321(class_2960.method_60656(name)), new class_1959());
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9282 ? blockLight : skyLight;
    }
}
