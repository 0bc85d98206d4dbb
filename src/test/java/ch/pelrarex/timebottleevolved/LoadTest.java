/*
 * Checks what loading the mod through TestHost produces. The first test covers entry counts per
 * registry in the mod's namespace, that every registry holder field resolves, the common config
 * registration, the command, the menu screens and an item property. The second covers how a config
 * file sets values, keeps defaults for bad ones and resets afterwards. The third covers the
 * creative tab's contents, order, icon and position.
 */
package ch.pelrarex.timebottleevolved;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.pelrarex.timebottleevolved.core.config.Config;
import ch.pelrarex.timebottleevolved.core.registries.ModBlocks;
import ch.pelrarex.timebottleevolved.core.registries.ModCreativeTab;
import ch.pelrarex.timebottleevolved.core.registries.ModItems;
import ch.pelrarex.timebottleevolved.core.registries.ModMenuTypes;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.HostLoader;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {
    /**
     * One host is shared by all tests; the config test changes its values and restores them.
     */
    private static final HostLoader HOST = TestHost.HOST;

    @Test
    void loadingRegistersEveryPartOfTheMod() throws Exception {
        // Expected number of ids in the mod's namespace per registry.
        Map<Registry<?>, Integer> expected = Map.of(BuiltInRegistries.BLOCK, 7, BuiltInRegistries.ITEM, 15, BuiltInRegistries.BLOCK_ENTITY_TYPE, 4,
                BuiltInRegistries.MENU, 4, BuiltInRegistries.FLUID, 2, NeoForgeRegistries.FLUID_TYPES, 1, BuiltInRegistries.DATA_COMPONENT_TYPE, 5,
                BuiltInRegistries.CREATIVE_MODE_TAB, 1);
        // The registry key serves as the message, so a failed count names the registry.
        expected.forEach((registry, count) -> assertEquals((long) count,
                registry.keySet().stream().filter(id -> id.namespace().equals(TimeBottleEvolved.MODID)).count(), registry.key().toString()));
        // Each holder class's public fields are read statically with get(null); only
        // DeferredHolder values are checked, so other fields are skipped.
        for (Class<?> holders : List.of(ModBlocks.class, ModItems.class, ModMenuTypes.class, ModCreativeTab.class,
                ch.pelrarex.timebottleevolved.core.registries.ModBlockEntities.class, ch.pelrarex.timebottleevolved.core.registries.ModFluids.class,
                ch.pelrarex.timebottleevolved.core.registries.ModFluidTypes.class, ch.pelrarex.timebottleevolved.core.registries.ModDataComponents.class)) {
            for (Field field : holders.getFields()) {
                if (field.get(null) instanceof DeferredHolder<?, ?> holder) {
                    // The holder id serves as the message, so a failed lookup names the entry.
                    assertNotNull(holder.get(), holder.getId().toString());
                }
            }
        }
        // The container's first config must be the common type built from Config.SPEC.
        ModConfig config = HOST.container.getConfigs().get(0);
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertEquals(Config.SPEC, config.getSpec());
        // The mod's top-level command is registered as "timebottle".
        assertNotNull(HOST.dispatcher().getRoot().getChild("timebottle"));
        // Four screens are registered, one per machine menu.
        assertEquals(4, MenuScreens.registered().size());
        // The wireless charge addon has the "connected" item property registered.
        assertNotNull(ItemProperties.getProperty(new ItemStack(ModItems.WIRELESS_CHARGE_ADDON.get()),
                ResourceLocation.fromNamespaceAndPath(TimeBottleEvolved.MODID, "connected")));
    }

    @Test
    void configFileSetsValuesAndFallsBackToDefaults(@TempDir Path run) throws Exception {
        Files.createDirectories(run.resolve("config"));
        // One valid value, detectionRange 4, and one out-of-range value, a negative entity
        // detector capacity.
        Files.writeString(run.resolve("config/timebottleevolved-common.toml"), "detectionRange = 4\nentityDetectorCapacity = -5\n");
        try {
            HOST.loadConfigs(run, true);
            assertEquals(4, Config.detectionRange);
            // The negative capacity leaves the default 20000, and keys absent from the file keep
            // theirs, such as 100 for the advanced converter's consumption.
            assertEquals(20000, Config.ENTITY_DETECTOR_RF_CAPACITY);
            assertEquals(100, Config.ADVANCED_TIME_CONVERTER_RF_CONSUMPTION);
        } finally {
            // Reloading from a folder with no config file restores the defaults even when an
            // assertion fails, so other tests see detectionRange 1 again.
            HOST.loadConfigs(run.resolve("none"), true);
        }
        assertEquals(1, Config.detectionRange);
    }

    @Test
    void creativeTabListsTheEntriesInOrder() {
        CreativeModeTab tab = ModCreativeTab.TIMEBOTTLE_TAB.get();
        // The tab's display items are filled only by buildContents, so it must run before they are
        // read.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<DeferredHolder<?, ?>> order = List.of(ModItems.ENTITY_DETECTOR_BLOCK_ITEM, ModItems.TIME_FLUID_CONVERTER_BLOCK_ITEM, ModItems.TIME_ORE_ITEM,
                ModItems.DEEPSLATE_TIME_ORE_ITEM, ModItems.ADVANCED_ENTITY_DETECTOR_BLOCK_ITEM, ModItems.ADVANCED_TIME_FLUID_CONVERTER_BLOCK_ITEM,
                ModItems.TIME_BOTTLE, ModItems.LIQUID_TIME_BUCKET, ModItems.TIME_SHARD, ModItems.TIME_CRYSTAL, ModItems.SPEED_ADDON,
                ModItems.TIME_MULTIPLIER_ADDON, ModItems.RANGE_ADDON, ModItems.ENTITY_EXTRACTOR_ADDON, ModItems.WIRELESS_CHARGE_ADDON);
        // Items are compared as ordered lists, so a change in order fails as well as a missing
        // entry.
        assertEquals(order.stream().map(DeferredHolder::get).toList(), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(ModItems.ENTITY_DETECTOR_BLOCK_ITEM.get(), tab.getIconItem().getItem());
        assertEquals("creativetab.timebottle_tab", tab.getDisplayName().getString());
        // The tab is placed after the combat tab.
        assertEquals(List.of(CreativeModeTabs.COMBAT), tab.tabsBefore());
    }
}
