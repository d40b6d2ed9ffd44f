/*
 * Keeps one shared, static list of head items. The list is read from and written to the gui
 * configuration under gui.heads, shown in a 45-slot chest, and edited in place. odpalGui opens the
 * list either for choosing or for editing, and the two views differ only by the chest title.
 * klikniecie turns a click in the choosing view into a head schematic choice for the player, and
 * zapisGUI replaces the list with the edit view's contents when that view closes. zaladuj should
 * run before the first odpalGui, and wyladuj saves whatever zapisGUI last stored.
 */
package com.github.norritra.dmcheadwars.komendy.gui;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.gra.G_Gracz;
import com.github.norritra.dmcheadwars.gra.G_Gracze;
import com.github.norritra.dmcheadwars.inne.Ladowanie;
import com.github.norritra.dmcheadwars.inne.Pliki;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.io.IOException;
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

public class GUI_Glowa {

    static ArrayList<ItemStack> itemy = new ArrayList<>();

    public static void zaladuj() {
        YamlConfiguration zapis = Ladowanie.zwyklaKonfiguracja("gui");
        Main.plugin.getLogger().log(Level.INFO, "Im starting to load the head gui ..");
        // When the key is absent, the list loaded so far is kept, which starts out empty.
        if (zapis.get("gui.heads") != null) {
            itemy = (ArrayList<ItemStack>) zapis.getList("gui.heads");
        }
        Main.plugin.getLogger().log(Level.INFO, "Gui head has  been loaded");
    }

    public static void odpalGui(Player p, boolean edycja) {
        Inventory gui;
        String nazwaGui;
        if (edycja) {
            nazwaGui = Wiadomosci.wiad("gui-edithead-name");
        } else {
            nazwaGui = Wiadomosci.wiad("gui-openhead-name");
        }
        gui = Bukkit.createInventory(p, 45, nazwaGui);
        int licznik = 0;
        // Item i goes to slot i. Because zapisGUI stores empty slots as null entries, an item
        // saved in slot 5 after five empty slots reopens in slot 5.
        for (ItemStack item : itemy) {
            gui.setItem(licznik, item);
            licznik = licznik + 1;
        }
        p.openInventory(gui);
    }

    public static void klikniecie(InventoryClickEvent e, String nazwa) {
        if (nazwa.equalsIgnoreCase(Wiadomosci.wiad("gui-openhead-name"))) {
            e.setCancelled(true);
            ItemStack item = e.getCurrentItem();
            ItemMeta meta = item.getItemMeta();
            String schemat = ChatColor.stripColor(meta.getDisplayName());
            G_Gracz g = G_Gracze.getGracz((Player) e.getWhoClicked());
            // The player-head item maps to a schematic named G- plus the clicker's name and needs
            // hw.myhead. Any other item uses its colour-stripped display name, so an item shown as
            // a coloured Dragon needs the Dragon file and the permission hw.heads.Dragon.
            if (meta.getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-playerhead-item"))) {
                schemat = "G-" + e.getWhoClicked().getName();
                if (Ladowanie.schematGlowePSB(schemat).exists()) {
                    if (e.getWhoClicked().hasPermission("hw.myhead")) {
                        g.setGlowa(schemat);
                        e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-playerhead"));
                    } else {
                        e.getWhoClicked().sendMessage(Wiadomosci.wiad("command-error").replace("{perm}", "hw.myhead"));
                    }
                } else {
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-playerhead-error"));
                }
            } else {
                if (Ladowanie.schematInny(schemat).exists()) {
                    if (e.getWhoClicked().hasPermission("hw.heads." + schemat)) {
                        g.setGlowa(schemat);
                        e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-otherhead"));
                    } else {
                        e.getWhoClicked().sendMessage(Wiadomosci.wiad("command-error").replace("{perm}", "hw.heads." + schemat));
                    }
                } else {
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-otherhead-error"));
                }
            }
        }
    }

    public static void zapisGUI(InventoryCloseEvent e) {
        if (e.getView().getTitle().equalsIgnoreCase(Wiadomosci.wiad("gui-edithead-name"))) {
            ArrayList<ItemStack> listaItemow = new ArrayList<>();
            for (ItemStack item : e.getInventory()) {
                if (item != null) {
                    ItemMeta itemMeta = item.getItemMeta();
                    // przedmiot "Your head" oznacza głowę samego gracza
                    if (itemMeta.getDisplayName().equalsIgnoreCase("Your head")) {
                        itemMeta.setDisplayName(Wiadomosci.wiad("gui-playerhead-item"));
                        item.setItemMeta(itemMeta);
                    }
                }
                // Null slots are added too, so each item keeps its slot position in the saved
                // list.
                listaItemow.add(item);
            }
            itemy = listaItemow;
        }
    }

    public static void wyladuj() {
        try {
            YamlConfiguration zapis = Pliki.konfiguracja("gui");
            zapis.set("gui.heads", itemy);
            zapis.save(Pliki.plik("gui"));
        } catch (IOException ex) {
            // A failed save is rethrown unchecked to the caller.
            throw new RuntimeException(ex);
        }
    }

}
