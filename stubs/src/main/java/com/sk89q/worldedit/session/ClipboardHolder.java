// Stand-in of WorldEdit for the console server: a clipboard with a transform, pasted through createPaste.
package com.sk89q.worldedit.session;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.math.transform.AffineTransform;

public class ClipboardHolder {
    private final Clipboard clipboard;
    private AffineTransform transform = new AffineTransform();

    public ClipboardHolder(Clipboard clipboard) { this.clipboard = clipboard; }

    public Clipboard getClipboard() { return clipboard; }

    public AffineTransform getTransform() { return transform; }

    public void setTransform(AffineTransform transform) { this.transform = transform; }

    public PasteBuilder createPaste(Extent target) { return new PasteBuilder(this, target); }
}
