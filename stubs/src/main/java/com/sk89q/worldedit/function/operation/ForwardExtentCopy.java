// Stand-in of WorldEdit for the console server: copies a region of one extent to another, region minimum -> to.
package com.sk89q.worldedit.function.operation;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.Region;

public class ForwardExtentCopy implements Operation {
    private final Extent zrodlo, cel;
    private final Region region;
    private final BlockVector3 to;

    public ForwardExtentCopy(Extent source, Region region, Extent destination, BlockVector3 to) {
        this.zrodlo = source; this.region = region; this.cel = destination; this.to = to;
    }

    @Override public Operation resume() {
        BlockVector3 min = region.getMinimumPoint();
        for (BlockVector3 p : region) cel.setBlock(to.add(p.subtract(min)), zrodlo.getBlock(p));
        return null;
    }
}
