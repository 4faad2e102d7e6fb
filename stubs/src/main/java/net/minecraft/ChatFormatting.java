// Stand-in for the game's text formats (not the game's code): colours and styles.
package net.minecraft;

import javax.annotation.Nullable;

public enum ChatFormatting {
    DARK_AQUA(0x00AAAA), GOLD(0xFFAA00), GRAY(0xAAAAAA), DARK_GRAY(0x555555), WHITE(0xFFFFFF), BOLD(null);

    @Nullable
    private final Integer color;

    ChatFormatting(@Nullable Integer color) {
        this.color = color;
    }

    @Nullable
    public Integer getColor() { return color; }
}
