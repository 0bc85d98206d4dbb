/*
 * Entry point of the mod. Its constructor receives the mod event bus from the loader and hands it
 * to each registry holder: blocks, items, creative tab, block entities, menus, fluids, fluid types
 * and data components. It then registers the common config and subscribes this instance so its
 * capability handler runs. A nested client-only class hooks client setup to add an item model
 * property and binds each menu type to its screen. The capability handler takes the static
 * providers from the block entity classes and attaches their energy, fluid and item handlers to
 * the matching block entity types, so neighbouring blocks can reach them.
 */
package ch.pelrarex.timebottleevolved;

import ch.pelrarex.timebottleevolved.common.blockentity.AdvancedEntityDetectorBlockEntity;
import ch.pelrarex.timebottleevolved.common.blockentity.AdvancedTimeFluidConverterBlockEntity;
import ch.pelrarex.timebottleevolved.common.blockentity.EntityDetectorBlockEntity;
import ch.pelrarex.timebottleevolved.common.blockentity.TimeFluidConverterBlockEntity;
import ch.pelrarex.timebottleevolved.core.config.Config;
import ch.pelrarex.timebottleevolved.core.menu.AdvancedEntityDetectorMenu;
import ch.pelrarex.timebottleevolved.core.menu.AdvancedTimeFluidConverterMenu;
import ch.pelrarex.timebottleevolved.core.menu.EntityDetectorMenu;
import ch.pelrarex.timebottleevolved.core.menu.TimeFluidConverterMenu;
import ch.pelrarex.timebottleevolved.core.registries.ModBlockEntities;
import ch.pelrarex.timebottleevolved.core.registries.ModBlocks;
import ch.pelrarex.timebottleevolved.core.registries.ModCreativeTab;
import ch.pelrarex.timebottleevolved.core.registries.ModDataComponents;
import ch.pelrarex.timebottleevolved.core.registries.ModFluidTypes;
import ch.pelrarex.timebottleevolved.core.registries.ModFluids;
import ch.pelrarex.timebottleevolved.core.registries.ModItems;
import ch.pelrarex.timebottleevolved.core.registries.ModMenuTypes;

import com.mojang.logging.LogUtils;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import org.slf4j.Logger;

@Mod(TimeBottleEvolved.MODID)
public class TimeBottleEvolved
{
    public static final String MODID = "timebottleevolved";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Every registry holder is given the same mod bus. The config is registered as COMMON, so it
     * is loaded on both client and server.
     */
    public TimeBottleEvolved(IEventBus modEventBus, ModContainer modContainer)
    {
        LOGGER.info("TimeBottleEvolved si sta caricando!");
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeTab.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModFluids.register(modEventBus);
        ModFluidTypes.register(modEventBus);
        ModDataComponents.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Subscribes this instance's non-static @SubscribeEvent methods, which is how
        // onRegisterCapabilities receives its event. Without this line, no capability below would
        // be attached.
        modEventBus.register(this);
    }

    /**
     * Static handlers on the mod bus, found by annotation and loaded only on the physical client,
     * so client classes such as screens and ItemProperties are not touched on a dedicated server.
     */
    @EventBusSubscriber(modid = TimeBottleEvolved.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            event.enqueueWork(() -> {
                // This code runs on the main thread after the mod is loaded.
                // Register the model property for the Wireless Charge Addon.
                // The predicate will return 1.0f if the item's stack has the LINKED_BOTTLE_UUID
                // component, and 0.0f otherwise. This enables different models
                // based on the item's state in the world.
                ItemProperties.register(ModItems.WIRELESS_CHARGE_ADDON.get(),
                        ResourceLocation.fromNamespaceAndPath(TimeBottleEvolved.MODID, "connected"),
                        (stack, level, entity, seed) -> stack.has(ModDataComponents.LINKED_BOTTLE_UUID.get()) ? 1.0f : 0.0f);
            });
        }

        @SubscribeEvent
        public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
            event.register(ModMenuTypes.ENTITY_DETECTOR_MENU.get(), EntityDetectorMenu.Screen::new);
            event.register(ModMenuTypes.TIME_FLUID_CONVERTER_MENU.get(), TimeFluidConverterMenu.Screen::new);
            event.register(ModMenuTypes.ADVANCED_ENTITY_DETECTOR_MENU.get(), AdvancedEntityDetectorMenu.Screen::new);
            event.register(ModMenuTypes.ADVANCED_TIME_FLUID_CONVERTER_MENU.get(), AdvancedTimeFluidConverterMenu.Screen::new);
        }
    }

    /**
     * The basic entity detector exposes energy and fluid only. The advanced detector and both
     * converter types also expose an item handler.
     */
    @SubscribeEvent
    public void onRegisterCapabilities(RegisterCapabilitiesEvent event)
    {
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.ENTITY_DETECTOR_BLOCK_ENTITY.get(),
                EntityDetectorBlockEntity.ENERGY_PROVIDER);

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                ModBlockEntities.ENTITY_DETECTOR_BLOCK_ENTITY.get(),
                EntityDetectorBlockEntity.FLUID_PROVIDER);

        // Advanced Entity Detector
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.ADVANCED_ENTITY_DETECTOR_BLOCK_ENTITY.get(),
                AdvancedEntityDetectorBlockEntity.ENERGY_PROVIDER);

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                ModBlockEntities.ADVANCED_ENTITY_DETECTOR_BLOCK_ENTITY.get(),
                AdvancedEntityDetectorBlockEntity.FLUID_PROVIDER);

        // For the advanced detector this is its addon inventory, so automation can insert or pull
        // addons as well.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.ADVANCED_ENTITY_DETECTOR_BLOCK_ENTITY.get(),
                AdvancedEntityDetectorBlockEntity.ITEM_PROVIDER);

        // Converter
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.TIME_FLUID_CONVERTER_BLOCK_ENTITY.get(),
                TimeFluidConverterBlockEntity.ENERGY_PROVIDER);

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                ModBlockEntities.TIME_FLUID_CONVERTER_BLOCK_ENTITY.get(),
                TimeFluidConverterBlockEntity.FLUID_PROVIDER);

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.TIME_FLUID_CONVERTER_BLOCK_ENTITY.get(),
                TimeFluidConverterBlockEntity.ITEM_PROVIDER);

        // Advanced Converter
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.ADVANCED_TIME_FLUID_CONVERTER_BLOCK_ENTITY.get(),
                AdvancedTimeFluidConverterBlockEntity.ENERGY_PROVIDER);

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                ModBlockEntities.ADVANCED_TIME_FLUID_CONVERTER_BLOCK_ENTITY.get(),
                AdvancedTimeFluidConverterBlockEntity.FLUID_PROVIDER);

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.ADVANCED_TIME_FLUID_CONVERTER_BLOCK_ENTITY.get(),
                AdvancedTimeFluidConverterBlockEntity.ITEM_PROVIDER);
    }
}
