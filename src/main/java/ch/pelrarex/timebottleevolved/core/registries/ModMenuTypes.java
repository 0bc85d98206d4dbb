/*
 * Registers four menu types, a basic and an advanced one each for the entity detector and the time
 * fluid converter. Each type is built with IMenuTypeExtension.create, whose factory receives the
 * window id, the player inventory and a buffer of extra data written by the server when the menu
 * opens. This lets the client-side menu be rebuilt from that data.
 */
package ch.pelrarex.timebottleevolved.core.registries;

import ch.pelrarex.timebottleevolved.core.menu.AdvancedEntityDetectorMenu;
import ch.pelrarex.timebottleevolved.core.menu.AdvancedTimeFluidConverterMenu;
import ch.pelrarex.timebottleevolved.core.menu.EntityDetectorMenu;
import ch.pelrarex.timebottleevolved.core.menu.TimeFluidConverterMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "timebottleevolved");

    /**
     * The constructor reference must fit the factory's (int, Inventory, RegistryFriendlyByteBuf)
     * signature; the client calls it when the server opens this menu.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<EntityDetectorMenu>> ENTITY_DETECTOR_MENU = 
            MENUS.register("entity_detector_menu", () -> IMenuTypeExtension.create(EntityDetectorMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<TimeFluidConverterMenu>> TIME_FLUID_CONVERTER_MENU = 
            MENUS.register("time_fluid_converter_menu", () -> IMenuTypeExtension.create(TimeFluidConverterMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<AdvancedEntityDetectorMenu>> ADVANCED_ENTITY_DETECTOR_MENU = 
            MENUS.register("advanced_entity_detector_menu", () -> IMenuTypeExtension.create(AdvancedEntityDetectorMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<AdvancedTimeFluidConverterMenu>> ADVANCED_TIME_FLUID_CONVERTER_MENU = 
            MENUS.register("advanced_time_fluid_converter_menu", () -> IMenuTypeExtension.create(AdvancedTimeFluidConverterMenu::new));

    /**
     * Must be called with the mod event bus before any menu type holder is resolved.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
