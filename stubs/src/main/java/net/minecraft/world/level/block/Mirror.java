// Stand-in for the game's mirror (not the game's code): LEFT_RIGHT flips north and south, FRONT_BACK east and west.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** The turn that mirrors a facing: half a turn where the mirror flips its axis, none elsewhere. */
    public Rotation getRotation(Direction d) {
        Direction.Axis flipped = this == LEFT_RIGHT ? Direction.Axis.Z : this == FRONT_BACK ? Direction.Axis.X : null;
        return d.getAxis() == flipped ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
