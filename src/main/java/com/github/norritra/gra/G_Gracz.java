/*
 * Holds one player's session state: the game they are in, a respawn countdown, six statistic
 * counters and favourite items grouped by shop name. The constructor reads statistics and
 * favourites from the "gracze" configuration and then clears the game fields. The dodaj* methods
 * change counters in memory only. Nothing reaches the file until zapiszStatystykiDoPliku or
 * zapiszUlubioneDoPliku is called.
 */
package com.github.norritra.gra;

import com.github.norritra.Wiadomosci;
import com.github.norritra.Zaladuj;
import com.github.norritra.ZapisDoPliku;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class G_Gracz {

    public Player gracz;
    public G_Gra aktualnaGra;
    public String glowa = "default";
    public int iloscSekundDoOdrodzenia;
    /**
     * Favourite items keyed by shop name. A shop gets a list only when it is loaded from file or
     * when its first item is added.
     */
    HashMap<String, ArrayList> ulubioneItemy = new HashMap();
    /**
     * Shops whose favourites changed this session. zapiszUlubioneDoPliku writes only these, so
     * shops that were loaded but never touched are not rewritten.
     */
    ArrayList<String> listaSklepowWKtorymZmienionoUI = new ArrayList();
    public int wygrane = 0;
    public int przegrane = 0;
    public int remisy = 0;
    public int zabojstwa = 0;
    public int smierci = 0;
    public int zniszczoneGlowy = 0;

    public G_Gracz(Player gracz) {
        this.gracz = gracz;
        zaladujStatystyki();
        zaladujUlubioneItemy();
        wyczyscZmienne();
    }

    public void wyczyscZmienne() {
        aktualnaGra = null;
        iloscSekundDoOdrodzenia = 0;
    }

    private void zaladujUlubioneItemy() {
        YamlConfiguration zapis = Zaladuj.zwyklaKonfiguracja("gracze");
        if (zapis.getConfigurationSection("gracze." + gracz.getName() + ".ulubione") != null) {
            for (String nazwa : zapis.getConfigurationSection("gracze." + gracz.getName() + ".ulubione").getKeys(false)) {
                ArrayList lista = ZapisDoPliku.wyjmijListeZPliku("gracze", gracz.getName() + ".ulubione", zapis, nazwa);
                ulubioneItemy.put(nazwa, lista);
            }
        }
    }

    private void zaladujStatystyki() {
        YamlConfiguration zapis = Zaladuj.zwyklaKonfiguracja("gracze");
        // The wins key stands in for all six counters. If it is absent, every counter stays 0 and
        // the player gets the load-error message instead.
        if (zapis.get("gracze." + gracz.getName() + ".wygrane") != null) {
            wygrane = ZapisDoPliku.wyjmijIntaZPliku("gracze", gracz.getName(), zapis, "wygrane");
            przegrane = ZapisDoPliku.wyjmijIntaZPliku("gracze", gracz.getName(), zapis, "przegrane");
            remisy = ZapisDoPliku.wyjmijIntaZPliku("gracze", gracz.getName(), zapis, "remisy");
            zabojstwa = ZapisDoPliku.wyjmijIntaZPliku("gracze", gracz.getName(), zapis, "zabojstwa");
            smierci = ZapisDoPliku.wyjmijIntaZPliku("gracze", gracz.getName(), zapis, "smierci");
            zniszczoneGlowy = ZapisDoPliku.wyjmijIntaZPliku("gracze", gracz.getName(), zapis, "zniszczoneGlowy");
            gracz.sendMessage(Wiadomosci.wiad("game-statsload"));
        } else {
            gracz.sendMessage(Wiadomosci.wiad("game-statsload-error"));
        }
    }

    /**
     * Fills the placeholders of the "command-stats" template, so with 3 wins {wins} becomes "3".
     * The receiver can be a different player from the one whose statistics these are.
     */
    public void wyswietlStatystyki(Player komuWyswietlic) {
        String tekst = Wiadomosci.wiad("command-stats")
                .replace("{wins}", wygrane + "")
                .replace("{loses}", przegrane + "")
                .replace("{draws}", remisy + "")
                .replace("{kills}", zabojstwa + "")
                .replace("{deaths}", smierci + "")
                .replace("{heads}", zniszczoneGlowy + "");
        komuWyswietlic.sendMessage(tekst);
    }

    public void zapiszStatystykiDoPliku() {
        ZapisDoPliku.zapiszMapeDoPliku("gracze", gracz.getName(), "wygrane", wygrane);
        ZapisDoPliku.zapiszMapeDoPliku("gracze", gracz.getName(), "przegrane", przegrane);
        ZapisDoPliku.zapiszMapeDoPliku("gracze", gracz.getName(), "remisy", remisy);
        ZapisDoPliku.zapiszMapeDoPliku("gracze", gracz.getName(), "zabojstwa", zabojstwa);
        ZapisDoPliku.zapiszMapeDoPliku("gracze", gracz.getName(), "smierci", smierci);
        ZapisDoPliku.zapiszMapeDoPliku("gracze", gracz.getName(), "zniszczoneGlowy", zniszczoneGlowy);
    }

    /**
     * Writes each changed shop's current list, including a list left empty after all its items
     * were removed.
     */
    public void zapiszUlubioneDoPliku() {
        for (String nazwa : listaSklepowWKtorymZmienionoUI) {
            ZapisDoPliku.zapiszMapeDoPliku("gracze", gracz.getName(), "ulubione." + nazwa, ulubioneItemy.get(nazwa));
        }
    }

    /**
     * Returns the stored list itself, so a caller changing it alters the favourites without
     * marking the shop as changed. An unknown shop gets a fresh empty list that is not stored.
     */
    public ArrayList<ItemStack> wyswietlUlubione(String sklep) {
        if (ulubioneItemy.get(sklep) != null) {
            return ulubioneItemy.get(sklep);
        }
        return new ArrayList();
    }

    /**
     * Marks the shop as changed before touching the list. add does not check for an item already
     * present, so the same item can be listed twice.
     */
    public void dodajUlubione(String sklep, ItemStack item) {
        if (!listaSklepowWKtorymZmienionoUI.contains(sklep)) {
            listaSklepowWKtorymZmienionoUI.add(sklep);
        }
        if (ulubioneItemy.get(sklep) == null) {
            ulubioneItemy.put(sklep, new ArrayList<>());
        }
        ulubioneItemy.get(sklep).add(item);
    }

    /**
     * Marks the shop as changed even when it has no list. remove drops only the first equal item.
     */
    public void usunZUlubionych(String sklep, ItemStack item) {
        if (!listaSklepowWKtorymZmienionoUI.contains(sklep)) {
            listaSklepowWKtorymZmienionoUI.add(sklep);
        }
        if (ulubioneItemy.get(sklep) != null) {
            ulubioneItemy.get(sklep).remove(item);
        }
    }

    /**
     * These counters are not persisted here; zapiszStatystykiDoPliku must run for them to be
     * saved.
     */
    public void dodajWygrana() {
        wygrane++;
    }

    public void dodajPrzegrana() {
        przegrane++;
    }

    public void dodajRemis() {
        remisy++;
    }

    public void dodajGlowe() {
        zniszczoneGlowy++;
    }

    public void dodajZabojstwo() {
        zabojstwa++;
    }

    public void dodajSmierc() {
        smierci++;
    }
}
