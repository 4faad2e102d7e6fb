/*
 * Registers the sign mod's client-side hooks on the mod event bus, client distribution only: a
 * renderer for placed sign block entities, and an item model property that switches the sign
 * item's model once a design is stored.
 */
package com.welmevex.cyberpunksigns.client;

import com.welmevex.cyberpunksigns.CyberSignItem;
import com.welmevex.cyberpunksigns.ModRegistry;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "cyberpunksigns", bus = EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class ClientEvents {
    private ClientEvents() {}

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference fits the provider signature that takes a
        // BlockEntityRendererProvider.Context; the renderer does nothing with that context.
        event.registerBlockEntityRenderer(ModRegistry.SIGN_BE.get(), CyberSignRenderer::new);
    }

    /**
     * enqueueWork runs the registration on the main thread, because the client setup event
     * handlers may run in parallel with other mods.
     */
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // item model override: 1 once a design has been chosen, else 0
        event.enqueueWork(() -> ItemProperties.register(
                ModRegistry.SIGN_ITEM.get(),
                ResourceLocation.fromNamespaceAndPath("cyberpunksigns", "design"),
                (stack, level, entity, seed) -> CyberSignItem.design(stack) >= 0 ? 1 : 0));
    }
}
