// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.level.material;

public enum MapColor { NONE, STONE, WATER, METAL, DEEPSLATE }
