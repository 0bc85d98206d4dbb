/*
 * Defines liquid time as a source and flowing fluid pair built from one shared Properties object.
 * That object links the fluid type, both fluids, the bucket item and the liquid block.
 * createLegacyBlock maps a fluid state to the liquid block's LEVEL. The flowing variant stores
 * LEVEL and reports it as its amount, while the source variant has no LEVEL and always reports a
 * full amount of 8.
 */
package ch.pelrarex.timebottleevolved.common.fluid;

import ch.pelrarex.timebottleevolved.core.registries.ModBlocks;
import ch.pelrarex.timebottleevolved.core.registries.ModFluidTypes;
import ch.pelrarex.timebottleevolved.core.registries.ModFluids;
import ch.pelrarex.timebottleevolved.core.registries.ModItems;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;

public abstract class LiquidTimeFluid extends BaseFlowingFluid {

    /**
     * The suppliers defer each registry get() until the fluid system asks for it. The static field
     * is built when the class loads, which can be before those objects are registered.
     */
    private static final BaseFlowingFluid.Properties PROPERTIES = new BaseFlowingFluid.Properties(
            ModFluidTypes.LIQUID_TIME_FLUID_TYPE,
            () -> ModFluids.LIQUID_TIME_SOURCE.get(),
            () -> ModFluids.LIQUID_TIME_FLOWING.get()
    )
            .bucket(() -> ModItems.LIQUID_TIME_BUCKET.get())
            .block(() -> ModBlocks.LIQUID_TIME_BLOCK.get());

    protected LiquidTimeFluid() {
        super(PROPERTIES);
    }

    public Fluid getFlowing() {
        return ModFluids.LIQUID_TIME_FLOWING.get();
    }

    public Fluid getSource() {
        return ModFluids.LIQUID_TIME_SOURCE.get();
    }

    @Override
    protected BlockState createLegacyBlock(FluidState pState) {
        // getLegacyLevel turns the fluid state into the liquid block's LEVEL value, so the placed
        // block matches the fluid state it came from.
        return ModBlocks.LIQUID_TIME_BLOCK.get().defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(pState));
    }

    public static class Flowing extends LiquidTimeFluid {
        @Override
        protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> pBuilder) {
            super.createFluidStateDefinition(pBuilder);
            // Only the flowing variant adds LEVEL. Source states lack that property, which is why
            // Source returns a constant instead of reading it.
            pBuilder.add(LEVEL);
        }

        @Override
        public boolean isSource(FluidState pState) {
            return false;
        }

        @Override
        public int getAmount(FluidState pState) {
            return pState.getValue(LEVEL);
        }
    }

    public static class Source extends LiquidTimeFluid {
        @Override
        public boolean isSource(FluidState pState) {
            return true;
        }

        @Override
        public int getAmount(FluidState pState) {
            return 8;
        }
    }
}
