// Stand-in of WorldEdit for the console server: the inclusive box between two corners given in any order.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.math.BlockVector3;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class CuboidRegion implements Region {
    private final BlockVector3 min, max;

    public CuboidRegion(BlockVector3 pos1, BlockVector3 pos2) { min = pos1.getMinimum(pos2); max = pos1.getMaximum(pos2); }

    @Override public BlockVector3 getMinimumPoint() { return min; }

    @Override public BlockVector3 getMaximumPoint() { return max; }

    /** Positions in schematic index order: x fastest, then z, then y. */
    @Override public Iterator<BlockVector3> iterator() {
        return new Iterator<>() {
            int x = min.getX(), y = min.getY(), z = min.getZ();

            @Override public boolean hasNext() { return y <= max.getY(); }

            @Override public BlockVector3 next() {
                if (!hasNext()) throw new NoSuchElementException();
                BlockVector3 p = BlockVector3.at(x, y, z);
                if (++x > max.getX()) { x = min.getX(); if (++z > max.getZ()) { z = min.getZ(); y++; } }
                return p;
            }
        };
    }

    @Override public String toString() { return min + " - " + max; }
}
