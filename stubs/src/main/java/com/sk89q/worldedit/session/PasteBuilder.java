// Stand-in of WorldEdit for the console server: builds the paste of a held clipboard (block p -> to + transform(p - origin)).
package com.sk89q.worldedit.session;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.math.transform.AffineTransform;

public class PasteBuilder {
    private final ClipboardHolder holder;
    private final Extent cel;
    private BlockVector3 to = BlockVector3.at(0, 0, 0);
    private boolean bezPowietrza;

    PasteBuilder(ClipboardHolder holder, Extent cel) { this.holder = holder; this.cel = cel; }

    public PasteBuilder to(BlockVector3 to) { this.to = to; return this; }

    public PasteBuilder ignoreAirBlocks(boolean ignore) { bezPowietrza = ignore; return this; }

    /** No entities are kept in the clipboards here; accepted and ignored. */
    public PasteBuilder copyEntities(boolean copy) { return this; }

    /** No biomes are kept in the clipboards here; accepted and ignored. */
    public PasteBuilder copyBiomes(boolean copy) { return this; }

    public Operation build() {
        Clipboard c = holder.getClipboard();
        AffineTransform t = holder.getTransform();
        BlockVector3 cel0 = to;
        boolean bez = bezPowietrza;
        return () -> {
            BlockVector3 origin = c.getOrigin();
            for (BlockVector3 p : c.getRegion()) {
                String blok = c.getBlock(p);
                if (bez && blok.matches("(minecraft:)?(cave_|void_)?air(\\[.*)?")) continue;
                cel.setBlock(cel0.add(t.apply(p.subtract(origin))), blok);
            }
            return null;
        };
    }
}
