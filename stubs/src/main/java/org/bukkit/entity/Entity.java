// Stand-in of Bukkit's Entity for the console server: an entity with a location, velocity, custom name and metadata (no physics).
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataStore;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class Entity implements CommandSender {
    private final int id;
    private final EntityType type;
    private Location location;
    private Vector velocity = new Vector();
    private boolean valid = true;
    private String customName;
    private final MetadataStore metadane = new MetadataStore();

    public Entity(EntityType type, Location location) {
        if (location == null || location.getWorld() == null) throw new IllegalArgumentException("Location must have a world");
        this.id = Bukkit.getServer().noweId();
        this.type = type;
        this.location = location.clone();
    }

    public int getEntityId() { return id; }
    public EntityType getType() { return type; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }

    /**
     * Always true, even after remove(), unlike CraftBukkit, which returns false for a dead entity
     * or one carrying passengers.
     */
    public boolean teleport(Location l) {
        if (l == null || l.getWorld() == null) throw new IllegalArgumentException("Location must have a world");
        location = l.clone();
        return true;
    }

    public Vector getVelocity() { return velocity.clone(); }
    /**
     * No finite check: NaN or infinite parts are kept, unlike CraftBukkit, which rejects them.
     */
    public void setVelocity(Vector v) { velocity = v.clone(); }
    public boolean isValid() { return valid; }

    public void remove() {
        valid = false;
        Bukkit.getServer().usunByt(this);
    }

    /** The custom name, else the type's name ("Primed tnt"). */
    @Override public String getName() {
        if (customName != null) return customName;
        String n = type.name().replace('_', ' ').toLowerCase();
        return Character.toUpperCase(n.charAt(0)) + n.substring(1);
    }

    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }

    /** Only players read messages. */
    @Override public void sendMessage(String message) {}
    @Override public boolean hasPermission(String name) { return false; }
    @Override public boolean isOp() { return false; }

    public void setMetadata(String key, MetadataValue value) { metadane.setMetadata(key, value); }
    public List<MetadataValue> getMetadata(String key) { return metadane.getMetadata(key); }
    public boolean hasMetadata(String key) { return metadane.hasMetadata(key); }
    public void removeMetadata(String key, Plugin owner) { metadane.removeMetadata(key, owner); }

    /** One server tick of this entity. */
    public void tik() {}

    @Override public String toString() { return "Craft" + getClass().getSimpleName() + "{id=" + id + ",type=" + type + "}"; }
}
