// Stand-in for the game's direction (not the game's code): the six faces, their steps and turns.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    /** Horizontal directions in the order of yaw: south at 0 degrees, then west, north, east. */
    private static final Direction[] BY_YAW = {SOUTH, WEST, NORTH, EAST};

    private final int x, y, z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }

    public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }

    public Direction getOpposite() {
        for (Direction d : values()) if (d.x == -x && d.y == -y && d.z == -z) return d;
        throw new AssertionError();
    }

    /** Turned a quarter clockwise seen from above; only for horizontal directions. */
    public Direction getClockWise() {
        if (y != 0) throw new IllegalStateException("Unable to get clockwise facing of " + this);
        return BY_YAW[(yawIndex() + 1) % 4];
    }

    public float toYRot() { return yawIndex() * 90f; }

    /** The horizontal direction a yaw in degrees looks along. */
    public static Direction fromYRot(double yRot) {
        return BY_YAW[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }

    private int yawIndex() {
        for (int i = 0; i < 4; i++) if (BY_YAW[i] == this) return i;
        return -1;
    }

    public enum Axis { X, Y, Z }
}
