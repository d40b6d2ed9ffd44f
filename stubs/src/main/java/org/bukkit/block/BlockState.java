// Stand-in of Bukkit's BlockState for the console server: a snapshot of a block that update() writes back.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public class BlockState {
    protected final Block block;
    private final BlockData dane;

    public BlockState(Block block) {
        this.block = block;
        this.dane = block.getBlockData();
    }

    public Block getBlock() { return block; }
    public Material getType() { return dane.getMaterial(); }
    public BlockData getBlockData() { return dane; }
    public Location getLocation() { return block.getLocation(); }
    public World getWorld() { return block.getWorld(); }

    public boolean update() { return update(false); }

    /** Without force nothing is written when the block's type has changed since the snapshot. */
    public boolean update(boolean force) {
        if (!force && block.getType() != getType()) return false;
        block.setBlockData(dane);
        zapisz(block.getWorld().stanBloku(block.getX(), block.getY(), block.getZ(), true));
        return true;
    }

    /** Writes what the subclass holds besides the block data. */
    protected void zapisz(World.StanBloku s) {}
}
