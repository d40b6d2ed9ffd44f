// Stand-in of CraftBukkit 1.17's CraftWorld for the console server: a world with its NMS handle.
package org.bukkit.craftbukkit.v1_17_R1;

import java.io.File;
import net.minecraft.server.level.WorldServer;
import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

public class CraftWorld extends World {
    private final WorldServer handle = new WorldServer(this);

    public CraftWorld(String name, File folder, ChunkGenerator generator) { super(name, folder, generator); }

    public WorldServer getHandle() { return handle; }
}
