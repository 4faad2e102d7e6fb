/*
 * Sets up four deferred registers in the cyberpunksigns namespace, holding one block, its item,
 * its block entity type and a creative tab. Each entry is a supplier that calls get() on other
 * holders, so it only runs once those entries exist. The tab is filled with a blank sign and then
 * one stack per design, with After Dark designs left out unless the client config enables them.
 */
package com.welmevex.cyberpunksigns;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRegistry {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(BuiltInRegistries.BLOCK, "cyberpunksigns");
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(BuiltInRegistries.ITEM, "cyberpunksigns");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "cyberpunksigns");
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "cyberpunksigns");

    /**
     * noOcclusion stops neighbouring faces from being culled behind the thin sign.
     */
    public static final DeferredHolder<Block, CyberSignBlock> SIGN = BLOCKS.register("cyberpunk_sign",
            () -> new CyberSignBlock(BlockBehaviour.Properties.of()
                    .strength(0.8f).sound(SoundType.METAL).noOcclusion()));

    /**
     * Typed as plain Item, so the sign-specific logic is reached through CyberSignItem's static
     * helpers.
     */
    public static final DeferredHolder<Item, Item> SIGN_ITEM = ITEMS.register("cyberpunk_sign",
            () -> new CyberSignItem(SIGN.get(), new Item.Properties().stacksTo(64)));

    /**
     * The block entity type is bound only to the SIGN block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CyberSignBlockEntity>> SIGN_BE =
            BLOCK_ENTITIES.register("cyberpunk_sign",
                    () -> BlockEntityType.Builder.of(CyberSignBlockEntity::new, SIGN.get()).build(null));

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("signs",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.cyberpunksigns"))
                    .icon(() -> CyberSignItem.withDesign(SIGN_ITEM.get(), 0))
                    .displayItems((params, out) -> {
                        // The blank sign first, then one stack per design.
                        out.accept(SIGN_ITEM.get());
                        // Read each time the tab's items are built, so a config change applies
                        // when the contents are rebuilt. It yields false if the value cannot be
                        // read.
                        boolean adult = ClientConfig.showAfterDark();
                        // Adds one stack for each index from 0 to count minus 1, each carrying
                        // that design.
                        for (int i = 0; i < SignDesigns.count(); i++) {
                            // After Dark stays out of the tab unless enabled.
                            if (!adult && SignDesigns.get(i).adult()) continue;
                            out.accept(CyberSignItem.withDesign(SIGN_ITEM.get(), i));
                        }
                    })
                    .build());

    private ModRegistry() {}
}
