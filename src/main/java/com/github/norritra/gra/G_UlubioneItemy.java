/*
 * Manages each player's per-shop favourite items, held in their Gracze entry. Adding checks for a
 * duplicate and for the "maxFavoriteItems" limit from the config, and removing works only when the
 * item is present. Refreshing a shop clears that shop's favourites for all players both in memory
 * and in the "gracze" file. Every outcome replies to the player with a message.
 */
package com.github.norritra.gra;

import com.github.norritra.Config;
import com.github.norritra.Wiadomosci;
import com.github.norritra.Zaladuj;
import com.github.norritra.ZapisDoPliku;
import com.github.norritra.dodatki.Gracze;

import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class G_UlubioneItemy {
    //po odswiezeniu sklepu czysci ulubione itemy wszystkich graczy dla tego sklepu
    public static void sklepOdswiezony(String sklep){
        // Clears the list in memory for every player in Gracze.gracze, then sets the shop's entry
        // to null in the file for each key under "gracze", which also covers players who are not
        // loaded.
        for(Player gracz : Gracze.gracze.keySet()){
            Gracze.gracze.get(gracz).ulubioneItemy.put(sklep,new ArrayList<>());
        }
        YamlConfiguration zapis = Zaladuj.zwyklaKonfiguracja("gracze");
        for(String nazwa: zapis.getConfigurationSection("gracze").getKeys(false)){
            ZapisDoPliku.zapiszMapeDoPliku("gracze",nazwa,".ulubione."+sklep,null);
        }
    }

    //dodawanie itemow do ulubionych w sklepie
    public static void dodajDoUlubionych(Player gracz,ItemStack item,String nazwa){
        ArrayList dodawanieDoUlubionych = Gracze.gracz(gracz).wyswietlUlubione(nazwa);
        // contains relies on ItemStack.equals, so only an item that matches exactly counts as a
        // duplicate.
        if(dodawanieDoUlubionych.contains(item)){
            gracz.sendMessage(Wiadomosci.wiad("gui-shop-addfav-error"));
            return;
        }
        // Example: with a limit of 5 and 5 items already stored, the add is refused with the
        // favmax message.
        if(dodawanieDoUlubionych.size()<Config.getInteger("maxFavoriteItems")) {//zapisywanie itemku do ulubionych
            Gracze.gracz(gracz).dodajUlubione(nazwa, item);
            gracz.sendMessage(Wiadomosci.wiad("gui-shop-addfav"));
        }
        else{
            gracz.sendMessage(Wiadomosci.wiad("gui-shop-favmax-error"));
        }
    }

    //usuwanie itemow z ulubionych w ssklepie
    public static void usunZUlubionych(Player gracz,ItemStack item,String nazwa){
        ArrayList usuwanieZUlubionych = Gracze.gracz(gracz).wyswietlUlubione(nazwa);
        if(usuwanieZUlubionych.contains(item)){//jesli istnieje taki item to go usuwa z ulubionych
            Gracze.gracz(gracz).usunZUlubionych(nazwa,item);
            gracz.sendMessage(Wiadomosci.wiad("gui-shop-removefav"));
        }
        else{
            gracz.sendMessage(Wiadomosci.wiad("gui-shop-removefav-error"));
        }
    }
}
