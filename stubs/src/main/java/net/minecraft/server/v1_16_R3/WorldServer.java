// Stand-in of Minecraft 1.16's WorldServer for the console server: the NMS side of a CraftWorld.
package net.minecraft.server.v1_16_R3;

import org.bukkit.World;

public class WorldServer {
    private final World world;

    public WorldServer(World world) { this.world = world; }

    public World getWorld() { return world; }
}
