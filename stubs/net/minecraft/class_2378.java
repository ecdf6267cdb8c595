// Stand-in for Minecraft's Registry: values by id in registration order; the first is the default.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2378<T> {

    private final Map<class_2960, class_6880<T>> entries = new LinkedHashMap<>();

    void register(String path, T value) {
        class_2960 id = class_2960.method_60656(path);
        entries.put(id, new class_6880<>(new class_5321(id), value));
    }

    class_6880<T> entry(class_2960 id) {
        return entries.get(id);
    }

    public T method_63535(class_2960 id) {
        return entries.getOrDefault(id, entries.values().iterator().next()).comp_349();
    }

    public Stream<T> method_10220() {
        return entries.values().stream().map(class_6880::comp_349);
    }

    public class_2960 method_10221(T value) {
        return entries.values().stream().filter(e -> e.comp_349() == value).findFirst().orElseThrow().key().method_29177();
    }
}
