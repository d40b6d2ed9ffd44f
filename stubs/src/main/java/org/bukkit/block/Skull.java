// Stand-in of Bukkit's Skull for the console server: the owner name of a head block.
package org.bukkit.block;

import org.bukkit.World;

public class Skull extends BlockState {
    private String owner;

    public Skull(Block block) {
        super(block);
        World.StanBloku s = block.getWorld().stanBloku(block.getX(), block.getY(), block.getZ(), false);
        owner = s == null ? null : s.wlascicielGlowy;
    }

    public boolean hasOwner() { return owner != null; }
    public String getOwner() { return owner; }

    public boolean setOwner(String name) {
        if (name == null || name.length() > 16) return false;
        owner = name;
        return true;
    }

    @Override protected void zapisz(World.StanBloku s) { s.wlascicielGlowy = owner; }
}
