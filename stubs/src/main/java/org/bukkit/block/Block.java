// Stand-in of Bukkit's Block for the console server: a position in a world; its state lives in the world, so blocks are equal by world and position.
package org.bukkit.block;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }

    private World.StanBloku stan(boolean utworz) { return world.stanBloku(x, y, z, utworz); }

    public BlockData getBlockData() {
        World.StanBloku s = stan(false);
        return s == null || s.dane == null ? Material.AIR.createBlockData() : s.dane;
    }

    public Material getType() { return getBlockData().getMaterial(); }

    /**
     * Neither setType nor setBlockData runs physics or updates neighbouring blocks in this stub,
     * unlike Bukkit, where both apply physics unless told not to.
     */
    public void setType(Material type) {
        if (type == null || !type.isBlock()) throw new IllegalArgumentException("Material must be a block: " + type);
        setBlockData(type.createBlockData());
    }

    /** A different material drops the skull owner. */
    public void setBlockData(BlockData data) {
        if (data == null) throw new IllegalArgumentException("BlockData cannot be null");
        World.StanBloku s = stan(true);
        if (s.dane == null || s.dane.getMaterial() != data.getMaterial()) s.wlascicielGlowy = null;
        s.dane = data.getMaterial().isAir() ? null : data;
    }

    /** A snapshot; a Skull for heads and skulls. */
    public BlockState getState() {
        // Only heads and skulls get a subtype here, while Bukkit also returns subtypes such as
        // Chest or Sign for other tile blocks.
        String n = getType().name();
        return n.endsWith("_HEAD") || n.endsWith("_SKULL") ? new Skull(this) : new BlockState(this);
    }

    public void setMetadata(String key, MetadataValue value) { stan(true).metadane.setMetadata(key, value); }
    public List<MetadataValue> getMetadata(String key) { World.StanBloku s = stan(false); return s == null ? List.of() : s.metadane.getMetadata(key); }
    public boolean hasMetadata(String key) { World.StanBloku s = stan(false); return s != null && s.metadane.hasMetadata(key); }
    public void removeMetadata(String key, Plugin owner) { World.StanBloku s = stan(false); if (s != null) s.metadane.removeMetadata(key, owner); }

    @Override public boolean equals(Object o) { return o instanceof Block b && b.world == world && b.x == x && b.y == y && b.z == z; }
    @Override public int hashCode() { return ((world.getName().hashCode() * 31 + x) * 31 + y) * 31 + z; }
    @Override public String toString() { return "CraftBlock{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",type=" + getType() + "}"; }
}
