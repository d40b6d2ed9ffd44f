// Stand-in of Bukkit's PlayerRespawnEvent for the console server: the player is moved to the respawn location afterwards.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
    private Location respawnLocation;

    public PlayerRespawnEvent(Player who, Location respawnLocation) {
        super(who);
        this.respawnLocation = respawnLocation;
    }

    public Location getRespawnLocation() { return respawnLocation; }

    public void setRespawnLocation(Location l) {
        if (l == null) throw new IllegalArgumentException("Respawn location can not be null");
        if (l.getWorld() == null) throw new IllegalArgumentException("Respawn world can not be null");
        respawnLocation = l;
    }
}
