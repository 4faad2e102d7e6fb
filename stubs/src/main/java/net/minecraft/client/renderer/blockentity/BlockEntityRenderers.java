// Stand-in for the game's block entity renderer table (not the game's code): the provider per block entity type, and
// the renderer it made.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
        RENDERERS.remove(type);
    }

    /** The renderer for a type, made by its provider the first time; null when none is registered. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> get(BlockEntityType<?> type) {
        BlockEntityRendererProvider<?> provider = PROVIDERS.get(type);
        if (provider == null) return null;
        return (BlockEntityRenderer<T>) RENDERERS.computeIfAbsent(type,
                t -> provider.create(new BlockEntityRendererProvider.Context()));
    }

    private BlockEntityRenderers() {}
}
