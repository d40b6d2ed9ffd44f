// Stand-in of Bukkit's PlayerQuitEvent for the console server: fired before the player is gone.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player who) { super(who); }
}
