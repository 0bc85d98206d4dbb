/*
 * An item that stores game ticks and spends them to run extra ticks on chosen blocks. All state
 * lives in data components on the stack: stored ticks, a rate level, a list of accelerated
 * positions with end times, and a UUID assigned on the first server inventory tick. Sneak-using a
 * tickable block adds it to the list for 200 game ticks or removes it, and sneak-using in the air
 * cycles the rate. While the item sits in an inventory, each server tick runs 2^level ticks on
 * every listed block and deducts that many stored ticks. Entries are dropped once they expire or
 * can't be paid for. Time comes in through addTime, capped at 2592000 ticks.
 */
package ch.pelrarex.timebottleevolved.common.item;

import ch.pelrarex.timebottleevolved.core.registries.ModDataComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

public class TimeBottleItem extends Item {

    /**
     * endTime is an absolute level game time, not a duration.
     */
    public record AcceleratedBlock(BlockPos pos, long endTime) {}

    public TimeBottleItem(Properties pProperties) {
        // Limiting the stack to one keeps stored time, rate and block list per bottle.
        super(pProperties.stacksTo(1));
    }

    @Override
    public boolean isFoil(ItemStack pStack) {
        // The glint shows whenever the list is non-empty, even while the rate is off.
        return isAccelerating(pStack);
    }

    @Override
    public void inventoryTick(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if (pLevel.isClientSide) return;

        // The UUID is assigned lazily on the server, so a bottle gets one only once it has been
        // ticked in an inventory.
        if (pStack.get(ModDataComponents.BOTTLE_UUID.get()) == null) {
            pStack.set(ModDataComponents.BOTTLE_UUID.get(), UUID.randomUUID());
        }

        // At rate 0 the method returns before any pruning, so expired entries stay listed until a
        // rate above 0 is chosen again.
        if (!isAccelerating(pStack) || getTimeRateLevel(pStack) == 0) return;

        // The component list is copied because the default List.of() is immutable. Removals are
        // collected separately so the list isn't changed while it is being iterated.
        List<AcceleratedBlock> currentBlocks = new ArrayList<>(getAcceleratedBlocks(pStack));
        List<AcceleratedBlock> toRemove = new ArrayList<>();

        for (AcceleratedBlock block : currentBlocks) {
            // Stored ticks are rechecked for each entry because earlier entries in the same pass
            // have already spent some.
            if (pLevel.getGameTime() >= block.endTime() || getStoredTicks(pStack) <= 0) {
                toRemove.add(block);
                continue;
            }

            int timeRateLevel = getTimeRateLevel(pStack);
            // Level 0 is off and ticks nothing. Level 8 gives 256 ticks and costs 256.
            int multiplier = (int) Math.pow(2, timeRateLevel);
            // Cost equals ticks run. At level 3 each listed block runs 8 ticks and costs 8 stored
            // ticks per inventory tick, so two blocks cost 16 per tick.
            long costPerTick = multiplier;

            if (getStoredTicks(pStack) >= costPerTick) {
                // Time is deducted only when applyTick actually ran something. A block that is no
                // longer tickable stays listed for free until its end time.
                if (applyTick(pLevel, block.pos(), multiplier)) {
                    removeTime(pStack, costPerTick);
                    // Particles appear on about one in four paid ticks. The ServerLevel cast holds
                    // because client levels returned early.
                    if (pLevel.getRandom().nextInt(4) == 0) {
                        ((ServerLevel) pLevel).sendParticles(ParticleTypes.ENCHANT,
                                block.pos().getX() + 0.5, block.pos().getY() + 1.2, block.pos().getZ() + 0.5,
                                2, 0.5, 0.2, 0.5, 0);
                    }
                }
            } else {
                toRemove.add(block);
            }
        }

        // The component is rewritten only when an entry was removed, so paid ticks alone do not
        // replace the list.
        if (!toRemove.isEmpty()) {
            currentBlocks.removeAll(toRemove);
            pStack.set(ModDataComponents.ACCELERATED_BLOCKS.get(), currentBlocks);
        }
    }

    @Override
    public InteractionResult useOn(UseOnContext pContext) {
        Player player = pContext.getPlayer();
        Level level = pContext.getLevel();
        BlockPos pos = pContext.getClickedPos();
        ItemStack stack = pContext.getItemInHand();

        // On the client this condition fails and PASS is returned. The toggle itself happens only
        // on the server.
        if (player != null && player.isShiftKeyDown() && !level.isClientSide) {
            List<AcceleratedBlock> currentBlocks = new ArrayList<>(getAcceleratedBlocks(stack));
            Optional<AcceleratedBlock> existing = currentBlocks.stream()
                    .filter(b -> b.pos().equals(pos))
                    .findFirst();

            // A position already in the list is removed on any sneak-use, however much of its time
            // is left.
            if (existing.isPresent()) {
                currentBlocks.remove(existing.get());
                stack.set(ModDataComponents.ACCELERATED_BLOCKS.get(), currentBlocks);
                player.displayClientMessage(Component.literal("Acceleration disabled for this block.").withStyle(ChatFormatting.RED), true);
                level.playSound(null, pos, SoundEvents.BEACON_DEACTIVATE, SoundSource.BLOCKS, 0.5f, 1.5f);
            } else if (getTimeRateLevel(stack) > 0 && getStoredTicks(stack) > 0 && isTickable(level, pos)) {
                // 200 game ticks is 10 seconds at 20 ticks per second.
                currentBlocks.add(new AcceleratedBlock(pos, level.getGameTime() + 200L));
                stack.set(ModDataComponents.ACCELERATED_BLOCKS.get(), currentBlocks);
                player.displayClientMessage(Component.literal("Acceleration activated!").withStyle(ChatFormatting.GREEN), true);
                level.playSound(null, pos, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 0.5f, 1.5f);
            }

            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.getItemInHand(pUsedHand);
        // Only a MISS ray cycles the rate, so sneak-using a block goes to useOn instead. success
        // is returned on both sides, while the change itself happens only on the server.
        if (pPlayer.isShiftKeyDown() && Item.getPlayerPOVHitResult(pLevel, pPlayer, ClipContext.Fluid.NONE).getType() == HitResult.Type.MISS) {
            if (!pLevel.isClientSide) {
                cycleTimeRate(stack, pPlayer);
            }
            return InteractionResultHolder.success(stack);
        }
        return InteractionResultHolder.pass(stack);
    }

    @Override
    public void appendHoverText(ItemStack pStack, Item.TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        long storedTicks = getStoredTicks(pStack);
        int timeRateLevel = getTimeRateLevel(pStack);
        int multiplier = (int) Math.pow(2, timeRateLevel);

        pTooltipComponents.add(Component.literal("Time stored: ").withStyle(ChatFormatting.GRAY)
                .append(Component.literal(" " + formatTicksToTime(storedTicks)).withStyle(ChatFormatting.AQUA)));

        Component rateComponent = timeRateLevel > 0 ? Component.literal("x" + multiplier).withStyle(ChatFormatting.GREEN)
                : Component.literal("Off").withStyle(ChatFormatting.RED);
        pTooltipComponents.add(Component.literal("Current speed: ").withStyle(ChatFormatting.GRAY).append(rateComponent));

        if (isAccelerating(pStack)) {
            int count = getAcceleratedBlocks(pStack).size();
            pTooltipComponents.add(Component.literal("Accelerating " + count + " blocks...").withStyle(ChatFormatting.YELLOW));
        }

        pTooltipComponents.add(Component.literal("Shift+Click in the air to change speed.").withStyle(ChatFormatting.DARK_GRAY));
        super.appendHoverText(pStack, pContext, pTooltipComponents, pIsAdvanced);
    }

    private void cycleTimeRate(ItemStack stack, Player player) {
        int currentRate = getTimeRateLevel(stack);
        // Levels 0..8; 0 is off, otherwise the speed is 2^level
        int newRate = (currentRate + 1) % 9;
        setTimeRateLevel(stack, newRate);

        int multiplier = (int) Math.pow(2, newRate);
        Component message = newRate > 0 ? Component.literal("Speed set at: x" + multiplier).withStyle(ChatFormatting.GREEN)
                : Component.literal("Acceleration disabled").withStyle(ChatFormatting.RED);

        player.displayClientMessage(message, true);
        // Pitch rises 0.1 per level, from 1.5 at off to 2.3 at level 8.
        player.level().playSound(null, player.blockPosition(), SoundEvents.NOTE_BLOCK_PLING.value(), SoundSource.PLAYERS, 0.5f, 1.5f + newRate * 0.1f);
    }

    /**
     * A block with a block entity is ticked only through its ticker. Random ticks are used only
     * when there is no block entity, so a random-ticking block that has a block entity but no
     * ticker returns false here, although isTickable accepts it.
     */
    private boolean applyTick(Level level, BlockPos pos, int multiplier) {
        BlockState blockState = level.getBlockState(pos);
        BlockEntity blockEntity = level.getBlockEntity(pos);

        if (blockEntity != null) {
            // The unchecked cast lets the ticker's generic type match the raw BlockEntity passed
            // to it.
            BlockEntityTicker<BlockEntity> ticker = blockState.getTicker(level, (BlockEntityType<BlockEntity>) blockEntity.getType());
            if (ticker != null) {
                for(int i=0; i < multiplier; i++) ticker.tick(level, pos, blockState, blockEntity);
                return true;
            }
        } else if (blockState.isRandomlyTicking()) {
            RandomSource random = level.getRandom();
            for(int i=0; i < multiplier; i++) blockState.randomTick((ServerLevel) level, pos, random);
            return true;
        }
        return false;
    }

    private boolean isTickable(Level level, BlockPos pos) {
        BlockState blockState = level.getBlockState(pos);
        if (blockState.isRandomlyTicking()) return true;
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity != null) {
            BlockEntityTicker<BlockEntity> ticker = blockState.getTicker(level, (BlockEntityType<BlockEntity>) blockEntity.getType());
            return ticker != null;
        }
        return false;
    }

    public static boolean isAccelerating(ItemStack stack) {
        return !getAcceleratedBlocks(stack).isEmpty();
    }

    public static List<AcceleratedBlock> getAcceleratedBlocks(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.ACCELERATED_BLOCKS.get(), List.of());
    }

    public static long addTime(ItemStack stack, long ticksToAdd) {
        long currentTicks = getStoredTicks(stack);
        // The cap is 2592000 ticks, which is 36 hours at 20 ticks per second. Starting at 2591990
        // and adding 12 stores 2592000 and returns 10. A negative or zero result is returned
        // without writing anything.
        long newTicks = Math.min(currentTicks + ticksToAdd, 2592000L);
        long transferredTicks = newTicks - currentTicks;
        if (transferredTicks > 0) {
            stack.set(ModDataComponents.STORED_TIME.get(), newTicks);
        }
        return transferredTicks;
    }

    public static void removeTime(ItemStack stack, long ticksToRemove) {
        long currentTicks = getStoredTicks(stack);
        // Floored at zero, so overspending leaves an empty bottle rather than a negative count.
        stack.set(ModDataComponents.STORED_TIME.get(), Math.max(0, currentTicks - ticksToRemove));
    }

    public static long getStoredTicks(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.STORED_TIME.get(), 0L);
    }

    private static void setTimeRateLevel(ItemStack stack, int level) {
        stack.set(ModDataComponents.TIME_RATE.get(), level);
    }

    private static int getTimeRateLevel(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.TIME_RATE.get(), 0);
    }

    private static String formatTicksToTime(long ticks) {
        // Uses 20 ticks per second, so 72000 ticks become 3600 seconds and format as 01:00:00.
        // Hours don't wrap, so the cap shows as 36:00:00.
        long totalSeconds = ticks / 20;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
