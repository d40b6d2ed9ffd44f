// Stand-in of WorldEdit for the console server: something blocks are read from and written to (block data strings).
package com.sk89q.worldedit.extent;

import com.sk89q.worldedit.math.BlockVector3;

public interface Extent {
    String getBlock(BlockVector3 p);

    void setBlock(BlockVector3 p, String blok);
}
