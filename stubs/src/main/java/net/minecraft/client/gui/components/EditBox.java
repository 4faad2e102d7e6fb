// Stand-in for the game's text field (not the game's code): takes typing while focused, up to its max length, and
// tells its responder of each change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class EditBox implements GuiEventListener, Renderable {
    private static final int KEY_BACKSPACE = 259;

    private final Font font;
    private final int x, y, width, height;
    private String value = "";
    private int maxLength = 32;
    @Nullable
    private Component hint;
    @Nullable
    private Consumer<String> responder;
    private boolean focused;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setMaxLength(int max) {
        maxLength = max;
        if (value.length() > max) setValue(value.substring(0, max));
    }

    public void setHint(Component hint) { this.hint = hint; }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public void setValue(String v) {
        value = v.length() > maxLength ? v.substring(0, maxLength) : v;
        if (responder != null) responder.accept(value);
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        // Typed characters always go on the end, as this field has no cursor or selection; the
        // game's field inserts at its cursor and replaces any selection.
        if (!focused || c < ' ') return false;
        if (value.length() < maxLength) setValue(value + c);
        return true;
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // Only backspace is handled here; the game's field also handles the arrow keys, Delete,
        // Home, End, and copy and paste.
        if (!focused || key != KEY_BACKSPACE) return false;
        if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        boolean inside = mx >= x && mx < x + width && my >= y && my < y + height;
        setFocused(inside);
        return inside;
    }

    @Override
    public void setFocused(boolean focused) { this.focused = focused; }

    @Override
    public boolean isFocused() { return focused; }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        g.fill(x - 1, y - 1, x + width + 1, y + height + 1, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.fill(x, y, x + width, y + height, 0xFF000000);
        if (value.isEmpty() && !focused && hint != null) {
            g.drawString(font, hint, x + 4, y + (height - 8) / 2, 0xFF707070);
        } else {
            g.drawString(font, value + (focused ? "_" : ""), x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
        }
    }
}
