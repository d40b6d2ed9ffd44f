/*
 * Wraps FastAsyncWorldEdit calls for the rest of the plugin: pasting and saving schematic files,
 * filling a cuboid with one block type, and copying a region into an in-memory clipboard to paste
 * elsewhere. Schematic files are resolved through Zaladuj.schematGlowe or Zaladuj.schematInny,
 * chosen by the boolean flag, so a schematic must be pasted with the same name and flag it was
 * saved with. Worlds are looked up by name with FaweAPI.getWorld, and each change runs in its own
 * EditSession, closed at the end of its try block. Every operation runs to completion with
 * Operations.complete before the method returns.
 */
package com.github.norritra.dodatki;

import com.fastasyncworldedit.core.FaweAPI;
import com.github.norritra.Zaladuj;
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

public class Fawe {

    //schematy
    //wkleja plik schematu
    public static void wklejSchemat(String nazwaSchematu, Location location, int kat, boolean czyGlowa) {
        Clipboard clipboard = null;
        File plik;
        if(czyGlowa)
            plik = Zaladuj.schematGlowe(nazwaSchematu);
        else plik = Zaladuj.schematInny(nazwaSchematu);
        String swiat = location.getWorld().getName();

        // The location's double coordinates are floored to the block they fall in.
        BlockVector3 blockVector3 = BlockVector3.at(location.getX(), location.getY(), location.getZ());

        // The format is detected from the file itself, so files saved by zapiszSchemat and other
        // supported schematic formats both load here.
        ClipboardFormat format = ClipboardFormats.findByFile(plik);

        try (ClipboardReader reader = format.getReader(new FileInputStream(plik))) {
            clipboard = reader.read();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try (EditSession editSession = WorldEdit.getInstance().newEditSession(FaweAPI.getWorld(swiat))) {
            ClipboardHolder clipboardHolder = new ClipboardHolder(clipboard);
            // kat is a rotation in degrees around the vertical axis, applied about the clipboard's
            // origin, so 90 turns the build a quarter turn about the paste point.
            clipboardHolder.setTransform(new AffineTransform().rotateY(kat));
            // Air in the schematic is skipped, so existing blocks show through its gaps, and
            // biomes are copied but entities are not.
            Operation operation = clipboardHolder
                .createPaste(editSession)
                .to(blockVector3)
                .ignoreAirBlocks(true)
                .copyEntities(false)
                .copyBiomes(true)
                .build();
            Operations.complete(operation);
        }
    }

    //zapisuje schemat
    public static void zapiszSchemat(String nazwaSchematu, BlockVector3 min, BlockVector3 max, String swiat, boolean czyGlowa) {
        CuboidRegion region = new CuboidRegion(min, max);
        BlockArrayClipboard clipboard = new BlockArrayClipboard(region);

        // Copies the live world blocks into the clipboard at their own coordinates, so the
        // clipboard origin stays at the region's minimum corner.
        ForwardExtentCopy forwardExtentCopy = new ForwardExtentCopy(
            FaweAPI.getWorld(swiat), region, clipboard, region.getMinimumPoint()
        );
        Operations.complete(forwardExtentCopy);
        File file;
        if(czyGlowa)
            file = Zaladuj.schematGlowe(nazwaSchematu);
        else file = Zaladuj.schematInny(nazwaSchematu);
        // Always writes the Sponge schematic format, and the FileOutputStream replaces any
        // existing file with the same name.
        try (ClipboardWriter writer = BuiltInClipboardFormat.SPONGE_SCHEMATIC.getWriter(new FileOutputStream(file))) {
            writer.write(clipboard);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //bloki
    //stawia bloki
    public static void setBloki(BlockVector3 min, BlockVector3 max, String swiat, BlockType typBloku) {
        // The two corners are inclusive and may be given in either order; every block between them
        // becomes typBloku.
        CuboidRegion cuboidRegion = new CuboidRegion(min, max);
        try (EditSession editSession = (WorldEdit.getInstance().newEditSession(FaweAPI.getWorld(swiat)))) {
            editSession.setBlocks(cuboidRegion, typBloku);
        }
    }

    //kopiuje region do schowka
    public static BlockArrayClipboard kopiuj(BlockVector3 min, BlockVector3 max, String swiat) {
        CuboidRegion region = new CuboidRegion(min, max);
        BlockArrayClipboard clipboard = new BlockArrayClipboard(region);
        ForwardExtentCopy forwardExtentCopy = new ForwardExtentCopy(
            FaweAPI.getWorld(swiat), region, clipboard, region.getMinimumPoint()
        );
        Operations.complete(forwardExtentCopy);
        return clipboard;
    }

    //wkleja schowek
    public static void wklej(BlockVector3 lokacja, String swiat, BlockArrayClipboard clipboard) {
        try (EditSession editSession = WorldEdit.getInstance().newEditSession(FaweAPI.getWorld(swiat))) {
            // Unlike wklejSchemat, air is not ignored and no rotation is applied, so the pasted
            // area overwrites the target with the copied blocks exactly.
            Operation operation = new ClipboardHolder(clipboard)
                .createPaste(editSession)
                .to(lokacja)
                .build();
            Operations.complete(operation);
        }
    }

}
