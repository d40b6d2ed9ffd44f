/*
 * Game menu: dajItem places a named stick in hotbar slot 4, and gui opens a 27-slot menu with a
 * head item and a clock. klik opens the head menu in view mode for the head item, and otherwise
 * opens the time vote of the player's current game.
 */
package com.github.norritra.gra.gui;

import com.github.norritra.Wiadomosci;
import com.github.norritra.dodatki.Gracze;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

//wybieranie czy ma wejsc do glowa gui czy do czasu/pogody
public class GlowneGui {
    public static void gui(Player gracz){
        Inventory gui = Bukkit.createInventory(gracz,27, Wiadomosci.wiad("gui-gamemenu"));
        ItemStack glowa = new ItemStack(Material.ZOMBIE_HEAD);
        ItemMeta glowaMeta = glowa.getItemMeta();
        glowaMeta.setDisplayName(Wiadomosci.wiad("gui-gamemenu-head"));
        glowa.setItemMeta(glowaMeta);
        gui.setItem(11,glowa);
        ItemStack pogoda = new ItemStack(Material.CLOCK);
        ItemMeta pogodaMeta = pogoda.getItemMeta();
        pogodaMeta.setDisplayName(Wiadomosci.wiad("gui-gamemenu-time"));
        pogoda.setItemMeta(pogodaMeta);
        gui.setItem(15,pogoda);
        gracz.openInventory(gui);
    }
    public static void klik(InventoryClickEvent e){
        Player gracz = (Player) e.getWhoClicked();
        // Any click that is not on the head item, the clock included, opens the time vote of the
        // player's current game through aktualnaGra.czas.
        if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-gamemenu-head"))){
            Glowa.gui(gracz,false);
        }
        else{
            Gracze.gracz(gracz).aktualnaGra.czas.gui(gracz);
        }
    }
    public static void dajItem(Player gracz){
        ItemStack item = new ItemStack(Material.STICK);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(Wiadomosci.wiad("gui-gamemenu-item"));
        item.setItemMeta(itemMeta);
        // Slot 4 is overwritten, so any item already there is replaced.
        gracz.getInventory().setItem(4,item);
    }
}
