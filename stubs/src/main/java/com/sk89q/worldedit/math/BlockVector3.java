// Stand-in of WorldEdit for the console server: an immutable integer block position.
package com.sk89q.worldedit.math;

/**
 * Only the arithmetic used here is present; WorldEdit's BlockVector3 also offers multiply, divide,
 * length and more.
 */
public final class BlockVector3 {
    private final int x, y, z;

    private BlockVector3(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public static BlockVector3 at(int x, int y, int z) { return new BlockVector3(x, y, z); }

    public static BlockVector3 at(double x, double y, double z) { return new BlockVector3((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public BlockVector3 add(BlockVector3 o) { return at(x + o.x, y + o.y, z + o.z); }

    public BlockVector3 subtract(BlockVector3 o) { return at(x - o.x, y - o.y, z - o.z); }

    public BlockVector3 getMinimum(BlockVector3 o) { return at(Math.min(x, o.x), Math.min(y, o.y), Math.min(z, o.z)); }

    public BlockVector3 getMaximum(BlockVector3 o) { return at(Math.max(x, o.x), Math.max(y, o.y), Math.max(z, o.z)); }

    @Override public boolean equals(Object o) { return o instanceof BlockVector3 v && v.x == x && v.y == y && v.z == z; }

    @Override public int hashCode() { return (x * 31 + y) * 31 + z; }

    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
