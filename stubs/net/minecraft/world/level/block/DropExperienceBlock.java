// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DropExperienceBlock extends Block {
    private final UniformInt xpRange;

    /**
     * Takes only a UniformInt, where the game's constructor accepts any IntProvider.
     */
    public DropExperienceBlock(UniformInt xpRange, Properties properties) {
        super(properties);
        this.xpRange = xpRange;
    }

    @Override
    public int getExpDrop(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
        return xpRange.sample(level.getRandom());
    }
}
