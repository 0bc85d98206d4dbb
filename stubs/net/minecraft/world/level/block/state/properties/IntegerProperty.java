// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.IntStream;

public class IntegerProperty {
    public static Property<Integer> create(String name, int min, int max) {
        // Unchecked here; the game's create throws when min is negative or max is not above min.
        return new Property<>(name, IntStream.rangeClosed(min, max).boxed().toList());
    }
}
