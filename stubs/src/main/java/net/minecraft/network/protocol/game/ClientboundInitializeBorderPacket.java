// Stand-in of Minecraft 1.17's ClientboundInitializeBorderPacket for the console server: the border's values when the packet was made.
package net.minecraft.network.protocol.game;

import net.minecraft.world.level.border.WorldBorder;

public class ClientboundInitializeBorderPacket {
    private final double centerX, centerZ, size;

    public ClientboundInitializeBorderPacket(WorldBorder border) {
        centerX = border.getCenterX();
        centerZ = border.getCenterZ();
        size = border.getSize();
    }

    public double getCenterX() { return centerX; }
    public double getCenterZ() { return centerZ; }
    public double getSize() { return size; }
}
