/*
 * Registers one creative mode tab that lists the mod's blocks and items, using the entity detector
 * block as its icon. The tab's contents come from the ModBlocks and ModItems holders, read only
 * when the tab is shown, after all of them are registered. register(eventBus) must be called
 * during mod construction for the tab to exist.
 */
package ch.pelrarex.timebottleevolved.core.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "timebottleevolved");

    /**
     * withTabsBefore(COMBAT) puts this tab after the vanilla combat tab; the icon is a supplier so
     * the block item is looked up only once it exists.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TIMEBOTTLE_TAB = CREATIVE_MODE_TABS.register("timebottle_tab", () ->
            CreativeModeTab.builder().withTabsBefore(CreativeModeTabs.COMBAT).icon(() ->
                            ModBlocks.ENTITY_DETECTOR_BLOCK.get().asItem().getDefaultInstance())
                    .title(Component.translatable("creativetab.timebottle_tab")).displayItems((parameters, output) -> {

                        // The order of accept calls is the order items appear in the tab.
                        output.accept(ModBlocks.ENTITY_DETECTOR_BLOCK.get());
                        output.accept(ModBlocks.TIME_FLUID_CONVERTER_BLOCK.get());
                        output.accept(ModBlocks.TIME_ORE.get());
                        output.accept(ModBlocks.DEEPSLATE_TIME_ORE.get());
                        output.accept(ModBlocks.ADVANCED_ENTITY_DETECTOR_BLOCK.get());
                        output.accept(ModBlocks.ADVANCED_TIME_FLUID_CONVERTER_BLOCK.get());

                        output.accept(ModItems.TIME_BOTTLE.get());
                        output.accept(ModItems.LIQUID_TIME_BUCKET.get());
                        output.accept(ModItems.TIME_SHARD.get());
                        output.accept(ModItems.TIME_CRYSTAL.get());

                        // Each addon is added as a default stack, so a wireless charge addon taken
                        // from here starts unlinked.
                        output.accept(ModItems.SPEED_ADDON.get());
                        output.accept(ModItems.TIME_MULTIPLIER_ADDON.get());
                        output.accept(ModItems.RANGE_ADDON.get());
                        output.accept(ModItems.ENTITY_EXTRACTOR_ADDON.get());
                        output.accept(ModItems.WIRELESS_CHARGE_ADDON.get());
                    }).build());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
