// Stand-in of WorldEdit for the console server: buffers block changes and writes them to the world on close().
package com.sk89q.worldedit;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldedit.world.block.BlockType;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class EditSession implements Extent, AutoCloseable {
    private final World world;
    private final Map<BlockVector3, String> zmiany = new LinkedHashMap<>();

    EditSession(World world) { this.world = Objects.requireNonNull(world, "world"); }

    @Override public String getBlock(BlockVector3 p) { String s = zmiany.get(p); return s != null ? s : world.getBlock(p); }

    @Override public void setBlock(BlockVector3 p, String blok) { zmiany.remove(p); zmiany.put(p, blok); }

    /** Returns the number of blocks set. */
    public int setBlocks(Region region, BlockType typ) {
        int n = 0;
        for (BlockVector3 p : region) { setBlock(p, typ.getId()); n++; }
        return n;
    }

    @Override public void close() {
        zmiany.forEach(world::setBlock);
        zmiany.clear();
    }
}
