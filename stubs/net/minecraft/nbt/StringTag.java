// Stand-in of Minecraft's NBT.
package net.minecraft.nbt;

public final class StringTag implements Tag {
    private final String value;
    private StringTag(String value) { this.value = value; }
    public static StringTag valueOf(String value) { return new StringTag(value); }
    public String getAsString() { return value; }
    public byte getId() { return 8; }
    public StringTag copy() { return this; }
    public boolean equals(Object o) { return o instanceof StringTag s && s.value.equals(value); }
    public int hashCode() { return value.hashCode(); }
    /**
     * Always double-quoted here; the game may pick single quotes for text containing quotes.
     */
    public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
