// Stand-in for the game's blocks (not the game's code): only air.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().air().replaceable().noCollission());

    private Blocks() {}
}
