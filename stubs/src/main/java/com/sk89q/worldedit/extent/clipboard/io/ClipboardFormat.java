// Stand-in of WorldEdit for the console server: a clipboard file format.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ClipboardFormat {
    ClipboardReader getReader(InputStream in) throws IOException;

    ClipboardWriter getWriter(OutputStream out) throws IOException;

    boolean isFormat(File file);
}
