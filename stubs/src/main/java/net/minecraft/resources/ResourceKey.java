// Stand-in for the game's registry key (not the game's code): names a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    public static <T> ResourceKey<T> create(String name) {
        return new ResourceKey<>(ResourceLocation.parse(name));
    }
}
