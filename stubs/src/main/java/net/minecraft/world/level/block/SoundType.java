// Stand-in for the game's block sound types (not the game's code).
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType METAL = new SoundType("metal");
}
