// Stand-in of Citizens for the console server: creates NPCs with ids from 0 and finds them by id or entity.
package net.citizensnpcs.api.npc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class NPCRegistry implements Iterable<NPC> {
    private final Map<Integer, NPC> npcs = new LinkedHashMap<>();
    private int nastepneId;

    public NPC createNPC(EntityType type, String name) {
        NPC npc = new NPC(this, nastepneId++, type, name);
        npcs.put(npc.getId(), npc);
        return npc;
    }

    public NPC getById(int id) { return npcs.get(id); }

    /** The NPC whose spawned entity this is, or null. */
    public NPC getNPC(Entity entity) {
        for (NPC npc : npcs.values()) if (entity != null && npc.getEntity() == entity) return npc;
        return null;
    }

    void usun(NPC npc) { npcs.remove(npc.getId()); }

    /** Over a snapshot, so NPCs may be destroyed while iterating. */
    @Override public Iterator<NPC> iterator() { return new ArrayList<>(npcs.values()).iterator(); }
}
