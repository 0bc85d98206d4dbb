// Stand-in of Minecraft 1.21.1.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);

    static RandomSource create(long seed) { return new Random(seed)::nextInt; }
}
