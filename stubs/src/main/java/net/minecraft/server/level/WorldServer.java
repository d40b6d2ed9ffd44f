// Stand-in of Minecraft 1.17's WorldServer for the console server: the NMS side of a CraftWorld.
package net.minecraft.server.level;

import org.bukkit.World;

public class WorldServer {
    private final World world;

    public WorldServer(World world) { this.world = world; }

    public World getWorld() { return world; }
}
