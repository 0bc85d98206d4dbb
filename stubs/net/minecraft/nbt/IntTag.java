// Stand-in of Minecraft's NBT.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private IntTag(int value) { super(value); }
    public static IntTag valueOf(int value) { return new IntTag(value); }
    public byte getId() { return 3; }
}
