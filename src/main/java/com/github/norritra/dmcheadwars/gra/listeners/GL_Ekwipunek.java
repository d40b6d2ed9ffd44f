/*
 * Declares an inventory-close handler whose body takes no action.
 */
package com.github.norritra.dmcheadwars.gra.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class GL_Ekwipunek {

    @EventHandler
    public void zapisGui(InventoryCloseEvent e){
    }
}
