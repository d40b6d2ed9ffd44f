// Stand-in of WorldEdit for the console server: the Sponge schematic (v2, gzip NBT) reader and writer, via adventure-nbt.
package com.sk89q.worldedit.extent.clipboard.io;

import com.sk89q.worldedit.extent.clipboard.BlockArrayClipboard;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldedit.regions.Region;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.ByteArrayBinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;

public enum BuiltInClipboardFormat implements ClipboardFormat {
    SPONGE_SCHEMATIC;

    private static final int DATA_VERSION = 3120;

    @Override public boolean isFormat(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return schemat(in) != null;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** The schematic compound (root named "Schematic" or unnamed) of a gzip NBT stream, or null if it is no Sponge v1/v2 one. */
    private static CompoundBinaryTag schemat(InputStream in) throws IOException {
        CompoundBinaryTag s;
        try (DataInputStream d = new DataInputStream(new GZIPInputStream(in))) {
            s = BinaryTagIO.unlimitedReader().readNamed((DataInput) d).getValue();
        }
        int v = s.getInt("Version", 0);
        return (v == 1 || v == 2) && s.get("Palette") instanceof CompoundBinaryTag && s.get("BlockData") instanceof ByteArrayBinaryTag ? s : null;
    }

    @Override public ClipboardReader getReader(InputStream in) {
        return new ClipboardReader() {
            @Override public Clipboard read() throws IOException {
                CompoundBinaryTag s = schemat(in);
                if (s == null) throw new IOException("not a Sponge schematic");
                try {
                    int w = s.getShort("Width") & 0xFFFF, h = s.getShort("Height") & 0xFFFF, l = s.getShort("Length") & 0xFFFF;
                    int[] o = s.getIntArray("Offset");
                    BlockVector3 min = o.length >= 3 ? BlockVector3.at(o[0], o[1], o[2]) : BlockVector3.at(0, 0, 0);
                    CompoundBinaryTag meta = s.getCompound("Metadata");
                    BlockArrayClipboard c = new BlockArrayClipboard(new CuboidRegion(min, min.add(BlockVector3.at(w - 1, h - 1, l - 1))));
                    c.setOrigin(min.subtract(BlockVector3.at(meta.getInt("WEOffsetX"), meta.getInt("WEOffsetY"), meta.getInt("WEOffsetZ"))));
                    // Only the block palette and block data are read here, and no data version
                    // upgrade is applied; WorldEdit's reader also loads block entities and
                    // upgrades older data.
                    CompoundBinaryTag pal = s.getCompound("Palette");
                    Map<Integer, String> paleta = new LinkedHashMap<>();
                    for (String k : pal.keySet()) paleta.put(pal.getInt(k), k);
                    byte[] d = s.getByteArray("BlockData");
                    int pos = 0;
                    for (BlockVector3 p : c.getRegion()) {
                        int id = 0, shift = 0;
                        byte b;
                        do { b = d[pos++]; id |= (b & 0x7F) << shift; shift += 7; } while (b < 0);
                        c.setBlock(p, paleta.getOrDefault(id, "minecraft:air"));
                    }
                    return c;
                } catch (RuntimeException e) {
                    throw new IOException("broken Sponge schematic: " + e, e);
                }
            }

            @Override public void close() throws IOException { in.close(); }
        };
    }

    @Override public ClipboardWriter getWriter(OutputStream out) {
        return new ClipboardWriter() {
            @Override public void write(Clipboard c) throws IOException {
                Region r = c.getRegion();
                BlockVector3 min = r.getMinimumPoint(), wym = r.getMaximumPoint().subtract(min), off = min.subtract(c.getOrigin());
                Map<String, Integer> paleta = new LinkedHashMap<>();
                ByteArrayOutputStream dane = new ByteArrayOutputStream();
                for (BlockVector3 p : r) {
                    int id = paleta.computeIfAbsent(c.getBlock(p), k -> paleta.size());
                    while ((id & ~0x7F) != 0) { dane.write(id & 0x7F | 0x80); id >>>= 7; }
                    dane.write(id);
                }
                CompoundBinaryTag.Builder pal = CompoundBinaryTag.builder();
                paleta.forEach(pal::putInt);
                // The data version is a fixed value here and no block entities, entities or biomes
                // are written; WorldEdit writes the running platform's data version and the block
                // entities.
                CompoundBinaryTag s = CompoundBinaryTag.builder()
                        .putInt("Version", 2).putInt("DataVersion", DATA_VERSION)
                        .putShort("Width", (short) (wym.getX() + 1)).putShort("Height", (short) (wym.getY() + 1)).putShort("Length", (short) (wym.getZ() + 1))
                        .putIntArray("Offset", new int[]{min.getX(), min.getY(), min.getZ()})
                        .put("Metadata", CompoundBinaryTag.builder().putInt("WEOffsetX", off.getX()).putInt("WEOffsetY", off.getY()).putInt("WEOffsetZ", off.getZ()).build())
                        .putInt("PaletteMax", paleta.size()).put("Palette", pal.build())
                        .putByteArray("BlockData", dane.toByteArray()).build();
                ByteArrayOutputStream gz = new ByteArrayOutputStream();
                try (DataOutputStream d = new DataOutputStream(new GZIPOutputStream(gz))) {
                    BinaryTagIO.writer().writeNamed(Map.entry("Schematic", s), (DataOutput) d);
                }
                out.write(gz.toByteArray());
                out.flush();
            }

            @Override public void close() throws IOException { out.close(); }
        };
    }
}
