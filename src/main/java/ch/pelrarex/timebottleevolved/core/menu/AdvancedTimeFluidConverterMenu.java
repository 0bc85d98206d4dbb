/*
 * Menu and screen for the advanced time fluid converter: one bottle slot and three addon slots,
 * backed by the block entity's item handler, followed by the player inventory. The fluid and
 * energy values are shared through MachineMenu. The server builds the menu from the block entity;
 * the client rebuilds it from the block position in the open data.
 */
package ch.pelrarex.timebottleevolved.core.menu;

import ch.pelrarex.timebottleevolved.common.blockentity.AdvancedTimeFluidConverterBlockEntity;
import ch.pelrarex.timebottleevolved.core.registries.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.neoforged.neoforge.items.SlotItemHandler;

public class AdvancedTimeFluidConverterMenu extends MachineMenu {
    /**
     * The client side: the server wrote the block position when opening the menu.
     */
    public AdvancedTimeFluidConverterMenu(int windowId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        // Client data starts at zero and is filled by the server's data-slot updates.
        this(windowId, inventory, (AdvancedTimeFluidConverterBlockEntity) inventory.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(4));
    }

    public AdvancedTimeFluidConverterMenu(int windowId, Inventory inventory, AdvancedTimeFluidConverterBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.ADVANCED_TIME_FLUID_CONVERTER_MENU.get(), windowId, blockEntity, data);
        // Slot 0 holds the bottle, slots 1-3 the addons.
        for (int i = 0; i < 4; i++) {
            // Slot 0 sits at x 44, and slots 1 to 3 at 80 + i * 18, that is 98, 116 and 134, which
            // leaves a gap between the bottle and the addons.
            addSlot(new SlotItemHandler(blockEntity.itemHandler, i, i == 0 ? 44 : 80 + i * 18, 53));
        }
        // Comes after the four machine slots so quick-moves treat indices 0 to 3 as the machine's.
        addPlayerInventory(inventory);
    }

    public static class Screen extends MachineScreen<AdvancedTimeFluidConverterMenu> {
        public Screen(AdvancedTimeFluidConverterMenu menu, Inventory inventory, Component title) {
            super(menu, inventory, title);
        }
    }
}
