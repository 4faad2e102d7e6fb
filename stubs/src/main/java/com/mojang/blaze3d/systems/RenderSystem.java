// Stand-in for the game's render state (not the game's code): there is no graphics card here; the blend switch is
// kept, and GuiGraphics always blends by alpha.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static boolean blend;

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void defaultBlendFunc() {}

    public static boolean isBlendEnabled() { return blend; }

    private RenderSystem() {}
}
