/*
 * Manages per-player favourite shop items through the player objects from G_Gracze. An item is
 * added only if it is not already stored and the player is under maxFavoriteItems, and it is
 * removed only if present. When a shop is edited, every player's favourites for it are reset in
 * memory and in the players file.
 */
package com.github.norritra.dmcheadwars.gra.sklepy;

import com.github.norritra.dmcheadwars.gra.G_Gracze;
import com.github.norritra.dmcheadwars.inne.Config;
import com.github.norritra.dmcheadwars.inne.Ladowanie;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GS_UlubioneItemy {
    public static void sklepOdswiezony(String sklep) {
        G_Gracze.odswiezUlubioneItemy(sklep);

        YamlConfiguration zapis = Ladowanie.zwyklaKonfiguracja("players");
        try {
            for (String nazwa : zapis.getConfigurationSection("players").getKeys(false)) {
                // Setting a player's favorite entry for the shop to null deletes that key. Any
                // exception, such as a missing players section, is dropped and nothing is saved.
                zapis.set("players." + nazwa + ".favorite." + sklep, null);
            }
            zapis.save(Ladowanie.plik("players"));
        } catch (Exception e) {}
    }

    public static void dodajDoUlubionych(Player gracz, ItemStack item, String nazwa) {
        ArrayList<ItemStack> ulubione = G_Gracze.getGracz(gracz).getUlubione(nazwa);

        // contains uses ItemStack equality, so an item already stored is refused before the limit
        // is checked.
        if (ulubione.contains(item)) {
            gracz.sendMessage(Wiadomosci.wiad("gui-shop-addfav-error"));
            return;
        }

        if (ulubione.size() < Config.getInteger("maxFavoriteItems")) {
            G_Gracze.getGracz(gracz).dodajUlubione(nazwa, item);
            gracz.sendMessage(Wiadomosci.wiad("gui-shop-addfav"));
        } else {
            gracz.sendMessage(Wiadomosci.wiad("gui-shop-favmax-error"));
        }
    }

    public static void usunZUlubionych(Player gracz, ItemStack item, String nazwa) {
        ArrayList ulubione = G_Gracze.getGracz(gracz).getUlubione(nazwa);

        if (ulubione.contains(item)) {
            G_Gracze.getGracz(gracz).usunZUlubionych(nazwa, item);
            gracz.sendMessage(Wiadomosci.wiad("gui-shop-removefav"));
        } else {
            gracz.sendMessage(Wiadomosci.wiad("gui-shop-removefav-error"));
        }
    }
}
