// Stand-in for the game's sound manager (not the game's code): there is no sound device here, so sounds are accepted
// and not heard.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public void play(SimpleSoundInstance sound) {}
}
