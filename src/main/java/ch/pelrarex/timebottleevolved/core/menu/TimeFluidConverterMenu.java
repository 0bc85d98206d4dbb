/*
 * Menu and screen for the time fluid converter: a bucket slot and a bottle slot, backed by the
 * block entity's item handler, then the player inventory. The fluid and energy values come from
 * MachineMenu's synced data. The server builds the menu from the block entity; the client rebuilds
 * it from the block position in the open data.
 */
package ch.pelrarex.timebottleevolved.core.menu;

import ch.pelrarex.timebottleevolved.common.blockentity.TimeFluidConverterBlockEntity;
import ch.pelrarex.timebottleevolved.core.registries.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.neoforged.neoforge.items.SlotItemHandler;

public class TimeFluidConverterMenu extends MachineMenu {
    /**
     * The client side: the server wrote the block position when opening the menu.
     */
    public TimeFluidConverterMenu(int windowId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        // The four client values read zero until the server's first data-slot update.
        this(windowId, inventory, (TimeFluidConverterBlockEntity) inventory.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(4));
    }

    public TimeFluidConverterMenu(int windowId, Inventory inventory, TimeFluidConverterBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.TIME_FLUID_CONVERTER_MENU.get(), windowId, blockEntity, data);
        // Slot 0 takes liquid time buckets, slot 1 a Time Bottle.
        addSlot(new SlotItemHandler(blockEntity.itemHandler, 0, 44, 53));
        // Item handler index 1 at x 116, on the same row as the bucket slot.
        addSlot(new SlotItemHandler(blockEntity.itemHandler, 1, 116, 53));
        // After the two machine slots machineSlots is 2, so menu index 2 is inventory index 9, the
        // first slot of the main rows.
        addPlayerInventory(inventory);
    }

    public static class Screen extends MachineScreen<TimeFluidConverterMenu> {
        public Screen(TimeFluidConverterMenu menu, Inventory inventory, Component title) {
            super(menu, inventory, title);
        }
    }
}
