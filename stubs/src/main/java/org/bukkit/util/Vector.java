// Stand-in of Bukkit's Vector for the console server: a velocity or direction.
package org.bukkit.util;

/**
 * Mutable three-component vector whose equals, unlike Bukkit's, compares components exactly
 * instead of within a small epsilon.
 */
public class Vector {
    private double x, y, z;

    public Vector() {}
    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public Vector multiply(int m) { return multiply((double) m); }

    public Vector clone() { return new Vector(x, y, z); }

    @Override public boolean equals(Object o) { return o instanceof Vector v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }
    @Override public String toString() { return x + "," + y + "," + z; }
}
