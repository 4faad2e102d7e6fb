// Stand-in for the game's renderable widget (not the game's code).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void render(GuiGraphics g, int mx, int my, float partialTick);
}
