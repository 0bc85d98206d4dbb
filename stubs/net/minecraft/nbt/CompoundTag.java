// Stand-in of Minecraft's NBT.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    public byte getId() { return 10; }
    /**
     * A null tag is stored here, where the game's put throws for a null value.
     */
    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    /**
     * Type 99 matches no tag here, where the game treats it as any numeric type.
     */
    public boolean contains(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.getId() == type;
    }
    public CompoundTag getCompound(String key) { return get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(String key, int type) {
        return get(key) instanceof ListTag l && l.stream().allMatch(t -> t.getId() == type) ? l : new ListTag();
    }
    public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }
    public int getInt(String key) { return (int) getLong(key); }
    public long getLong(String key) { return get(key) instanceof NumericTag n ? n.getAsLong() : 0; }
    public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
    public String getString(String key) { return get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.put(k, v.copy()));
        return copy;
    }
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    public int hashCode() { return tags.hashCode(); }
    public String toString() {
        StringJoiner s = new StringJoiner(",", "{", "}");
        tags.forEach((k, v) -> s.add(k + ":" + v));
        return s.toString();
    }
}
