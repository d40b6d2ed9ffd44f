// Stand-in of Citizens for the console server: remembers whether an NPC turns to nearby players (nobody turns here).
package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

public class LookClose extends Trait {
    private boolean wlaczony;

    public void lookClose(boolean on) { wlaczony = on; }
}
