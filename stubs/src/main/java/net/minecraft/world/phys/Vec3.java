// Stand-in for the game's vector (not the game's code).
package net.minecraft.world.phys;

/**
 * Vectors compare by identity here; the game's compare coordinates.
 */
public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 subtract(Vec3 o) { return new Vec3(x - o.x, y - o.y, z - o.z); }

    public double lengthSqr() { return x * x + y * y + z * z; }

    public Vec3 normalize() {
        double len = Math.sqrt(lengthSqr());
        return len < 1.0e-4 ? ZERO : new Vec3(x / len, y / len, z / len);
    }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
