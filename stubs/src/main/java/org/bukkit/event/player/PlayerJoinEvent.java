// Stand-in of Bukkit's PlayerJoinEvent for the console server: fired when a player has joined.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
    public PlayerJoinEvent(Player who) { super(who); }
}
