// Stand-in for the game's sound events (not the game's code).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent(ResourceLocation.parse("ui.button.click"));

    private SoundEvents() {}
}
