/*
 * Chunk generator that places nothing: each chunk gets freshly created, empty chunk data, so the
 * world it generates is all air.
 */
package com.github.norritra.dmcheadwars.dodatki;

import java.util.Random;

import javax.annotation.Nonnull;

import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

public class D_PustySwiat extends ChunkGenerator {

    @Override
    @Nonnull
    public ChunkData generateChunkData(@Nonnull World world, @Nonnull Random random, int x, int z, @Nonnull BiomeGrid biome) {
        return createChunkData(world);
    }
}
