// Stand-in for Minecraft's RegistryEntry: a value under its registry key.
package net.minecraft;

import java.util.Optional;

public record class_6880<T>(class_5321 key, T comp_349) {

    public Optional<class_5321> method_40230() {
        return Optional.of(key);
    }
}
