// Stand-in of Bukkit's ChunkGenerator for the console server: a world keeps its generator, but the console worlds have no terrain.
package org.bukkit.generator;

import java.util.Random;
import org.bukkit.World;

public abstract class ChunkGenerator {
    public interface ChunkData {}

    public interface BiomeGrid {}

    public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
        throw new UnsupportedOperationException("Not implemented");
    }

    protected final ChunkData createChunkData(World world) { return new ChunkData() {}; }
}
