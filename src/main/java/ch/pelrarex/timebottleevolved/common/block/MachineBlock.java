package ch.pelrarex.timebottleevolved.common.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * What the four machine blocks share: each makes its own block entity, runs the block entity's tick
 * on the server only, and opens the block entity's menu when used.
 */
public abstract class MachineBlock<T extends BlockEntity> extends Block implements EntityBlock {
    private final Supplier<BlockEntityType<T>> type;
    private final BlockEntityTicker<T> ticker;

    protected MachineBlock(Properties properties, Supplier<BlockEntityType<T>> type, BlockEntityTicker<T> ticker) {
        super(properties);
        this.type = type;
        this.ticker = ticker;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return type.get().create(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityTicker<E> getTicker(Level level, BlockState state, BlockEntityType<E> blockEntityType) {
        return level.isClientSide || blockEntityType != type.get() ? null : (BlockEntityTicker<E>) ticker;
    }

    /**
     * The position goes with the opening, so the client menu can find the block entity.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof MenuProvider menuProvider) {
            player.openMenu(menuProvider, pos);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
