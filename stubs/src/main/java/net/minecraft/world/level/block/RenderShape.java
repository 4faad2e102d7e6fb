// Stand-in for the game's render shape (not the game's code).
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, MODEL }
