// Stand-in for Minecraft's CompoundTag: typed values (strings, booleans, tags) by key.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128359_(String key, String value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, value); }

    /**
     * Returns the value just stored; Minecraft's CompoundTag returns the one it replaced.
     */
    public Tag m_128365_(String key, Tag value) { values.put(key, value); return value; }

    public Object get(String key) { return values.get(key); }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && values.equals(t.values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
