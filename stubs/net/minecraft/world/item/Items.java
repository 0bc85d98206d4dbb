// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;

public class Items {
    /**
     * The game's air item is an AirItem.
     */
    public static final Item AIR = Registry.register(BuiltInRegistries.ITEM, "air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item BUCKET = Registry.register(BuiltInRegistries.ITEM, "bucket", new Item(new Item.Properties().stacksTo(16)));
}
