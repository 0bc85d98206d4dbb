// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public record Property<T extends Comparable<T>>(String getName, List<T> getPossibleValues) {
}
