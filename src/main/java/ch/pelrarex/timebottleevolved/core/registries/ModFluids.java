/*
 * Registers the two liquid time fluids, a source under "liquid_time" and a flowing form under
 * "liquid_time_flowing", both built from nested classes of LiquidTimeFluid.
 */
package ch.pelrarex.timebottleevolved.core.registries;

import ch.pelrarex.timebottleevolved.common.fluid.LiquidTimeFluid;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModFluids {
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, "timebottleevolved");

    /**
     * Typed as LiquidTimeFluid.Source so callers get the concrete class without a cast, while the
     * flowing holder is exposed only as FlowingFluid.
     */
    public static final DeferredHolder<Fluid, LiquidTimeFluid.Source> LIQUID_TIME_SOURCE =
            FLUIDS.register("liquid_time", () -> new LiquidTimeFluid.Source());

    public static final DeferredHolder<Fluid, FlowingFluid> LIQUID_TIME_FLOWING =
            FLUIDS.register("liquid_time_flowing", () -> new LiquidTimeFluid.Flowing());

    /**
     * Must be called with the mod event bus; the bucket item in ModItems reads the source holder.
     */
    public static void register(IEventBus eventBus) {
        FLUIDS.register(eventBus);
    }
}
