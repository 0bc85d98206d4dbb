/*
 * Declares the mod's blocks in a deferred register: four machine blocks, the liquid time block and
 * two ore variants. Each entry is built by a supplier that runs only once register(eventBus) has
 * attached the register to the mod bus and the block registry is being filled. The holders are
 * read by ModBlockEntities to bind block entity types and by ModCreativeTab to list items.
 */
package ch.pelrarex.timebottleevolved.core.registries;

import ch.pelrarex.timebottleevolved.common.block.AdvancedEntityDetectorBlock;
import ch.pelrarex.timebottleevolved.common.block.AdvancedTimeFluidConverterBlock;
import ch.pelrarex.timebottleevolved.common.block.EntityDetectorBlock;
import ch.pelrarex.timebottleevolved.common.block.TimeFluidConverterBlock;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    /**
     * The namespace must match the mod id so these blocks share it with the other registries.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "timebottleevolved");

    /**
     * A single strength value sets both hardness and explosion resistance, here 2.0 for each
     * machine block.
     */
    public static final DeferredHolder<Block, Block> ENTITY_DETECTOR_BLOCK = BLOCKS.register("entity_detector_block", () ->
            new EntityDetectorBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL)
                    .strength(2.0f)));

    public static final DeferredHolder<Block, Block> TIME_FLUID_CONVERTER_BLOCK = BLOCKS.register("time_fluid_converter_block", () ->
            new TimeFluidConverterBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL)
                    .strength(2.0f)));

    public static final DeferredHolder<Block, Block> ADVANCED_ENTITY_DETECTOR_BLOCK = BLOCKS.register("advanced_entity_detector_block", () ->
            new AdvancedEntityDetectorBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL)
                    .strength(2.0f)));
    public static final DeferredHolder<Block, Block> ADVANCED_TIME_FLUID_CONVERTER_BLOCK = BLOCKS.register("advanced_time_fluid_converter_block", () ->
            new AdvancedTimeFluidConverterBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL)
                    .strength(2.0f)));

    /**
     * The fluid is taken lazily through ModFluids, so its source fluid must be registered by the
     * time this supplier runs.
     */
    public static final DeferredHolder<Block, LiquidBlock> LIQUID_TIME_BLOCK = BLOCKS.register("liquid_time_block",
            () -> new LiquidBlock(ModFluids.LIQUID_TIME_SOURCE.get(),
                    BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).noLootTable()));


    public static final DeferredHolder<Block, Block> TIME_ORE = BLOCKS.register("time_ore", () -> new DropExperienceBlock(
            UniformInt.of(1, 3), // Droppa da 1 a 3 punti esperienza quando rotto
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.STONE)
                    .strength(3.0f, 3.0f) // Robustezza come diamanti
                    .requiresCorrectToolForDrops() // Richiede lo strumento corretto
    ));

    public static final DeferredHolder<Block, Block> DEEPSLATE_TIME_ORE = BLOCKS.register("deepslate_time_ore", () -> new DropExperienceBlock(
            UniformInt.of(3, 7), // 3-7 punti esperienza per il deepslate
            BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_DIAMOND_ORE) // Prendiamo tutte le proprietà dal deepslate diamond ore
    ));

    /**
     * Must run during mod construction so the suppliers above are called when the block registry
     * is filled.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
