package com.welmevex.cyberpunksigns;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * One face for a sign.
 */
public record SignDesign(String id, String category, int w, int h, float tilt, boolean shaped) {

    /** Texture pixels per unit of width and height. */
    public static final int TEX_SCALE = 4;

    /** The texture this design is drawn with. */
    public ResourceLocation texture() {
        // The id becomes part of a resource path. Characters a resource path refuses make this
        // call throw.
        return ResourceLocation.fromNamespaceAndPath("cyberpunksigns",
                "textures/sign/" + id + ".png");
    }

    /**
     * Whether this sign sits behind the age gate: true for the After Dark
     * category.
     */
    public boolean adult() {
        // An exact, case-sensitive match. Any other spelling of the category is not gated.
        return "AfterDark".equals(category);
    }

    /**
     * Texture size: the design's dimensions scaled by {@link #TEX_SCALE}.
     */
    public int texWidth() {
        // Example: w = 3 gives a 12-pixel-wide texture.
        return w * TEX_SCALE;
    }

    public int texHeight() {
        return h * TEX_SCALE;
    }

    public Component displayName() {
        return Component.translatable("cyberpunksigns.design." + id);
    }

    public Component categoryName() {
        return Component.translatable("cyberpunksigns.category." + category);
    }
}
