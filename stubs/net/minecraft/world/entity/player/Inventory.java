// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public int selected;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    public ItemStack getSelected() { return items.get(selected); }

    @Override
    public int getContainerSize() { return items.size() + offhand.size(); }

    @Override
    public ItemStack getItem(int slot) { return slot < items.size() ? items.get(slot) : offhand.get(slot - items.size()); }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < items.size()) items.set(slot, stack);
        else offhand.set(slot - items.size(), stack);
    }

    /**
     * Slots are tried in index order, so an empty slot wins over a later matching stack, unlike
     * the game.
     */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack held = items.get(i);
            if (held.isEmpty()) {
                items.set(i, stack.copy());
                stack.setCount(0);
            } else if (ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack)) player.level().addFreshEntity(new ItemEntity(player.level(), player.position().x(), player.position().y(), player.position().z(), stack));
    }
}
