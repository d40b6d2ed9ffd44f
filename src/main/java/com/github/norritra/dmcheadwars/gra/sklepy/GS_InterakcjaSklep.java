/*
 * Handles clicks in a shop window opened for buying, and the last lore line of the clicked item
 * decides what happens. If that line names a category, the click opens the category's window.
 * Otherwise a left click buys, a shift-left click adds to favourites and a right click removes
 * from favourites. A purchase reads the price and currency from the lore line, checks the player's
 * stock with GS_IleEkwipunek, takes the payment and hands over a copy of the item.
 */
package com.github.norritra.dmcheadwars.gra.sklepy;

import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GS_InterakcjaSklep {
    public static void kupnoGUI(InventoryClickEvent e, ArrayList<String> lorePrzedmiotu) {
        String[] cenaWiad;
        // The price word is found by position: if the configured price text splits into N words,
        // the word at index N of the last lore line is parsed. For example, a two-word price text
        // makes index 2 the number. A word that is not a number ends the purchase with no message.
        cenaWiad = Wiadomosci.wiad("gui-editshop-price").split(" ");
        int cena = cenaWiad.length;
        cenaWiad = lorePrzedmiotu.get(lorePrzedmiotu.size() - 1).split(" ");

        try {
            cena = Integer.parseInt(cenaWiad[cena]);
        } catch (NumberFormatException ex) {
            return;
        }

        // ZASOBY
        ItemStack zaCo = null;
        String zaCoString = "";
        String lorePrzedmiot = lorePrzedmiotu.get(lorePrzedmiotu.size() - 1);

        // The currency checks run one after another, so a line containing several currency names
        // ends on the last match. A line naming none of them aborts the purchase.
        if (lorePrzedmiot.contains(Wiadomosci.wiad("gui-editshop-emerald"))) {
            zaCo = new ItemStack(Material.EMERALD);
            zaCoString = Wiadomosci.wiad("gui-editshop-emerald");
        }
        if (lorePrzedmiot.contains(Wiadomosci.wiad("gui-editshop-diamond"))) {
            zaCo = new ItemStack(Material.DIAMOND);
            zaCoString = Wiadomosci.wiad("gui-editshop-diamond");
        }
        if (lorePrzedmiot.contains(Wiadomosci.wiad("gui-editshop-gold"))) {
            zaCo = new ItemStack(Material.GOLD_INGOT);
            zaCoString = Wiadomosci.wiad("gui-editshop-gold");
        }
        if (lorePrzedmiot.contains(Wiadomosci.wiad("gui-editshop-iron"))) {
            zaCo = new ItemStack(Material.IRON_INGOT);
            zaCoString = Wiadomosci.wiad("gui-editshop-iron");
        }
        if (zaCo == null) {
            return;
        }

        zaCo.setAmount(cena);

        int ilosc = GS_IleEkwipunek.sprawdz(zaCo, (Player) e.getWhoClicked());

        // The full price is taken once the count shows enough. Otherwise the shortfall is
        // reported: a price of 5 with 3 held reports 2 followed by the currency name.
        if (ilosc >= zaCo.getAmount()) {
            e.getWhoClicked().getInventory().removeItem(zaCo);
            // ZDOBYCIE PRZEDMIOTU
            ItemStack item = e.getCurrentItem().clone();
            ItemMeta meta = item.getItemMeta();
            ArrayList<String> lore = (ArrayList<String>) meta.getLore();
            // The price line is dropped from the copy, so the bought item keeps only its other
            // lore.
            lore.remove(lore.size() - 1);
            meta.setLore(lore);
            item.setItemMeta(meta);
            e.getWhoClicked().getInventory().addItem(item);
            e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-shop-buy"));
        } else {
            ilosc = zaCo.getAmount() - ilosc;
            String tekst = ilosc + " " + zaCoString;
            e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-shop-buy-error")
                    .replace("{item}", tekst));
        }
    }

    /**
     * The category prefix and all spaces are stripped from both strings before the category is
     * opened in buying mode, matching the space-free keys that stworzKategorie builds.
     */
    private static void przejdzDoKategorii(InventoryClickEvent e, String typ, String nazwa) {
        typ = typ.replace(Wiadomosci.wiad("gui-editshop-category"), "");
        typ = typ.replace(" ", "");
        nazwa = nazwa.replace(" ", "");
        GS_Sklepy.otworz(nazwa, typ, (Player) e.getWhoClicked(), false);
    }

    public static void glownyEvent(InventoryClickEvent e, String nazwaSklepu) {
        if (nazwaSklepu.contains(Wiadomosci.wiad("gui-openshop-name"))) {
            e.setCancelled(true);
            ItemMeta meta = e.getCurrentItem().getItemMeta();
            ArrayList<String> lore = (ArrayList<String>) meta.getLore();
            if (lore != null) {
                nazwaSklepu = nazwaSklepu.replace(Wiadomosci.wiad("gui-openshop-name"), "");
                String typ = lore.get(lore.size() - 1);
                // The title minus its prefix is name-category, so sklep[0] is the shop name used
                // for favourites and category lookups.
                String[] sklep = nazwaSklepu.split("-");
                if (typ.contains(Wiadomosci.wiad("gui-editshop-category"))) {
                    przejdzDoKategorii(e, typ, sklep[0]);
                    return;
                } else {
                    if (e.getClick().isLeftClick()) {
                        if (e.getClick().isShiftClick()) {
                            GS_UlubioneItemy.dodajDoUlubionych((Player) e.getWhoClicked(), e.getCurrentItem(), sklep[0]);
                        } else {
                            kupnoGUI(e, lore);
                        }
                    } else {
                        if (e.getClick().isRightClick()) {
                            GS_UlubioneItemy.usunZUlubionych((Player) e.getWhoClicked(), e.getCurrentItem(), sklep[0]);
                        }
                    }
                }
            }
        }
    }
}
