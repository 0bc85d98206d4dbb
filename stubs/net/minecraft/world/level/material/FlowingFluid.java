// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class FlowingFluid extends Fluid {
    public static final Property<Integer> LEVEL = IntegerProperty.create("level", 1, 8);

    public abstract Fluid getFlowing();

    public abstract Fluid getSource();

    public FluidState getFlowing(int amount) { return getFlowing().defaultFluidState().setValue(LEVEL, amount); }

    @Override
    public boolean isSame(Fluid fluid) { return fluid == getSource() || fluid == getFlowing(); }

    /** The liquid block's LEVEL for a fluid state: 0 for a source, else 8 less the amount. */
    protected static int getLegacyLevel(FluidState state) { return state.isSource() ? 0 : 8 - Math.min(state.getAmount(), 8); }
}
