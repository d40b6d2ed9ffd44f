// Stand-in of Bukkit's CraftItemEvent for the console server: a player takes a crafting result (no recipes are kept).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class CraftItemEvent extends Event implements Cancellable {
    private final Player who;

    public CraftItemEvent(Player who) { this.who = who; }

    public Player getWhoClicked() { return who; }
}
