// Stand-in of Bukkit's InventoryHolder for the console server: whose an inventory is.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
