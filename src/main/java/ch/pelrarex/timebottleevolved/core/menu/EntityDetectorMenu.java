/*
 * Menu and screen for the basic entity detector. No machine slots are added, only the player
 * inventory; the fluid and energy bars and labels come from MachineMenu's synced data. The client
 * rebuilds the menu from the block position sent by the server.
 */
package ch.pelrarex.timebottleevolved.core.menu;

import ch.pelrarex.timebottleevolved.common.blockentity.EntityDetectorBlockEntity;
import ch.pelrarex.timebottleevolved.core.registries.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class EntityDetectorMenu extends MachineMenu {
    /**
     * The client side: the server wrote the block position when opening the menu.
     */
    public EntityDetectorMenu(int windowId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        // The four client values stay zero until the server's first data-slot update.
        this(windowId, inventory, (EntityDetectorBlockEntity) inventory.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(4));
    }

    public EntityDetectorMenu(int windowId, Inventory inventory, EntityDetectorBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.ENTITY_DETECTOR_MENU.get(), windowId, blockEntity, data);
        // With no machine slots added first, machineSlots becomes 0, so a shift-click from a
        // player slot targets the empty range 0 to 0, moves nothing and returns an empty stack.
        addPlayerInventory(inventory);
    }

    public static class Screen extends MachineScreen<EntityDetectorMenu> {
        public Screen(EntityDetectorMenu menu, Inventory inventory, Component title) {
            super(menu, inventory, title);
        }
    }
}
