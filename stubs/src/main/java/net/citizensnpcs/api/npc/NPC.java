// Stand-in of Citizens for the console server: an NPC with traits; spawning creates a Bukkit entity marked with "NPC" metadata.
package net.citizensnpcs.api.npc;

import java.util.HashMap;
import java.util.Map;
import net.citizensnpcs.api.trait.Trait;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * An NPC keeps its traits by class and, once spawned, one Bukkit entity marked with "NPC"
 * metadata; destroy removes that entity and drops the NPC from its registry.
 */
public class NPC {
    private final NPCRegistry registry;
    private final int id;
    private final EntityType type;
    private final String name;
    private final Map<Class<?>, Trait> traits = new HashMap<>();
    private Entity entity;

    NPC(NPCRegistry registry, int id, EntityType type, String name) { this.registry = registry; this.id = id; this.type = type; this.name = name; }

    public int getId() { return id; }

    public String getName() { return name; }

    public Entity getEntity() { return entity; }

    public boolean isSpawned() { return entity != null && entity.isValid(); }

    public <T extends Trait> T getOrAddTrait(Class<T> klasa) {
        return klasa.cast(traits.computeIfAbsent(klasa, k -> {
            try {
                return klasa.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create trait " + klasa.getName(), e);
            }
        }));
    }

    /** False if already spawned. */
    public boolean spawn(Location at) {
        if (isSpawned()) return false;
        entity = at.getWorld().spawnEntity(at, type);
        entity.setCustomName(name);
        entity.setMetadata("NPC", new FixedMetadataValue(Bukkit.getPluginManager().getPlugin("Citizens"), true));
        return true;
    }

    /** Removes the entity (if spawned) and the NPC from its registry. */
    public void destroy() {
        if (entity != null) entity.remove();
        entity = null;
        registry.usun(this);
    }

    @Override public String toString() { return "NPC#" + id + " " + name; }
}
