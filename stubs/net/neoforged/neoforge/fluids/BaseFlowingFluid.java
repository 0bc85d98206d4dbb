// Stand-in of NeoForge 21.1.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

public abstract class BaseFlowingFluid extends FlowingFluid {
    private final Properties properties;

    protected BaseFlowingFluid(Properties properties) { this.properties = properties; }

    public FluidType getFluidType() { return properties.fluidType.get(); }

    @Override
    public Item getBucket() { return properties.bucket.get(); }

    public LiquidBlock getBlock() { return properties.block.get(); }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private Supplier<? extends Item> bucket;
        private Supplier<? extends LiquidBlock> block;

        /**
         * Ignores still and flowing, which NeoForge keeps to answer getSource and getFlowing.
         */
        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
        }

        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }

        public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }
    }
}
