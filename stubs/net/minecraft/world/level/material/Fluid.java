// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public abstract class Fluid {
    private final FluidState defaultFluidState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        createFluidStateDefinition(builder);
        defaultFluidState = builder.create(FluidState::new).any();
    }

    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
    }

    public final FluidState defaultFluidState() { return defaultFluidState; }

    public boolean isSame(Fluid fluid) { return fluid == this; }

    /**
     * Here getBucket and createLegacyBlock give air unless overridden; in Minecraft both are
     * abstract.
     */
    public Item getBucket() { return Items.AIR; }

    public abstract boolean isSource(FluidState state);

    public abstract int getAmount(FluidState state);

    protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }
}
