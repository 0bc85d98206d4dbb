// Stand-in of Minecraft 1.21.1.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player) {
        // Uses a fixed 8-block limit; the game uses reach plus four.
        return player.level().getBlockEntity(blockEntity.getBlockPos()) == blockEntity
                && player.position().distanceTo(blockEntity.getBlockPos().getCenter()) <= 8.0;
    }
}
