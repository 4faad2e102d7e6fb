// Stand-in for the game's render state (not the game's code): there is no graphics card here, so these calls are
// accepted; GuiGraphics always blends by alpha.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}

    private RenderSystem() {}
}
