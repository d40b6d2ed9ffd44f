// Stand-in of Bukkit's EntityExplodeEvent for the console server: the blocks left in blockList() become air unless it is cancelled.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event implements Cancellable {
    private final Entity entity;
    private final Location location;
    private final List<Block> blocks;

    public EntityExplodeEvent(Entity what, Location location, List<Block> blocks) {
        this.entity = what;
        this.location = location;
        this.blocks = blocks;
    }

    public Entity getEntity() { return entity; }
    public EntityType getEntityType() { return entity.getType(); }
    public Location getLocation() { return location; }
    public List<Block> blockList() { return blocks; }
}
