// Stand-in of Minecraft's NBT.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final long value;
    NumericTag(long value) { this.value = value; }
    public long getAsLong() { return value; }
    public int getAsInt() { return (int) value; }
    public NumericTag copy() { return this; }
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).value == value; }
    /**
     * The game's int and long tags hash only their value, without the id.
     */
    public int hashCode() { return Long.hashCode(value) * 31 + getId(); }
    public String toString() { return value + (getId() == 1 ? "b" : getId() == 4 ? "L" : ""); }
}
