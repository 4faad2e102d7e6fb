// Stand-in for the game's GUI input listener (not the game's code).
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean mouseClicked(double mx, double my, int button) { return false; }

    default boolean mouseReleased(double mx, double my, int button) { return false; }

    default boolean mouseDragged(double mx, double my, int button, double dx, double dy) { return false; }

    default boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) { return false; }

    default boolean keyPressed(int key, int scanCode, int modifiers) { return false; }

    default boolean charTyped(char c, int modifiers) { return false; }

    /**
     * These focus defaults do nothing here, whereas the game's interface leaves setFocused and
     * isFocused abstract.
     */
    default void setFocused(boolean focused) {}

    default boolean isFocused() { return false; }
}
