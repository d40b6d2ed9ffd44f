/*
 * Moves blocks between worlds and schematic files through FastAsyncWorldEdit: it saves a cuboid as
 * a Sponge schematic, pastes a schematic rotated about the Y axis, fills a cuboid with one block
 * type, and copies a cuboid into an in-memory clipboard that can be pasted elsewhere. Ladowanie
 * supplies the file for a schematic name, and a boolean picks the head schematic location or the
 * other one. Each world edit opens its own EditSession in try-with-resources, and WorldEdit writes
 * the queued changes out when the session closes.
 */
package com.github.norritra.dmcheadwars.dodatki;

import com.fastasyncworldedit.core.FaweAPI;
import com.github.norritra.dmcheadwars.inne.Ladowanie;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.extent.clipboard.BlockArrayClipboard;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.extent.clipboard.io.BuiltInClipboardFormat;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormat;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormats;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardReader;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardWriter;
import com.sk89q.worldedit.function.operation.ForwardExtentCopy;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.function.operation.Operations;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.math.transform.AffineTransform;
import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldedit.session.ClipboardHolder;
import com.sk89q.worldedit.world.block.BlockType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.bukkit.Location;

public class D_Fawe {

    public static void wklejSchemat(String nazwaSchematu, Location location, int kat, boolean czyGlowa ) {
        Clipboard clipboard = null;
        File plik = sprawdzJakiSchemat(czyGlowa, nazwaSchematu);
        String swiat = location.getWorld().getName();
        // Worlds are passed by name and resolved through FaweAPI; this vector is the paste target
        // for the clipboard origin.
        BlockVector3 blockVector3 = BlockVector3.at(location.getX(), location.getY(), location.getZ());

        ClipboardFormat format = ClipboardFormats.findByFile(plik);
        try (ClipboardReader reader = format.getReader(new FileInputStream(plik))) {
            clipboard = reader.read();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try (EditSession editSession = WorldEdit.getInstance().newEditSession(FaweAPI.getWorld(swiat))) {
            ClipboardHolder clipboardHolder = new ClipboardHolder(clipboard);
            // WorldEdit's rotateY takes degrees, so kat is an angle such as 90 or 180, and the
            // turn is about the clipboard origin.
            clipboardHolder.setTransform(new AffineTransform().rotateY(kat));
            // Air in the schematic is skipped, so blocks already standing where the schematic
            // holds air stay. Entities are not copied, while biomes are.
            Operation operation = clipboardHolder.createPaste(editSession).to(blockVector3).ignoreAirBlocks(true).copyEntities(false).copyBiomes(true).build();
            Operations.complete(operation);
        }
    }

    public static void zapiszSchemat(String nazwaSchematu, BlockVector3 min, BlockVector3 max, String swiat, boolean czyGlowa) {
        CuboidRegion region = new CuboidRegion(min, max);

        BlockArrayClipboard clipboard = new BlockArrayClipboard(region);
        // The clipboard origin is the region's minimum corner. A region saved from
        // (0,60,0)–(10,70,10) and later pasted unrotated at (100,64,100) fills
        // (100,64,100)–(110,74,110).
        ForwardExtentCopy forwardExtentCopy = new ForwardExtentCopy(FaweAPI.getWorld(swiat), region, clipboard, region.getMinimumPoint());
        Operations.complete(forwardExtentCopy);

        File file = sprawdzJakiSchemat(czyGlowa, nazwaSchematu);
        // This creates any missing folders so the FileOutputStream can open the file.
        file.getParentFile().mkdirs();

        // The file is always written as a Sponge schematic, whatever its extension.
        try (ClipboardWriter writer = BuiltInClipboardFormat.SPONGE_SCHEMATIC.getWriter(new FileOutputStream(file))) {
            writer.write(clipboard);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File sprawdzJakiSchemat(boolean czyGlowa, String nazwaSchematu) {
        if(czyGlowa) {
            return Ladowanie.schematGlowePSB(nazwaSchematu);
        }else {
            return Ladowanie.schematInny(nazwaSchematu);
        }
    }

    public static void setBloki(BlockVector3 min, BlockVector3 max, String swiat, BlockType typBloku) {
        CuboidRegion cuboidRegion = new CuboidRegion(min, max);
        try (EditSession editSession = WorldEdit.getInstance().newEditSession(FaweAPI.getWorld(swiat))) {
            // Both corners are inclusive: min (0,0,0) and max (2,0,2) set 9 blocks.
            editSession.setBlocks(cuboidRegion, typBloku);
        }
    }

    public static BlockArrayClipboard kopiuj(BlockVector3 min, BlockVector3 max, String swiat) {
        CuboidRegion region = new CuboidRegion(min, max);
        BlockArrayClipboard clipboard = new BlockArrayClipboard(region);
        ForwardExtentCopy forwardExtentCopy = new ForwardExtentCopy(FaweAPI.getWorld(swiat), region, clipboard, region.getMinimumPoint());
        Operations.complete(forwardExtentCopy);
        // The clipboard keeps the minimum corner as its origin, so wklej places that corner at its
        // target vector.
        return clipboard;
    }

    public static void wklej(BlockVector3 lokacja, String swiat, BlockArrayClipboard clipboard) {
        try (EditSession editSession = WorldEdit.getInstance().newEditSession(FaweAPI.getWorld(swiat))) {
            // Unlike wklejSchemat, there is no rotation and air is not ignored, so air in the copy
            // overwrites blocks at the target.
            Operation operation = new ClipboardHolder(clipboard).createPaste(editSession).to(lokacja).build();
            Operations.complete(operation);
        }
    }
}
