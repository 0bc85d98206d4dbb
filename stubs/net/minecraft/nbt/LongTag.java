// Stand-in of Minecraft's NBT.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    private LongTag(long value) { super(value); }
    public static LongTag valueOf(long value) { return new LongTag(value); }
    public byte getId() { return 4; }
}
