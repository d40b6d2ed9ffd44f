// Stand-in of WorldEdit for the console server: the block types the plugin names.
package com.sk89q.worldedit.world.block;

public class BlockTypes {
    public static final BlockType AIR = new BlockType("minecraft:air");
}
