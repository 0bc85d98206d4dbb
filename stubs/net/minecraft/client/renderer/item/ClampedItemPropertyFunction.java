// Stand-in of Minecraft 1.21.1.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ClampedItemPropertyFunction {
    /**
     * Takes any Level and Entity here; the game's version takes a ClientLevel and a LivingEntity.
     */
    float unclampedCall(ItemStack stack, Level level, Entity entity, int seed);

    default float call(ItemStack stack, Level level, Entity entity, int seed) { return Math.max(0, Math.min(1, unclampedCall(stack, level, entity, seed))); }
}
