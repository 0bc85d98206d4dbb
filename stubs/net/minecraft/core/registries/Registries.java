// Stand-in of Minecraft 1.21.1.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public class Registries {
    /**
     * Keys hold only a minecraft location here; the game's keys also record their parent registry.
     */
    public static final ResourceKey<Registry<DataComponentType<?>>> DATA_COMPONENT_TYPE = ResourceKey.create("data_component_type");
    public static final ResourceKey<Registry<Fluid>> FLUID = ResourceKey.create("fluid");
    public static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.create("block");
    public static final ResourceKey<Registry<Item>> ITEM = ResourceKey.create("item");
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE = ResourceKey.create("block_entity_type");
    public static final ResourceKey<Registry<MenuType<?>>> MENU = ResourceKey.create("menu");
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = ResourceKey.create("creative_mode_tab");
}
