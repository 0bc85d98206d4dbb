/*
 * JUnit checks on the loaded mod's fluid and ore content. They confirm that the liquid time source
 * and flowing fluids, the liquid block, the bucket item and the fluid type point at each other,
 * with the expected levels, properties and client textures. They also confirm that both ores drop
 * experience only within their ranges and have matching block items. All checks run against
 * TestHost's shared level.
 */
package ch.pelrarex.timebottleevolved;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.pelrarex.timebottleevolved.core.registries.ModBlocks;
import ch.pelrarex.timebottleevolved.core.registries.ModFluids;
import ch.pelrarex.timebottleevolved.core.registries.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidType;
import org.junit.jupiter.api.Test;

class LiquidTimeAndOreTest {
    /**
     * Taken once for the class; experience() needs a level for getExpDrop.
     */
    private static final net.minecraft.server.level.ServerLevel LEVEL = TestHost.level();

    @Test
    void liquidTimeFluidBlockBucketAndTypeBelongTogether() {
        FluidState source = ModFluids.LIQUID_TIME_SOURCE.get().defaultFluidState();
        assertTrue(source.isSource());
        // A source holds amount 8 and maps to liquid block LEVEL 0.
        assertEquals(8, source.getAmount());
        assertEquals(0, source.createLegacyBlock().getValue(LiquidBlock.LEVEL));
        // A flowing amount of 3 maps to LEVEL 5 (8 minus 3), and the block's fluid state gives the
        // amount 3 back.
        BlockState block = ModFluids.LIQUID_TIME_FLOWING.get().getFlowing(3).createLegacyBlock();
        assertEquals(ModBlocks.LIQUID_TIME_BLOCK.get(), block.getBlock());
        assertEquals(5, block.getValue(LiquidBlock.LEVEL));
        assertEquals(3, block.getFluidState().getAmount());
        assertTrue(block.getBlock().isLiquid());
        BucketItem bucket = (BucketItem) ModItems.LIQUID_TIME_BUCKET.get();
        // The bucket and the source fluid point at each other, and using the bucket leaves an
        // empty bucket.
        assertEquals(ModFluids.LIQUID_TIME_SOURCE.get(), bucket.content);
        assertEquals(bucket, ModFluids.LIQUID_TIME_SOURCE.get().getBucket());
        assertEquals(Items.BUCKET, bucket.getCraftingRemainingItem());
        assertEquals(1, bucket.getDefaultMaxStackSize());
        FluidType type = ModFluids.LIQUID_TIME_SOURCE.get().getFluidType();
        // Light level, density and viscosity are grouped in one list, so a single assertion
        // reports all three.
        assertEquals(List.of(5, 10, 10), List.of(type.getLightLevel(), type.getDensity(), type.getViscosity()));
        List<IClientFluidTypeExtensions> client = new ArrayList<>();
        // initializeClient passes the client extensions to the consumer; the list collects them
        // and only the first is checked.
        type.initializeClient(client::add);
        assertEquals("timebottleevolved:block/fluid/liquid_time_still", client.get(0).getStillTexture().toString());
        assertEquals("timebottleevolved:block/fluid/liquid_time_flow", client.get(0).getFlowingTexture().toString());
        assertEquals(0xFF80FFFF, client.get(0).getTintColor());
    }

    @Test
    void oresDropTheirExperienceRangeAndHaveItems() {
        // The sets compare every value seen in 300 drops, so each value in the range must turn up
        // and nothing outside it may, e.g. 1 to 3 for the stone ore and 3 to 7 for deepslate.
        assertEquals(Set.of(1, 2, 3), experience(ModBlocks.TIME_ORE.get()));
        assertEquals(Set.of(3, 4, 5, 6, 7), experience(ModBlocks.DEEPSLATE_TIME_ORE.get()));
        assertEquals(ModItems.TIME_ORE_ITEM.get(), ModBlocks.TIME_ORE.get().asItem());
        assertEquals(ModItems.DEEPSLATE_TIME_ORE_ITEM.get(), ModBlocks.DEEPSLATE_TIME_ORE.get().asItem());
        // Only the deepslate ore is checked for needing the correct tool.
        assertTrue(ModBlocks.DEEPSLATE_TIME_ORE.get().properties().requiresCorrectToolForDrops);
    }

    private static Set<Integer> experience(Block ore) {
        // A TreeSet keeps the seen values without duplicates; the order does not matter to
        // Set.equals.
        Set<Integer> seen = new TreeSet<>();
        for (int i = 0; i < 300; i++) {
            // Null is passed for the position, block entity, breaker and tool.
            seen.add(ore.getExpDrop(ore.defaultBlockState(), LEVEL, null, null, null, null));
        }
        return seen;
    }
}
