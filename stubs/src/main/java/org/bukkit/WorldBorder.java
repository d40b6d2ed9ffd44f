// Stand-in of Bukkit's WorldBorder for the console server: a center and a size (a world's own, or a player's virtual one).
package org.bukkit;

public class WorldBorder {
    private final World world;
    private double x, z, size = 5.9999968E7;

    public WorldBorder(World world) { this.world = world; }

    public Location getCenter() { return new Location(world, x, 0, z); }
    public void setCenter(double x, double z) { this.x = x; this.z = z; }
    public void setCenter(Location l) { setCenter(l.getX(), l.getZ()); }
    public double getSize() { return size; }

    public void setSize(double size) {
        if (size < 1 || size > 5.9999968E7) throw new IllegalArgumentException("size must be between 1.0D and 5.9999968E7D, got " + size);
        this.size = size;
    }
}
