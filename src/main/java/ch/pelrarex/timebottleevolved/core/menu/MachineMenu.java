/*
 * Shared base for the machine menus and their screens. A subclass constructor passes in the menu
 * type, block entity and four-value data, adds its machine slots, then calls addPlayerInventory,
 * which records where the machine slots end. quickMoveStack uses that boundary to shift-click
 * stacks between the two groups. The getters read the synced data, which MachineScreen draws as
 * two bars and two text lines.
 */
package ch.pelrarex.timebottleevolved.core.menu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * What the four machine menus share: the machine's own slots come first, then the player's
 * inventory and hotbar. The data holds 0 fluid amount, 1 tank capacity, 2 energy, 3 max energy.
 */
public abstract class MachineMenu extends AbstractContainerMenu {
    /**
     * Checked by stillValid, so the menu closes once the block entity is gone or the player is out
     * of reach.
     */
    private final BlockEntity blockEntity;
    /**
     * Four ints by index: on the server the machine supplies them, and on the client a
     * SimpleContainerData receives the synced copies.
     */
    private final ContainerData data;
    /**
     * Number of machine slots; it stays 0 until addPlayerInventory sets it.
     */
    private int machineSlots;

    protected MachineMenu(MenuType<?> menuType, int windowId, BlockEntity blockEntity, ContainerData data) {
        super(menuType, windowId);
        this.blockEntity = blockEntity;
        this.data = data;
        // addDataSlots registers each index, so changed values are sent to the client.
        addDataSlots(data);
    }

    /**
     * Must be called after the machine's slots are added, so they keep the first indices.
     */
    protected void addPlayerInventory(Inventory inventory) {
        // Read before any player slot is added, so it counts only the subclass's slots.
        machineSlots = slots.size();
        // Inventory indices 9 to 35 in three rows of nine at 18-pixel steps from (8, 84); e.g. row
        // 1, column 2 is inventory index 20 at (44, 102).
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
            }
        }
        // Hotbar indices 0 to 8 come last, on their own row at y 142.
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    /**
     * Moves a machine stack to the player's inventory, or a player stack into the machine's slots,
     * whose own rules decide what fits.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        // The copy keeps the stack as it was, because moveItemStackTo shrinks stack in place.
        ItemStack original = stack.copy();
        // A machine stack goes into the player slots filled from the end, so the last hotbar slot
        // is tried first. A player stack goes into the machine slots from index 0, where each
        // slot's placement rules can refuse it; e.g. a shard fitting no converter slot comes back
        // as an empty stack.
        boolean moved = index < machineSlots
                ? moveItemStackTo(stack, machineSlots, slots.size(), true)
                : moveItemStackTo(stack, 0, machineSlots, false);
        // An empty result tells the caller nothing moved, which ends vanilla's repeated
        // quick-move.
        if (!moved) {
            return ItemStack.EMPTY;
        }
        // A stack used up by the move is replaced with EMPTY rather than left as a zero-count
        // stack.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Uses the vanilla check that the block entity is still in its level and the player is
        // within reach of it.
        return Container.stillValidBlockEntity(blockEntity, player);
    }

    /**
     * Each getter reads one data index; on the client it is the server's last synced value, zero
     * before the first sync.
     */
    public int getFluidAmount() {
        return data.get(0);
    }

    public int getFluidCapacity() {
        return data.get(1);
    }

    public int getEnergy() {
        return data.get(2);
    }

    public int getMaxEnergy() {
        return data.get(3);
    }

    /**
     * Draws the background, a fluid bar and an energy bar filled in proportion, and both amounts.
     */
    public static class MachineScreen<M extends MachineMenu> extends AbstractContainerScreen<M> {
        public MachineScreen(M menu, Inventory inventory, Component title) {
            super(menu, inventory, title);
        }

        @Override
        protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
            // A plain rectangle over the whole image area, drawn before the bars so they sit on
            // top of it.
            graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
            // The fluid bar is at x offset 8 and the energy bar at 22.
            drawBar(graphics, 8, menu.getFluidAmount(), menu.getFluidCapacity(), 0xFF40C0FF);
            drawBar(graphics, 22, menu.getEnergy(), menu.getMaxEnergy(), 0xFFE04040);
        }

        private void drawBar(GuiGraphics graphics, int x, int amount, int capacity, int color) {
            // Filled height is 50 * amount / capacity, computed in long so 50 * amount cannot
            // overflow; e.g. 1200 of 4000 mB gives 15 pixels. A capacity of 0 draws an empty bar
            // instead of dividing by zero.
            int filled = capacity > 0 ? (int) (50L * amount / capacity) : 0;
            // A dark track 10 wide from y 18 to 68 spans the full 50 pixels; the fill then grows
            // upward from the bottom edge at 68.
            graphics.fill(leftPos + x, topPos + 18, leftPos + x + 10, topPos + 68, 0xFF404040);
            graphics.fill(leftPos + x, topPos + 68 - filled, leftPos + x + 10, topPos + 68, color);
        }

        @Override
        protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
            // The base draws the title and inventory labels before the two amounts.
            super.renderLabels(graphics, mouseX, mouseY);
            // Yields text such as "1200 / 4000 mB"; the coordinates are relative to the screen's
            // corner, since labels are drawn translated to leftPos and topPos.
            graphics.drawString(font, menu.getFluidAmount() + " / " + menu.getFluidCapacity() + " mB", 40, 20, 0x404040, false);
            graphics.drawString(font, menu.getEnergy() + " / " + menu.getMaxEnergy() + " RF", 40, 32, 0x404040, false);
        }
    }
}
