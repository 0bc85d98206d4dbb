/*
 * Registers the fluid type for liquid time and attaches its client rendering extension, which
 * supplies still and flowing textures and a tint color. The builder's properties (light level,
 * density, viscosity, swimmable) belong to the type itself. The client extension is handed over
 * through the consumer passed to initializeClient.
 */
package ch.pelrarex.timebottleevolved.core.registries;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModFluidTypes {
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(NeoForgeRegistries.FLUID_TYPES, "timebottleevolved");

    /**
     * Registered under "liquid_time", the same path ModFluids uses for the source fluid, so the
     * two entries share one id in different registries.
     */
    public static final DeferredHolder<FluidType, FluidType> LIQUID_TIME_FLUID_TYPE = FLUID_TYPES.register("liquid_time",
            () -> new FluidType(FluidType.Properties.create()
                    .lightLevel(5)
                    .density(10)
                    .viscosity(10)
                    .canSwim(true)) {
                @Override
                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                    consumer.accept(new IClientFluidTypeExtensions() {
                        // Texture locations are built once and returned on every call rather than
                        // rebuilt for each render.
                        private static final ResourceLocation STILL_TEXTURE = ResourceLocation.tryBuild("timebottleevolved", "block/fluid/liquid_time_still");
                        private static final ResourceLocation FLOWING_TEXTURE = ResourceLocation.tryBuild("timebottleevolved", "block/fluid/liquid_time_flow");

                        @Override
                        public ResourceLocation getStillTexture() {
                            return STILL_TEXTURE;
                        }

                        @Override
                        public ResourceLocation getFlowingTexture() {
                            return FLOWING_TEXTURE;
                        }

                        @Override
                        public int getTintColor() {
                            // The same tint is returned for still and flowing fluid, since this
                            // override takes no state to tell them apart.
                            return 0xFF80FFFF;
                        }
                    });
                }
            }
    );

    /**
     * Must be called with the mod event bus before the fluid type holder can be resolved.
     */
    public static void register(IEventBus eventBus) {
        FLUID_TYPES.register(eventBus);
    }
}
