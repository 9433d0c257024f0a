// Stand-in for Forge's ForgeRegistry: ids to objects both ways; every registry by its name, in order of creation.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    static final Map<ResourceLocation, ForgeRegistry<Object>> ALL = new LinkedHashMap<>();
    final ResourceLocation name;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new HashMap<>();

    public ForgeRegistry(ResourceLocation name) {
        this.name = name;
        ALL.put(name, (ForgeRegistry<Object>) this);
    }

    public void register(ResourceLocation key, V value) {
        byKey.put(key, value);
        byValue.put(value, key);
    }

    @Override
    public V getValue(ResourceLocation key) { return byKey.get(key); }

    @Override
    public ResourceLocation getKey(V value) { return byValue.get(value); }
}
