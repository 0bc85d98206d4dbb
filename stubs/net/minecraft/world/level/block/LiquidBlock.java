// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    public static final Property<Integer> LEVEL = IntegerProperty.create("level", 0, 15);
    public final FlowingFluid fluid;

    public LiquidBlock(FlowingFluid fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(LEVEL); }

    /** Level 0 is the source; levels 1 to 7 flow with 8 - level; 8 and above fall with a full amount. */
    @Override
    protected FluidState getFluidState(BlockState state) {
        int level = state.getValue(LEVEL);
        // Levels 8 and above give amount 8 but are not marked falling here, unlike Minecraft's
        // getFlowing(8, true).
        return level == 0 ? fluid.getSource().defaultFluidState() : fluid.getFlowing(level < 8 ? 8 - level : 8);
    }
}
