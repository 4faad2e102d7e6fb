// Stand-in for the game's registry keys (not the game's code).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Registries {
    /**
     * Only four registry keys exist in this stub; the game declares many more.
     */
    public static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.create("block");
    public static final ResourceKey<Registry<Item>> ITEM = ResourceKey.create("item");
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE = ResourceKey.create("block_entity_type");
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = ResourceKey.create("creative_mode_tab");

    private Registries() {}
}
