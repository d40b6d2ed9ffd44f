// Stand-in of Citizens for the console server: remembers the skin an NPC should show (no skins are fetched here).
package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

public class SkinTrait extends Trait {
    private String skinName;

    public void setSkinName(String name) { skinName = name; }
}
