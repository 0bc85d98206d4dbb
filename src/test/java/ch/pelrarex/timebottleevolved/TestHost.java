package ch.pelrarex.timebottleevolved;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLoader;
import net.neoforged.neoforge.capabilities.Capabilities;

/**
 * The mod loaded once for all tests, as the host loads it. Each test gets a player in a part of
 * the level of its own.
 */
final class TestHost {
    static final HostLoader HOST = HostLoader.load(TimeBottleEvolved.class, Dist.CLIENT, Path.of("target"));
    private static int nextX;

    static ServerLevel level() {
        return HOST.level();
    }

    /** A player standing on the ground at y 64, looking along +z into empty air. */
    static ServerPlayer player() {
        nextX += 1000;
        return HOST.addPlayer(nextX + 0.5, 64, 0.5);
    }

    /** The place two blocks in front of the player, on the ground. */
    static BlockPos front(ServerPlayer player) {
        return player.blockPosition().offset(0, 0, 2);
    }

    static void tick(int times) {
        for (int i = 0; i < times; i++) {
            level().tick();
        }
    }

    static BlockPos place(BlockPos pos, Block block) {
        level().setBlockAndUpdate(pos, block.defaultBlockState());
        return pos;
    }

    /** A powered machine: its energy comes in through its capability, as from a cable. */
    static BlockPos powered(BlockPos pos, Block block) {
        place(pos, block);
        while (level().getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.UP).receiveEnergy(Integer.MAX_VALUE, false) > 0) {
        }
        return pos;
    }

    static InteractionResult useOn(ServerPlayer player, BlockPos pos) {
        return player.gameMode.useItemOn(player, level(), player.getMainHandItem(), InteractionHand.MAIN_HAND, new net.minecraft.world.phys.BlockHitResult(false, Direction.UP, pos));
    }

    static InteractionResult useInAir(ServerPlayer player) {
        return player.gameMode.useItem(player, level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    static ItemEntity spawn(BlockPos pos) {
        ItemEntity entity = new ItemEntity(level(), pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, new ItemStack(Items.BUCKET));
        level().addFreshEntity(entity);
        return entity;
    }

    private TestHost() {
    }
}
