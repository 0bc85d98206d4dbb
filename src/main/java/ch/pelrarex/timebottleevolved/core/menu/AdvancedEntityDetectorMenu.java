/*
 * Menu and screen for the advanced entity detector: four machine slots in a row, backed by the
 * block entity's item handler, followed by the player's inventory. The four synced values and the
 * drawing come from MachineMenu and MachineScreen. The server builds the menu from the block
 * entity and its live data; the client rebuilds it from the block position sent with the opening.
 */
package ch.pelrarex.timebottleevolved.core.menu;

import ch.pelrarex.timebottleevolved.common.blockentity.AdvancedEntityDetectorBlockEntity;
import ch.pelrarex.timebottleevolved.core.registries.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.neoforged.neoforge.items.SlotItemHandler;

public class AdvancedEntityDetectorMenu extends MachineMenu {
    /**
     * The client side: the server wrote the block position when opening the menu.
     */
    public AdvancedEntityDetectorMenu(int windowId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        // The client's SimpleContainerData of four values is filled by the server's data-slot
        // updates and reads zero until the first one arrives.
        this(windowId, inventory, (AdvancedEntityDetectorBlockEntity) inventory.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(4));
    }

    public AdvancedEntityDetectorMenu(int windowId, Inventory inventory, AdvancedEntityDetectorBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.ADVANCED_ENTITY_DETECTOR_MENU.get(), windowId, blockEntity, data);
        // Item handler indices 0 to 3 sit at x 44, 62, 80 and 98 on row y 53.
        for (int i = 0; i < 4; i++) {
            addSlot(new SlotItemHandler(blockEntity.itemHandler, i, 44 + i * 18, 53));
        }
        // Called after the four machine slots, so they keep menu indices 0 to 3 and the player
        // slots follow from 4.
        addPlayerInventory(inventory);
    }

    public static class Screen extends MachineScreen<AdvancedEntityDetectorMenu> {
        public Screen(AdvancedEntityDetectorMenu menu, Inventory inventory, Component title) {
            super(menu, inventory, title);
        }
    }
}
