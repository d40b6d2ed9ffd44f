// Stand-in of Bukkit's BlockData for the console server: a material and its state text, e.g. minecraft:stone_button[face=floor].
package org.bukkit.block.data;

import org.bukkit.Material;

public class BlockData {
    private final Material material;
    private final String stan;

    /** stan: "" or "[key=value,...]". */
    public BlockData(Material material, String stan) {
        this.material = material;
        this.stan = stan;
    }

    public Material getMaterial() { return material; }
    public String getAsString() { return "minecraft:" + material.name().toLowerCase() + stan; }
    @Override public boolean equals(Object o) { return o instanceof BlockData d && d.material == material && d.stan.equals(stan); }
    @Override public int hashCode() { return material.hashCode() * 31 + stan.hashCode(); }
    @Override public String toString() { return "CraftBlockData{" + getAsString() + "}"; }
}
