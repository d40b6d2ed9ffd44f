/*
 * Runs a time-of-day vote for one game. gui opens a 27-slot menu with day, noon and night panes,
 * and klik records one vote per player by matching the clicked item's display name. ustaw then
 * picks the winner, sets the time in the world named after the game and announces the result.
 * Votes and voters are kept in the instance, and nothing here clears them.
 */
package com.github.norritra.gra.gui;

import com.github.norritra.Wiadomosci;
import com.github.norritra.gra.G_Gra;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Czas {
    G_Gra gra;
    /**
     * Players who have already voted, used to refuse a second vote.
     */
    ArrayList zaglosowali;
    int czasDzien,czasPoludnie,czasNoc;
    public Czas(G_Gra gra){
        zaglosowali = new ArrayList();
        czasDzien = 0;
        czasPoludnie = 0;
        czasNoc = 0;
        this.gra = gra;
    }
    public void gui(Player gracz){
        Inventory gui = Bukkit.createInventory(gracz,27, Wiadomosci.wiad("gui-time-name"));
        ItemStack dzien = new ItemStack(Material.YELLOW_STAINED_GLASS);
        ItemMeta dzienMeta = dzien.getItemMeta();
        dzienMeta.setDisplayName(Wiadomosci.wiad("gui-time-day"));
        dzien.setItemMeta(dzienMeta);
        gui.setItem(10,dzien);
        ItemStack poludnie = new ItemStack(Material.ORANGE_STAINED_GLASS);
        ItemMeta poludnieMeta = poludnie.getItemMeta();
        poludnieMeta.setDisplayName(Wiadomosci.wiad("gui-time-noon"));
        poludnie.setItemMeta(poludnieMeta);
        gui.setItem(13,poludnie);
        ItemStack noc = new ItemStack(Material.BLUE_STAINED_GLASS);
        ItemMeta nocMeta = noc.getItemMeta();
        nocMeta.setDisplayName(Wiadomosci.wiad("gui-time-night"));
        noc.setItemMeta(nocMeta);
        gui.setItem(16,noc);
        gracz.openInventory(gui);
    }
    public void klik(InventoryClickEvent e){
        e.setCancelled(true);
        if(zaglosowali.contains(e.getWhoClicked())){
            e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-vote-error"));
        }
        else{
            // The player is recorded before the name is matched, so clicking an item that matches
            // none of the three names still uses up their vote.
            zaglosowali.add(e.getWhoClicked());
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-time-day")))czasDzien++;
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-time-noon")))czasPoludnie++;
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-time-night")))czasNoc++;
            e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-vote"));
        }
    }

    public void ustaw(){
        String czas = "";
        // Ties go to day, then noon, because the later branches also need czas to still be empty.
        // For example, votes of 2, 2 and 1, or 0, 0 and 0, both give day.
        if(czasDzien>=czasPoludnie && czasDzien>=czasNoc){
            Bukkit.getWorld(gra.nazwa).setTime(0);
            czas = Wiadomosci.wiad("gui-time-day");
        }
        if(czasPoludnie>=czasDzien && czasPoludnie>=czasNoc && czas.equalsIgnoreCase("")){
            // Times are in world ticks: 0 for day, 10000 for noon, 16000 for night.
            Bukkit.getWorld(gra.nazwa).setTime(10000);
            czas = Wiadomosci.wiad("gui-time-noon");
        }
        if(czasNoc>=czasDzien && czasNoc>=czasPoludnie && czas.equalsIgnoreCase("")){
            Bukkit.getWorld(gra.nazwa).setTime(16000);
            czas = Wiadomosci.wiad("gui-time-night");
        }
        gra.wyslijWiad(Wiadomosci.wiad("gui-vote-event").replace("{time}",czas));
    }
}
