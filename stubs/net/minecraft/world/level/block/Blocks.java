// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));
    /**
     * Plain Block here, unlike Minecraft's LiquidBlock: no level property, empty fluid state.
     */
    public static final Block WATER = register("water", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WATER).strength(100.0f).noLootTable().liquid()));
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore",
            new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).strength(4.5f, 3.0f).requiresCorrectToolForDrops()));

    private static Block register(String path, Block block) { return Registry.register(BuiltInRegistries.BLOCK, path, block); }
}
