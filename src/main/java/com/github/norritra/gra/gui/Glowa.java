/*
 * Keeps the head-selection menu. zaladuj loads the item list from the "gui" config into the shared
 * static list, and gui shows that list in a 45-slot inventory in view or edit mode. klik sets the
 * clicking player's head in Gracze after checking permissions, and zapisGUI writes the edit
 * inventory back to the list and the file when it closes. zaladuj must run before gui, since gui
 * reads itemy.
 */
package com.github.norritra.gra.gui;

import com.github.norritra.Main;
import com.github.norritra.Wiadomosci;
import com.github.norritra.Zaladuj;
import com.github.norritra.ZapisDoPliku;
import com.github.norritra.dodatki.Gracze;

import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Glowa {
    /**
     * Shared by all players; the item at index i goes into slot i.
     */
    static ArrayList<ItemStack> itemy;

    public static void zaladuj(){
        YamlConfiguration zapis = Zaladuj.zwyklaKonfiguracja("gui");
        itemy = new ArrayList<>();
        Main.plugin.getLogger().log(Level.INFO,"Im starting to load the head gui ..");
        // If the file has no such entry, itemy stays empty and the menu opens blank.
        if(zapis.get("gui.glowy")!=null) {
            itemy = ZapisDoPliku.wyjmijListeZPliku("gui", "glowy", zapis, "");
            Main.plugin.getLogger().log(Level.INFO,"Gui head has been loaded");
        }
    }

    public static void gui(Player gracz, boolean edycja){
        Inventory gui;
        if(!edycja) {
            gui = Bukkit.createInventory(gracz, 45, Wiadomosci.wiad("gui-openhead-name"));
        }else {
            gui = Bukkit.createInventory(gracz, 45, Wiadomosci.wiad("gui-edithead-name"));
        }
        for(int i=0;i<itemy.size();i++){
            gui.setItem(i,itemy.get(i));
        }
        gracz.openInventory(gui);
    }

    public static void klik(InventoryClickEvent e){
        e.setCancelled(true);
        ItemStack item = e.getCurrentItem();
        if(item!=null){
            ItemMeta meta = item.getItemMeta();
            String schemat = meta.getDisplayName();
            // The display name with colours removed is used as the schematic name for the
            // other-head branch.
            schemat = ChatColor.stripColor(schemat);
            // The own-head item uses the clicker's name instead. The head must exist and the
            // player needs hw.myhead, and the value is stored with a "G-" prefix so it can be told
            // apart from a named schematic.
            if(meta.getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-playerhead-item"))){
                schemat = e.getWhoClicked().getName();
                if(Zaladuj.czyGlowaIstnieje(schemat)) {
                    if (e.getWhoClicked().hasPermission("hw.myhead")) {
                        Gracze.gracz((Player)e.getWhoClicked()).glowa = "G-"+schemat;
                        e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-playerhead"));
                    }
                    else{
                        e.getWhoClicked().sendMessage(Wiadomosci.wiad("command-error").replace("{perm}","hw.myhead"));
                    }
                }
                else{
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-playerhead-error"));
                }
            }
            else if(Zaladuj.schematInny(schemat).exists()){
                // Each schematic needs its own permission, hw.heads.<name>.
                if(e.getWhoClicked().hasPermission("hw.heads."+schemat)) {
                    Gracze.gracz((Player)e.getWhoClicked()).glowa = schemat;
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-otherhead"));
                }
                else{
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("command-error").replace("{perm}","hw.heads."+schemat));
                }
            }
            else{
                e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-otherhead-error"));
            }
        }
    }

    public static void zapisGUI(InventoryCloseEvent e){
        // Only the inventory with the edit title is saved; closing the view-mode menu changes
        // nothing.
        if(e.getView().getTitle().equalsIgnoreCase(Wiadomosci.wiad("gui-edithead-name"))){
            ArrayList itemki = new ArrayList<>();
            for(int i=0;i<e.getInventory().getSize();i++){
                ItemStack it = e.getInventory().getItem(i);
                if(it!=null){
                    ItemMeta itemMeta = it.getItemMeta();
                    // Items named exactly "Your head" are renamed to the configured own-head
                    // label, which is the name klik matches.
                    if(itemMeta.getDisplayName().equalsIgnoreCase("Your head")){
                        itemMeta.setDisplayName(Wiadomosci.wiad("gui-playerhead-item"));
                        it.setItemMeta(itemMeta);
                    }
                }
                // Null slots are kept so that empty positions are saved and reloaded in the same
                // places.
                itemki.add(it);
            }
            itemy = itemki;
            Glowa.zapiszDoPliku(itemki);
        }
    }

    private static void zapiszDoPliku(ArrayList itemki){
        ZapisDoPliku.zapiszMapeDoPliku("gui", "glowy", "", itemki);
    }
}
