// Stand-in of WorldEdit for the console server: the entry point that opens edit sessions.
package com.sk89q.worldedit;

import com.sk89q.worldedit.world.World;

public class WorldEdit {
    private static final WorldEdit INSTANCE = new WorldEdit();

    public static WorldEdit getInstance() { return INSTANCE; }

    public EditSession newEditSession(World world) { return new EditSession(world); }
}
