// Stand-in for the game's registry (not the game's code): ids to entries, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    public Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<Registry<T>> key() { return key; }

    public void register(ResourceLocation id, T value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate id " + id + " in " + key);
        if (value instanceof RegistryAware aware) aware.onRegistered(id);
    }

    public T get(ResourceLocation id) { return byId.get(id); }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> e : byId.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }

    public Map<ResourceLocation, T> entries() { return byId; }

    /** Entries that want to know their own id once registered (blocks and items name themselves by it). */
    public interface RegistryAware {
        void onRegistered(ResourceLocation id);
    }
}
