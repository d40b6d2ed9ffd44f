// Stand-in of CraftBukkit 1.16's CraftWorld for the console server: a world with its NMS handle.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;
import net.minecraft.server.v1_16_R3.WorldServer;
import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

public class CraftWorld extends World {
    private final WorldServer handle = new WorldServer(this);

    public CraftWorld(String name, File folder, ChunkGenerator generator) { super(name, folder, generator); }

    public WorldServer getHandle() { return handle; }
}
