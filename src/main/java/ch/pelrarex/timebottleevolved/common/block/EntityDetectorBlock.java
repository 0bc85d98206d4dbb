/*
 * Entity detector block: MachineBlock creates its block entity, ticks it on the server and opens
 * its menu, and this class adds one interaction, filling an empty bucket from the block entity's
 * tank.
 */
package ch.pelrarex.timebottleevolved.common.block;

import ch.pelrarex.timebottleevolved.common.blockentity.EntityDetectorBlockEntity;
import ch.pelrarex.timebottleevolved.core.registries.ModBlockEntities;
import ch.pelrarex.timebottleevolved.core.registries.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class EntityDetectorBlock extends MachineBlock<EntityDetectorBlockEntity> {
    public EntityDetectorBlock(Properties properties) {
        super(properties, ModBlockEntities.ENTITY_DETECTOR_BLOCK_ENTITY, EntityDetectorBlockEntity::tick);
    }

    /**
     * An empty bucket takes one bucket of liquid time out of the tank. With less than 1000 mB
     * nothing happens, and the menu does not open either.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Any other held item falls back to the default handling, which in vanilla passes on to
        // useWithoutItem, so the menu still opens.
        if (!stack.is(Items.BUCKET)) {
            return super.useItemOn(stack, state, level, pos, player, hand, hit);
        }
        // The client reports success at once without touching the tank; the drain and the item
        // swap happen only on the server.
        if (level.isClientSide) {
            return ItemInteractionResult.SUCCESS;
        }
        // Returning SKIP_DEFAULT_BLOCK_INTERACTION when the drain fails is what keeps the menu
        // from opening while a bucket is held.
        if (!(level.getBlockEntity(pos) instanceof EntityDetectorBlockEntity be) || !be.drainFluidToBucket()) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        ItemStack filledBucket = new ItemStack(ModItems.LIQUID_TIME_BUCKET.get());
        // With a single bucket, the emptied hand slot takes the filled bucket; with a larger stack
        // the filled one goes into the inventory, e.g. two buckets leave one in hand and put the
        // liquid time bucket elsewhere.
        stack.shrink(1);
        if (stack.isEmpty()) {
            player.setItemInHand(hand, filledBucket);
        } else {
            player.getInventory().placeItemBackInInventory(filledBucket);
        }
        // CONSUME on the server marks the interaction as done.
        return ItemInteractionResult.CONSUME;
    }
}
