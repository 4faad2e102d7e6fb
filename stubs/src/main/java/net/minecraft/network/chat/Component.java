// Stand-in for the game's text component (not the game's code): literal or translated parts with a colour and style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class Component {
    @Nullable
    private final String literal;
    @Nullable
    private final String key;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> style = new ArrayList<>();

    private Component(@Nullable String literal, @Nullable String key) {
        this.literal = literal;
        this.key = key;
    }

    public static Component literal(String text) { return new Component(text, null); }

    public static Component translatable(String key) { return new Component(null, key); }

    public Component append(String text) { return append(literal(text)); }

    public Component append(Component part) {
        siblings.add(part);
        return this;
    }

    public Component withStyle(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public Component copy() {
        Component c = new Component(literal, key);
        c.siblings.addAll(siblings);
        c.style.addAll(style);
        return c;
    }

    /** The colour the style gives, or null for none. */
    @Nullable
    public Integer getColor() {
        Integer color = null;
        for (ChatFormatting f : style) if (f.getColor() != null) color = f.getColor();
        return color;
    }

    /** The plain text, translated through the language files. */
    public String getString() {
        StringBuilder sb = new StringBuilder(literal != null ? literal : Language.getOrDefault(key));
        for (Component s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override
    public String toString() { return getString(); }
}
