/*
 * One test checks the mod's registration end to end: before load the sign is absent and the After
 * Dark option is off, after load each registry holds the very objects ModRegistry hands out, and
 * the pick packet is registered under its id. The first two checks only hold in a process where
 * nothing has loaded the mod yet, since loading happens once per process.
 */
package com.welmevex.cyberpunksigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welmevex.cyberpunksigns.example.LoadMod;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

class LoadModTest {

    @Test
    void loadingRegistersTheSignAndItsPacket() throws Exception {
        assertThrows(IllegalStateException.class, ModRegistry.SIGN::get);
        assertFalse(ClientConfig.showAfterDark());

        LoadMod.load(Files.createTempDirectory("config"));

        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("cyberpunksigns", "cyberpunk_sign");
        // Block, item and block entity type all share the id cyberpunksigns:cyberpunk_sign.
        assertSame(ModRegistry.SIGN.get(), BuiltInRegistries.BLOCK.get(id));
        assertSame(ModRegistry.SIGN_ITEM.get(), BuiltInRegistries.ITEM.get(id));
        assertSame(ModRegistry.SIGN_BE.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id));
        assertSame(ModRegistry.TAB.get(),
                BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("cyberpunksigns", "signs")));
        // Looked up by the packet's own type id, which the next line pins to its exact text.
        assertNotNull(PayloadRegistrar.serverBound().get(PickDesignPacket.TYPE.id()));
        assertEquals("cyberpunksigns:pick_design", PickDesignPacket.TYPE.id().toString());
    }
}
