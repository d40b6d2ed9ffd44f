// Stand-in of FastAsyncWorldEdit for the console server: looks up a WorldEdit world by Bukkit world name.
package com.fastasyncworldedit.core;

import com.sk89q.worldedit.world.World;
import org.bukkit.Bukkit;

public class FaweAPI {
    /** Null when no Bukkit world has that name. */
    public static World getWorld(String name) {
        org.bukkit.World w = Bukkit.getWorld(name);
        return w == null ? null : new World(w);
    }
}
