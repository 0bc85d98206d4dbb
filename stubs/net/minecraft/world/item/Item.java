// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    @Override
    public Item asItem() { return this; }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    public Item getCraftingRemainingItem() { return craftingRemainingItem; }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    public boolean isFoil(ItemStack stack) { return false; }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
    }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    /** Walks the player's look ray, 5 blocks long, and answers the first block that is not air (nor a liquid, when fluids are ignored). */
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluidMode) {
        Vec3 eye = player.getEyePosition(), look = player.getViewVector();
        BlockPos before = BlockPos.containing(eye.x(), eye.y(), eye.z());
        // Samples every 0.05 blocks over 5 blocks and treats each non-air block as a full cube;
        // the game clips exactly against block shapes, out to the player's block reach.
        for (double d = 0; d <= 5.0; d += 0.05) {
            Vec3 at = eye.add(look.x() * d, look.y() * d, look.z() * d);
            BlockPos pos = BlockPos.containing(at.x(), at.y(), at.z());
            BlockState state = level.getBlockState(pos);
            if (!state.is(Blocks.AIR) && (fluidMode != ClipContext.Fluid.NONE || !state.getBlock().isLiquid())) {
                Direction face = Direction.UP;
                for (Direction side : Direction.values()) if (pos.relative(side).equals(before)) face = side;
                return new BlockHitResult(false, face, pos);
            }
            before = pos;
        }
        // A miss here gives the last block before the ray's end, facing UP; the game gives the
        // ray's end, with the face pointing back along the ray.
        return new BlockHitResult(true, Direction.UP, before);
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        int maxStackSize = 64;
        Item craftingRemainingItem;

        public Properties stacksTo(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }

        public Properties craftRemainder(Item item) { this.craftingRemainingItem = item; return this; }
    }
}
