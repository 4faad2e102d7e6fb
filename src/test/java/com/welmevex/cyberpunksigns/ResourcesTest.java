/*
 * Checks that the mod's text and images resolve: item hover names, a translation for every design
 * and category and for the fixed screen and tab keys, and a texture for every design with exactly
 * its declared size. The static block builds a Sides before any test so the mod is loaded first.
 */
package com.welmevex.cyberpunksigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

class ResourcesTest {
    static {
        // Loading the Sides class runs its static initializer, which loads the mod once with a
        // temporary config folder.
        new Sides();
    }

    @Test
    void namesResolveForEveryDesignAndCategory() {
        assertEquals("Cyberpunk Sign: Ramen Bar", Sides.sign(0).getHoverName().getString());
        assertEquals("Cyberpunk Sign", new ItemStack(ModRegistry.SIGN_ITEM.get()).getHoverName().getString());
        for (SignDesign d : SignDesigns.ALL) {
            // A missing translation comes back as its key, so differing from the key proves an
            // entry exists.
            assertNotEquals("cyberpunksigns.design." + d.id(), d.displayName().getString());
            assertNotEquals("cyberpunksigns.category." + d.category(), d.categoryName().getString());
        }
        assertEquals("After Dark", Component.translatable("cyberpunksigns.category.AfterDark").getString());
        for (String key : new String[]{"cyberpunksigns.category.All", "itemGroup.cyberpunksigns",
                "screen.cyberpunksigns.pick", "cyberpunksigns.search"}) {
            assertNotEquals(key, Component.translatable(key).getString());
        }
    }

    @Test
    void everyDesignHasATextureOfItsSize() {
        for (SignDesign d : SignDesigns.ALL) {
            BufferedImage img = Minecraft.getInstance().getTextureManager().getTexture(d.texture()).image();
            // Comparing "WxH" strings shows both sizes in one failure, and the design id names
            // which one failed.
            assertEquals(d.texWidth() + "x" + d.texHeight(), img.getWidth() + "x" + img.getHeight(), d.id());
        }
        BufferedImage white = Minecraft.getInstance().getTextureManager()
                .getTexture(ResourceLocation.fromNamespaceAndPath("cyberpunksigns", "textures/misc/white.png")).image();
        // 0xFFFFFFFF is opaque white in ARGB, the plain texture that DrawingTest's rim and
        // hardware are drawn with.
        assertEquals(0xFFFFFFFF, white.getRGB(3, 3));
    }
}
