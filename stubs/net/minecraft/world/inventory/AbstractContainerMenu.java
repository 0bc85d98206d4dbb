// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    /**
     * Null when built without a type, where the game's getType throws
     * UnsupportedOperationException.
     */
    public MenuType<?> getType() { return menuType; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected Slot addSlot(Slot slot) {
        // The game's addSlot also grows its last and remote stack lists used for syncing; this one
        // does not.
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }

    /** The value a data packet brings: id counts through every added ContainerData in order. */
    public void setData(int id, int value) {
        // An id past the end is silently dropped; the game's setData would throw on it.
        for (ContainerData data : dataSlots) {
            if (id < data.getCount()) {
                data.set(id, value);
                return;
            }
            id -= data.getCount();
        }
    }

    /** Sends this menu's data values to the other side's menu, as the game's data packets do. */
    public void copyDataTo(AbstractContainerMenu other) {
        int id = 0;
        for (ContainerData data : dataSlots) {
            for (int i = 0; i < data.getCount(); i++) other.setData(id++, data.get(i));
        }
    }

    /** Merges the stack into slots [start, end): first into equal stacks, then into the first empty slot that takes it. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack held = slot.getItem();
                if (pass == 0 && stack.isStackable() && !held.isEmpty() && ItemStack.isSameItemSameComponents(stack, held)) {
                    int amount = Math.min(stack.getCount(), slot.getMaxStackSize(held) - held.getCount());
                    if (amount > 0) {
                        held.grow(amount);
                        stack.shrink(amount);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && held.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(slot.getMaxStackSize(stack)));
                    slot.setChanged();
                    return true;
                }
            }
        }
        return moved;
    }
}
