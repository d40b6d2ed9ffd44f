// Stand-in of Bukkit's InventoryClickEvent for the console server: a click on a slot of the open view's top inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final int slot;
    private final ClickType click;

    public InventoryClickEvent(InventoryView view, int slot, ClickType click) {
        this.view = view;
        this.slot = slot;
        this.click = click;
    }

    public InventoryView getView() { return view; }
    public Player getWhoClicked() { return view.getPlayer(); }
    public int getSlot() { return slot; }
    public ClickType getClick() { return click; }
    /** Null for an empty slot. */
    public ItemStack getCurrentItem() { return view.getTopInventory().getItem(slot); }
}
