// Stand-in of WorldEdit for the console server: finds the format that can read a file.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.File;

public class ClipboardFormats {
    /** Null when no known format reads the file. */
    public static ClipboardFormat findByFile(File file) {
        for (BuiltInClipboardFormat f : BuiltInClipboardFormat.values()) if (f.isFormat(file)) return f;
        return null;
    }
}
