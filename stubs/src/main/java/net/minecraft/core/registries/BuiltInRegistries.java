// Stand-in for the game's built-in registries (not the game's code).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);

    /** The registry a key names. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        // Only these four registries exist in this stub, unlike the game's many, so any other key
        // throws.
        for (Registry<?> r : new Registry<?>[]{BLOCK, ITEM, BLOCK_ENTITY_TYPE, CREATIVE_MODE_TAB}) {
            if (r.key().equals(key)) return (Registry<T>) r;
        }
        throw new IllegalArgumentException("No registry " + key);
    }

    private BuiltInRegistries() {}
}
