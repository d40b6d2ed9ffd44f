// Stand-in of Citizens for the console server: access to the one NPC registry.
package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.NPCRegistry;

public class CitizensAPI {
    private static NPCRegistry registry = new NPCRegistry();

    public static NPCRegistry getNPCRegistry() { return registry; }

    /** Forgets all NPCs (their entities stay to the world's owner); ids count from 0 again. */
    public static void wyczysc() { registry = new NPCRegistry(); }
}
