/*
 * Registers the mod's items under "timebottleevolved": the time bottle, a liquid time bucket, two
 * crafting materials, five addon items and six block items for the detector, converter and ore
 * blocks. Suppliers run only when the item registry is populated. The bucket and block items call
 * get() on other holders at that moment, so the referenced fluid and blocks must already be
 * registered by then. Nothing is created until register attaches ITEMS to the mod event bus.
 */
package ch.pelrarex.timebottleevolved.core.registries;

import ch.pelrarex.timebottleevolved.common.item.TimeBottleItem;
import ch.pelrarex.timebottleevolved.common.item.WirelessChargeAddonItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "timebottleevolved");

    /**
     * The holder is typed as plain Item, so code that needs TimeBottleItem methods must cast the
     * result of get().
     */
    public static final DeferredHolder<Item, Item> TIME_BOTTLE = ITEMS.register("time_bottle",
            () -> new TimeBottleItem(new Item.Properties()));

    /**
     * craftRemainder leaves an empty bucket in the grid when a recipe consumes this bucket, and
     * stacksTo(1) keeps filled buckets from stacking.
     */
    public static final DeferredHolder<Item, Item> LIQUID_TIME_BUCKET = ITEMS.register("liquid_time_bucket",
            () -> new BucketItem(ModFluids.LIQUID_TIME_SOURCE.get(),
                    new Item.Properties()
                            .craftRemainder(Items.BUCKET)
                            .stacksTo(1)));

    public static final DeferredHolder<Item, Item> TIME_SHARD = ITEMS.register("time_shard",
            () -> new Item(new Item.Properties()));

    public static final DeferredHolder<Item, Item> TIME_CRYSTAL = ITEMS.register("time_crystal",
            () -> new Item(new Item.Properties()));

    // Addon Items
    public static final DeferredHolder<Item, Item> SPEED_ADDON = ITEMS.register("speed_addon",
            () -> new Item(new Item.Properties()));

    public static final DeferredHolder<Item, Item> TIME_MULTIPLIER_ADDON = ITEMS.register("time_multiplier_addon",
            () -> new Item(new Item.Properties()));

    public static final DeferredHolder<Item, Item> RANGE_ADDON = ITEMS.register("range_addon",
            () -> new Item(new Item.Properties()));

    public static final DeferredHolder<Item, Item> ENTITY_EXTRACTOR_ADDON = ITEMS.register("entity_extractor_addon",
            () -> new Item(new Item.Properties()));

    /**
     * Unlike the other addons, which are plain Item instances, this one uses its own
     * WirelessChargeAddonItem class.
     */
    public static final DeferredHolder<Item, Item> WIRELESS_CHARGE_ADDON = ITEMS.register("wireless_charge_addon",
            () -> new WirelessChargeAddonItem(new Item.Properties()));

    /**
     * Each block item reuses its block's registry path and wraps the block through get(), so the
     * matching ModBlocks holder must be bound when this supplier runs.
     */
    public static final DeferredHolder<Item, Item> ENTITY_DETECTOR_BLOCK_ITEM = ITEMS.register("entity_detector_block",
            () -> new BlockItem(ModBlocks.ENTITY_DETECTOR_BLOCK.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> TIME_FLUID_CONVERTER_BLOCK_ITEM = ITEMS.register("time_fluid_converter_block",
            () -> new BlockItem(ModBlocks.TIME_FLUID_CONVERTER_BLOCK.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> ADVANCED_ENTITY_DETECTOR_BLOCK_ITEM = ITEMS.register("advanced_entity_detector_block",
            () -> new BlockItem(ModBlocks.ADVANCED_ENTITY_DETECTOR_BLOCK.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> ADVANCED_TIME_FLUID_CONVERTER_BLOCK_ITEM = ITEMS.register("advanced_time_fluid_converter_block",
            () -> new BlockItem(ModBlocks.ADVANCED_TIME_FLUID_CONVERTER_BLOCK.get(), new Item.Properties()));

    // Ore Items
    public static final DeferredHolder<Item, Item> TIME_ORE_ITEM = ITEMS.register("time_ore",
            () -> new BlockItem(ModBlocks.TIME_ORE.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> DEEPSLATE_TIME_ORE_ITEM = ITEMS.register("deepslate_time_ore",
            () -> new BlockItem(ModBlocks.DEEPSLATE_TIME_ORE.get(), new Item.Properties()));

    /**
     * Must be called with the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
