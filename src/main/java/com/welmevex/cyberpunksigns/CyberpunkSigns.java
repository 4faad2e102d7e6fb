package com.welmevex.cyberpunksigns;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/** The class the loader constructs: hands the registers, the packet and the client config to the loader. */
@Mod("cyberpunksigns")
public final class CyberpunkSigns {

    public CyberpunkSigns(IEventBus modBus, ModContainer container) {
        ModRegistry.BLOCKS.register(modBus);
        ModRegistry.ITEMS.register(modBus);
        ModRegistry.BLOCK_ENTITIES.register(modBus);
        ModRegistry.TABS.register(modBus);
        modBus.addListener(Network::register);
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }
}
