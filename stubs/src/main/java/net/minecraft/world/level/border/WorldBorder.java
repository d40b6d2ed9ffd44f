// Stand-in of Minecraft 1.17's WorldBorder for the console server: a border to send to one player.
package net.minecraft.world.level.border;

import net.minecraft.server.level.WorldServer;

public class WorldBorder {
    public WorldServer world;
    private double centerX, centerZ, size = 5.9999968E7;

    public void setCenter(double x, double z) { centerX = x; centerZ = z; }
    public void setSize(double size) { this.size = size; }
    public double getCenterX() { return centerX; }
    public double getCenterZ() { return centerZ; }
    public double getSize() { return size; }
}
