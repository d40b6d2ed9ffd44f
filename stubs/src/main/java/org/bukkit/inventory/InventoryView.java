// Stand-in of Bukkit's InventoryView for the console server: an open inventory (top) over the player's own (bottom), with its title.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {
    private final Inventory top, bottom;
    private final Player player;
    private final String title;

    public InventoryView(Inventory top, Inventory bottom, Player player, String title) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
        this.title = title;
    }

    public Inventory getTopInventory() { return top; }
    public Player getPlayer() { return player; }
    public String getTitle() { return title; }
}
