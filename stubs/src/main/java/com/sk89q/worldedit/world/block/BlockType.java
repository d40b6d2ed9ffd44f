// Stand-in of WorldEdit for the console server: a block type named by its namespaced id.
package com.sk89q.worldedit.world.block;

public class BlockType {
    private final String id;

    BlockType(String id) { this.id = id; }

    public String getId() { return id; }

    @Override public String toString() { return id; }
}
