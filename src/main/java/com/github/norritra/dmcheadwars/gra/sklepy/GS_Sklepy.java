/*
 * Keeps every shop window's contents in memory, keyed by shop name, a dash and a category.
 * zaladujSklepy and wyladuj move that map to and from the shops YAML file. otworz builds a 54-slot
 * window for a key in editing or buying mode, and the mode is marked by the title prefix; in
 * buying mode, slots whose last lore line is the favourite tag are filled with the player's saved
 * favourites. Closing an editing window turns typed lore tags such as "price 5 gold" into the
 * configured display texts, stores the items under the key and resets everyone's favourites for
 * that shop.
 */
package com.github.norritra.dmcheadwars.gra.sklepy;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.gra.G_Gracze;
import com.github.norritra.dmcheadwars.inne.Pliki;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GS_Sklepy {
    /**
     * Maps a name-category key to the window's items in slot order; zapisGui keeps empty slots as
     * null entries, so positions survive a reload.
     */
    public static HashMap<String, ArrayList<ItemStack>> listaSklepow = new HashMap<>();

    public static void zaladujSklepy() {
        Main.plugin.getLogger().log(Level.INFO, "I'm starting to load stores");
        YamlConfiguration zapis = Pliki.konfiguracja("shops");
        for (String nazwa : zapis.getConfigurationSection("shops").getKeys(false)) {
            zaladujSklep(nazwa, zapis);
        }
        Main.plugin.getLogger().log(Level.INFO, "I have finished loading of stores");
    }

    private static void zaladujSklep(String nazwa, YamlConfiguration zapis) {
        ArrayList<ItemStack> sklep = (ArrayList<ItemStack>) zapis.getList("shops." + nazwa);

        listaSklepow.put(nazwa, sklep);
        Main.plugin.getLogger().log(Level.INFO, "Shop " + nazwa + " has been loaded.");
    }

    public static boolean czyIstnieje(String nazwa) {
        return listaSklepow.containsKey(nazwa);
    }

    /**
     * Creating only registers an empty list under the key; nothing reaches the file until wyladuj.
     */
    public static String stworz(String nazwa) {
        if (!czyIstnieje(nazwa)) {
            listaSklepow.put(nazwa, new ArrayList<>());

            return Wiadomosci.wiad("command-createshop");
        } else {
            return Wiadomosci.wiad("command-shop-error2");
        }
    }

    public static String usun(String nazwa) {
        if (czyIstnieje(nazwa)) {
            listaSklepow.remove(nazwa);

            return Wiadomosci.wiad("command-deleteshop");
        } else {
            return Wiadomosci.wiad("command-shop-error");
        }
    }

    public static String otworz(String nazwa, String kategoria, Player gracz, boolean edycja) {
        // For example, nazwa "a" and kategoria "b" give the key "a-b". The title is the mode
        // prefix followed by this key, which is how the click and close handlers recognise the
        // window and recover the key.
        String sklep = nazwa + "-" + kategoria;
        if (czyIstnieje(sklep)) {
            Inventory gui;
            if (edycja == true) {
                gui = Bukkit.createInventory(gracz, 54, Wiadomosci.wiad("gui-editshop-name") + sklep);
            } else {
                gui = Bukkit.createInventory(gracz, 54, Wiadomosci.wiad("gui-openshop-name") + sklep);
            }
            ArrayList<Integer> listaUlubionych = new ArrayList<>();

            ArrayList<ItemStack> listaKategoria = listaSklepow.get(sklep);
            int i = 0;
            // Items go into slots in list order from 0. An item with no meta or lore throws inside
            // the try and is simply left out of the favourite check.
            for (ItemStack item : listaKategoria) {
                gui.setItem(i, item);

                try {
                    ItemMeta meta = item.getItemMeta();
                    List<String> lore = meta.getLore();
                    String ostatnia = lore.get(lore.size() - 1);
                    if (ostatnia.contains(Wiadomosci.wiad("gui-editshop-favorite")) && edycja == false) {
                        listaUlubionych.add(i);
                    }
                } catch (Exception e) {
                }
                i++;
            }

            // The n-th favourite slot receives the player's n-th favourite for this shop. If there
            // are more slots than favourites, the extra slots keep the stored item.
            if (listaUlubionych.size() > 0) {
                ArrayList<ItemStack> ulubione = G_Gracze.getGracz(gracz).wyswietlUlubione(nazwa);
                for (i = 0; i < listaUlubionych.size(); i++) {
                    if (i >= ulubione.size()) {
                        break;
                    }
                    gui.setItem(listaUlubionych.get(i), ulubione.get(i));
                }
            }

            gracz.openInventory(gui);

            return Wiadomosci.wiad("command-openshop");
        } else {
            return Wiadomosci.wiad("command-shop-error");
        }
    }

    public static String lista() {
        String lista = Wiadomosci.wiad("command-shoplist") + "\n";

        for (String sklep : listaSklepow.keySet()) {
            lista = lista + Wiadomosci.wiad("shop-list").replace("{shop}", sklep) + "\n";
        }

        return lista;
    }

    /**
     * The whole shops section is cleared first, so deleted shops disappear from the file, and then
     * each list is written under its key. A failed save is rethrown as an unchecked exception.
     */
    public static void wyladuj() {
        try {
            YamlConfiguration zapis = Pliki.konfiguracja("shops");
            zapis.set("shops", null);

            for (String sklep : listaSklepow.keySet()) {
                zapis.set("shops." + sklep, listaSklepow.get(sklep));
            }

            zapis.save(Pliki.plik("shops"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only right clicks inside an editing window do anything; they hand the clicked item to
     * stworzKategorie for the shop name before the dash.
     */
    public static void otwarcieEdycjaGui(InventoryClickEvent e, String nazwa) {
        if (nazwa.contains(Wiadomosci.wiad("gui-editshop-name"))) {
            nazwa = nazwa.replace(Wiadomosci.wiad("gui-editshop-name"), "");
            String[] sklep = nazwa.split("-");
            if (e.getClick().isRightClick()) {
                stworzKategorie(e, sklep[0]);
            }
        }
    }

    public static void stworzKategorie(InventoryClickEvent e, String nazwa) {
        ItemMeta meta = e.getCurrentItem().getItemMeta();
        ArrayList<String> lore = (ArrayList<String>) meta.getLore();
        if (lore != null) {
            e.getWhoClicked().closeInventory();
            String kategoria = lore.get(lore.size() - 1);
            // The last lore line must hold the literal "Category " or the configured category
            // text. Both are stripped along with all spaces, so "Category Weapons" under shop "My
            // Shop" gives "MyShop-Weapons". stworz leaves an existing key alone, so this also
            // reopens existing categories for editing.
            if (kategoria.contains("Category ") || kategoria.contains(Wiadomosci.wiad("gui-editshop-category"))) {
                kategoria = kategoria.replace("Category ", "");
                kategoria = kategoria.replace(Wiadomosci.wiad("gui-editshop-category"), "");
                kategoria = kategoria.replace(" ", "");
                nazwa = nazwa.replace(" ", "");
                stworz(nazwa + "-" + kategoria);
                otworz(nazwa, kategoria, (Player) e.getWhoClicked(), true);
            }
        }
    }

    public static void zapisGui(InventoryCloseEvent e) {
        String nazwa = e.getView().getTitle();
        // Runs only for editing windows. Every slot, empty or not, is stored in order.
        if (nazwa.contains(Wiadomosci.wiad("gui-editshop-name"))) {
            nazwa = nazwa.replace(Wiadomosci.wiad("gui-editshop-name"), "");
            ArrayList<ItemStack> listaItemow = new ArrayList<>();
            for (ItemStack itemEq : e.getInventory()) {
                if (itemEq != null) {
                    ItemMeta meta = itemEq.getItemMeta();
                    ArrayList<String> lore = (ArrayList<String>) meta.getLore();
                    if (lore != null) {
                        // The tag is lower-cased before matching, so "Price 5 Gold" behaves like
                        // "price 5 gold", and the saved line stays lower case apart from the
                        // replaced words.
                        String ostatnia = lore.get(lore.size() - 1).toLowerCase();
                        if (ostatnia.startsWith("price") || ostatnia.startsWith("category") || ostatnia.startsWith("favorite")) {
                            if (ostatnia.startsWith("price ")) {
                                // In "price 5 gold" the second-to-last word must be a number and
                                // the last a currency. A bad number only sends a warning, and the
                                // line is still converted.
                                String[] kwota = ostatnia.split(" ");
                                try {
                                    Integer.parseInt(kwota[kwota.length - 2]);
                                } catch (NumberFormatException ex) {
                                    e.getPlayer().sendMessage(Wiadomosci.wiad("gui-editshop-error"));
                                }
                                String item = null;
                                switch (kwota[kwota.length - 1].toLowerCase()) {
                                    case "gold":
                                        item = Wiadomosci.wiad("gui-editshop-gold");
                                        break;
                                    case "iron":
                                        item = Wiadomosci.wiad("gui-editshop-iron");
                                        break;
                                    case "diamond":
                                        item = Wiadomosci.wiad("gui-editshop-diamond");
                                        break;
                                    case "emerald":
                                        item = Wiadomosci.wiad("gui-editshop-emerald");
                                        break;
                                }
                                if (item != null) {
                                    // "price 5 gold" becomes the price text, then "5 ", then the
                                    // gold text. An unknown currency sends a warning and leaves
                                    // the line as typed.
                                    ostatnia = ostatnia.replace(kwota[kwota.length - 1], item);
                                    ostatnia = ostatnia.replace("price ", Wiadomosci.wiad("gui-editshop-price"));
                                } else {
                                    e.getPlayer().sendMessage(Wiadomosci.wiad("gui-editshop-error2"));
                                }
                            }
                            if (ostatnia.startsWith("category ")) {
                                ostatnia = ostatnia.replace("category", Wiadomosci.wiad("gui-editshop-category"));
                            }
                            if (ostatnia.startsWith("favorite")) {
                                ostatnia = ostatnia.replace("favorite", Wiadomosci.wiad("gui-editshop-favorite"));
                            }
                            lore.set(lore.size() - 1, ostatnia);
                            meta.setLore(lore);
                            itemEq.setItemMeta(meta);
                        }
                    }
                }
                listaItemow.add(itemEq);
            }
            // The list under the key from the title is replaced, and then favourites are reset for
            // the shop name before the dash.
            listaSklepow.put(nazwa, listaItemow);
            String[] sklep = nazwa.split("-");
            GS_UlubioneItemy.sklepOdswiezony(sklep[0]);
            e.getPlayer().sendMessage(Wiadomosci.wiad("gui-editshop"));
        }
    }
}
