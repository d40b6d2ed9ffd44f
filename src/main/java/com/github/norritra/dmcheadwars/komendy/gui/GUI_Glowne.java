/*
 * Builds the in-game menu chest, reached through a named stick placed in hotbar slot 4. The chest
 * has a head button that leads to the head chooser and a clock button that leads to the current
 * game's time vote. Clicks arrive with the open chest's title, and each handler acts only when
 * that title matches its own message.
 */
package com.github.norritra.dmcheadwars.komendy.gui;

import com.github.norritra.dmcheadwars.gra.G_Gracz;
import com.github.norritra.dmcheadwars.gra.G_Gracze;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI_Glowne {

    public static void gui(Player p) {
        Inventory gui = Bukkit.createInventory(p, 27, Wiadomosci.wiad("gui-gamemenu"));
        ItemStack glowa = new ItemStack(Material.ZOMBIE_HEAD);
        ItemMeta glowaMeta = glowa.getItemMeta();
        glowaMeta.setDisplayName(Wiadomosci.wiad("gui-gamemenu-head"));
        glowa.setItemMeta(glowaMeta);
        gui.setItem(11, glowa);
        ItemStack czas = new ItemStack(Material.CLOCK);
        ItemMeta czasMeta = czas.getItemMeta();
        czasMeta.setDisplayName(Wiadomosci.wiad("gui-gamemenu-time"));
        czas.setItemMeta(czasMeta);
        gui.setItem(15, czas);
        p.openInventory(gui);
    }

    public static void klikniecie(InventoryClickEvent e, String nazwa) {
        Player p = (Player) e.getWhoClicked();
        // Both handlers are called on every click, and each one acts only for its own chest title.
        klikniecieCzas(e, p, nazwa);
        klikniecieGlowne(e, p, nazwa);
    }

    public static void klikniecieCzas(InventoryClickEvent e, Player p, String nazwa) {
        if (nazwa.equalsIgnoreCase(Wiadomosci.wiad("gui-time-name"))) {
            G_Gracz g = G_Gracze.getGracz(p);
            if (g != null) {
                if (g.getAktualnaGra() != null) {
                    // The click is cancelled here only when the player is in a game. Otherwise
                    // this method leaves the event untouched.
                    e.setCancelled(true);
                    g.getAktualnaGra().getCzas().klikniecie(e);
                }
            }
        }
    }

    public static void klikniecieGlowne(InventoryClickEvent e, Player p, String nazwa) {
        if (nazwa.equalsIgnoreCase(Wiadomosci.wiad("gui-gamemenu"))) {
            e.setCancelled(true);
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-gamemenu-head"))) {
                GUI_Glowa.odpalGui(p, false);
            } else {
                // Any item other than the head button, including the clock, opens the time vote of
                // the player's current game.
                G_Gracze.getGracz(p).getAktualnaGra().getCzas().gui(p);
            }
        }
    }

    public static void dajItem(Player p) {
        ItemStack item = new ItemStack(Material.STICK);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(Wiadomosci.wiad("gui-gamemenu-item"));
        item.setItemMeta(itemMeta);
        p.getInventory().setItem(4, item);
    }


}
