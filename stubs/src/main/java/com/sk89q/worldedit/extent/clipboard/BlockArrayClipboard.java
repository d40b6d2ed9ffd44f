// Stand-in of WorldEdit for the console server: a clipboard keeping one block data string per position of its region.
package com.sk89q.worldedit.extent.clipboard;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldedit.regions.Region;
import java.util.Arrays;

/**
 * Unlike WorldEdit's BlockArrayClipboard, this keeps only block data strings, with no entities or
 * biomes, and turns any given region into its bounding box.
 */
public class BlockArrayClipboard implements Clipboard {
    private final Region region;
    private final BlockVector3 min;
    private final int w, h, l;
    private final String[] bloki;
    private BlockVector3 origin;

    public BlockArrayClipboard(Region region) {
        this.min = region.getMinimumPoint();
        BlockVector3 max = region.getMaximumPoint();
        this.region = new CuboidRegion(min, max);
        w = max.getX() - min.getX() + 1; h = max.getY() - min.getY() + 1; l = max.getZ() - min.getZ() + 1;
        bloki = new String[w * h * l];
        Arrays.fill(bloki, "minecraft:air");
        origin = min;
    }

    private int indeks(BlockVector3 p) {
        int x = p.getX() - min.getX(), y = p.getY() - min.getY(), z = p.getZ() - min.getZ();
        return x < 0 || y < 0 || z < 0 || x >= w || y >= h || z >= l ? -1 : (y * l + z) * w + x;
    }

    @Override public String getBlock(BlockVector3 p) { int i = indeks(p); return i < 0 ? "minecraft:air" : bloki[i]; }

    @Override public void setBlock(BlockVector3 p, String blok) { int i = indeks(p); if (i >= 0) bloki[i] = blok; }

    @Override public Region getRegion() { return region; }

    @Override public BlockVector3 getOrigin() { return origin; }

    @Override public void setOrigin(BlockVector3 origin) { this.origin = origin; }
}
