/*
 * Runs a per-game vote on world time. gui opens a 27-slot chest with day, noon and night panes.
 * klikniecie counts one vote per player by matching the clicked item's display name against those
 * same messages. ustaw applies the winning time to the world named after the game and announces
 * it, and reset sets the time back to 0 and clears all votes. Tallies and voters are instance
 * state, so each G_Gra keeps its own vote, and only reset lets a player vote again.
 */
package com.github.norritra.dmcheadwars.komendy.gui;

import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI_Czas {

    G_Gra gra;
    /**
     * Players who have already voted. contains relies on Player equality, and the list only grows
     * until reset clears it.
     */
    ArrayList<Player> ktoBralUdzialWGlosowaniu = new ArrayList<>();

    int czasDzien = 0;
    int czasPoludnie = 0;
    int czasNoc = 0;

    public GUI_Czas(G_Gra gra) {
        this.gra = gra;
    }

    public void gui(Player p) {
        Inventory gui = Bukkit.createInventory(p, 27, Wiadomosci.wiad("gui-time-name"));

        ItemStack dzien = new ItemStack(Material.YELLOW_STAINED_GLASS);
        ItemMeta dzienMeta = dzien.getItemMeta();
        dzienMeta.setDisplayName(Wiadomosci.wiad("gui-time-day"));
        dzien.setItemMeta(dzienMeta);
        gui.setItem(10, dzien);

        ItemStack poludnie = new ItemStack(Material.ORANGE_STAINED_GLASS);
        ItemMeta poludnieMeta = poludnie.getItemMeta();
        poludnieMeta.setDisplayName(Wiadomosci.wiad("gui-time-noon"));
        poludnie.setItemMeta(poludnieMeta);
        gui.setItem(13, poludnie);

        ItemStack noc = new ItemStack(Material.BLUE_STAINED_GLASS);
        ItemMeta nocMeta = noc.getItemMeta();
        nocMeta.setDisplayName(Wiadomosci.wiad("gui-time-night"));
        noc.setItemMeta(nocMeta);
        gui.setItem(16, noc);
        p.openInventory(gui);
    }

    public void klikniecie(InventoryClickEvent e) {

        e.setCancelled(true);
        Player p = (Player) e.getWhoClicked();

        if (ktoBralUdzialWGlosowaniu.contains(p)) {
            e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-vote-error"));
        } else {
            // The voter is recorded before the item name is compared, so a click on any slot uses
            // up the player's single vote, even a click that matches none of the three names.
            ktoBralUdzialWGlosowaniu.add(p);
            String nazwa = e.getCurrentItem().getItemMeta().getDisplayName();
            if (nazwa.equalsIgnoreCase(Wiadomosci.wiad("gui-time-day"))) {
                czasDzien = czasDzien + 1;
            }
            if (nazwa.equalsIgnoreCase(Wiadomosci.wiad("gui-time-noon"))) {
                czasPoludnie = czasPoludnie + 1;
            }
            if (nazwa.equalsIgnoreCase(Wiadomosci.wiad("gui-time-night"))) {
                czasNoc = czasNoc + 1;
            }
            e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-vote"));
        }
    }

    public void ustaw() {
        // przy remisie wygrywa wcześniejsza pora (dzień, potem południe)
        String czas = "";
        if (czasDzien >= czasPoludnie && czasDzien >= czasNoc) {
            Bukkit.getWorld(gra.getNazwa()).setTime(0);
            czas = Wiadomosci.wiad("gui-time-day");
        }
        // The empty check keeps a later branch from replacing an earlier winner. With day 2, noon
        // 3 and night 3, day fails, noon passes and sets czas, and night is skipped even though it
        // also satisfies its comparisons.
        if (czasPoludnie >= czasDzien && czasPoludnie >= czasNoc && czas.equalsIgnoreCase("")) {
            Bukkit.getWorld(gra.getNazwa()).setTime(10000);
            czas = Wiadomosci.wiad("gui-time-noon");
        }
        if (czasNoc >= czasDzien && czasNoc >= czasPoludnie && czas.equalsIgnoreCase("")) {
            Bukkit.getWorld(gra.getNazwa()).setTime(16000);
            czas = Wiadomosci.wiad("gui-time-night");
        }
        gra.wyslijWiad(Wiadomosci.wiad("gui-vote-event").replace("{time}", czas));
    }

    public void reset() {
        Bukkit.getWorld(gra.getNazwa()).setTime(0);
        czasDzien = 0;
        czasNoc = 0;
        czasPoludnie = 0;
        ktoBralUdzialWGlosowaniu.clear();
    }


}
