// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final boolean miss;
    private final Direction direction;
    private final BlockPos blockPos;

    /**
     * No hit location here, unlike Minecraft's, which takes a Vec3.
     */
    public BlockHitResult(boolean miss, Direction direction, BlockPos blockPos) {
        this.miss = miss;
        this.direction = direction;
        this.blockPos = blockPos;
    }

    @Override
    public Type getType() { return miss ? Type.MISS : Type.BLOCK; }

    public Direction getDirection() { return direction; }

    public BlockPos getBlockPos() { return blockPos; }
}
