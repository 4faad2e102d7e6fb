// Stand-in for the game's compound tag (not the game's code): a map of named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public boolean contains(String key) { return values.containsKey(key); }

    /** "" when the key is missing or holds no string. */
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }

    /** 0 when the key is missing or holds no number. */
    public int getInt(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        c.values.putAll(values);
        return c;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
