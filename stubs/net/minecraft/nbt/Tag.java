// Stand-in of Minecraft's NBT.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_COMPOUND = 10;

    byte getId();
    Tag copy();
}
