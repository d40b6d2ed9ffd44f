// Stand-in of WorldEdit for the console server: a WorldEdit view of one Bukkit world, blocks as block data strings.
package com.sk89q.worldedit.world;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.math.BlockVector3;
import org.bukkit.Bukkit;

public class World implements Extent {
    private final org.bukkit.World swiat;

    public World(org.bukkit.World swiat) { this.swiat = swiat; }

    public String getName() { return swiat.getName(); }

    @Override public String getBlock(BlockVector3 p) { return swiat.getBlockAt(p.getX(), p.getY(), p.getZ()).getBlockData().getAsString(); }

    @Override public void setBlock(BlockVector3 p, String blok) { swiat.getBlockAt(p.getX(), p.getY(), p.getZ()).setBlockData(Bukkit.createBlockData(blok)); }
}
