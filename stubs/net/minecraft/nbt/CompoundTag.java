// Stand-in for Minecraft's CompoundTag: a map of named values.
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) { values.put(key, tag); return tag; }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    /**
     * Only a stored Integer gives a number here, while Minecraft's CompoundTag converts any stored
     * numeric tag to the type asked for.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Long l ? l : 0L; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public boolean m_128456_() { return values.isEmpty(); }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag t ? t.m_6426_() : v));
        return copy;
    }

    @Override
    public String toString() {
        return values.entrySet().stream().map(e -> e.getKey() + ":" + (e.getValue() instanceof String s ? "\"" + s + "\""
                : e.getValue() instanceof Long l ? l + "L" : e.getValue())).collect(Collectors.joining(",", "{", "}"));
    }
}
