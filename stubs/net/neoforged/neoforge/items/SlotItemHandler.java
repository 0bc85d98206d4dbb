// Stand-in of NeoForge 21.1.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        // Passes null here, where NeoForge passes an empty container.
        super(null, index, x, y);
        this.itemHandler = itemHandler;
    }

    @Override
    public ItemStack getItem() { return itemHandler.getStackInSlot(getContainerSlot()); }

    @Override
    public void set(ItemStack stack) { ((IItemHandlerModifiable) itemHandler).setStackInSlot(getContainerSlot(), stack); }

    @Override
    public boolean mayPlace(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(getContainerSlot(), stack); }

    @Override
    public int getMaxStackSize() { return itemHandler.getSlotLimit(getContainerSlot()); }
}
