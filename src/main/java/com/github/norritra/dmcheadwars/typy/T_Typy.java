/*
 * Keeps the registry of game types in a static map keyed by lower-cased name, so every lookup
 * through sprawdzCzyIstnieje ignores case while each T_Typ keeps its name as typed. zaladuj fills
 * the map from the "types" section of the types file at startup, and wyladuj writes every entry
 * back and saves the file. stworz, usun, lista and typInfo serve commands by returning message
 * strings. Because the map is public and static, entries put into it directly skip the duplicate
 * check in stworz.
 */
package com.github.norritra.dmcheadwars.typy;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.inne.Pliki;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.HashMap;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;

public class T_Typy {
    public static HashMap<String, T_Typ> listaTypow = new HashMap<>();

    //Wczytywanie typów
    public static void zaladuj()
    {
        Main.plugin.getLogger().log(Level.INFO, "I'm starting to load the types");
        YamlConfiguration zapis = Pliki.konfiguracja("types");
        try {
            // getConfigurationSection returns null when the section is absent, so a file with no
            // types throws here; that error, and any failure in zaladujTyp, ends the loop in the
            // catch below, and types already loaded stay in the map.
            for (String nazwa : zapis.getConfigurationSection("types").getKeys(false)) {
                zaladujTyp(nazwa, zapis);
            }
        }catch(Exception e)
        {
            //NIc
        }
        Main.plugin.getLogger().log(Level.INFO, "I have finished loading the types");
    }
    //Zapisywanie typów
    public static void wyladuj()
    {
        Main.plugin.getLogger().log(Level.INFO, "I write types to the file..");
        try {
            YamlConfiguration zapis = Pliki.konfiguracja("types");
            // Keys are already lower case, so passing them to sprawdzCzyIstnieje always finds the
            // entry.
            for (String typS : listaTypow.keySet()) {
                sprawdzCzyIstnieje(typS).zapiszDoPliku(zapis);
            }
            zapis.save(Pliki.plik("types"));
        }catch (Exception e)
        {
            // Any failure while loading, writing or saving is rethrown unchecked, so the final log
            // line is reached only on success.
            throw new RuntimeException(e);
        }
        Main.plugin.getLogger().log(Level.INFO, "I have finished saving the types");
    }

    //Wczytuje jeden typ z pliku
    private static void zaladujTyp(String nazwa, YamlConfiguration zapis)
    {
        int minDruzyn = Pliki.getInteger(zapis,"types", nazwa, "min");
        int iloscDruzyn = Pliki.getInteger(zapis,"types", nazwa, "teams");
        int iloscGraczyNaDruzyne = Pliki.getInteger(zapis,"types", nazwa, "playersperteam");
        int rozmiarMapy = Pliki.getInteger(zapis,"types", nazwa, "mapsize");
        int fala1 = Pliki.getInteger(zapis,"types", nazwa, "wave1");
        int fala2 = Pliki.getInteger(zapis,"types", nazwa, "wave2");
        int fala3 = Pliki.getInteger(zapis,"types", nazwa, "wave3");
        int fala4 = Pliki.getInteger(zapis,"types", nazwa, "wave4");
        String nazwaSklepu = Pliki.getString(zapis,"types", nazwa, "shop");
        // Stored under the lower-cased name; a second section that differs only in case overwrites
        // the first.
        listaTypow.put(nazwa.toLowerCase(), new T_Typ(nazwa, minDruzyn, iloscGraczyNaDruzyne, iloscDruzyn, rozmiarMapy, fala1, fala2, fala3, fala4, nazwaSklepu));
        Main.plugin.getLogger().log(Level.INFO, "Type " + nazwa + " has been loaded");
    }

    //Tworzy nowy typ
    public static String stworz(String nazwa, int minDruzyn, int iloscGraczyNaDruzyne, int iloscTeamow, int rozmiarMapy,
                       int fala1, int fala2, int fala3, int fala4, String nazwaSklepu )
    {
        // The check ignores case: with "Solo" stored, creating "SOLO" returns the types-exist
        // message and changes nothing.
        if(sprawdzCzyIstnieje(nazwa) == null)
        {
            listaTypow.put(nazwa.toLowerCase(), new T_Typ(nazwa, minDruzyn, iloscGraczyNaDruzyne, iloscTeamow, rozmiarMapy, fala1, fala2, fala3, fala4, nazwaSklepu));
            return Wiadomosci.wiad("types-create");
        }else
        {
            return Wiadomosci.wiad("types-exist");
        }
    }

    //Sprawdza czy typ istnieje
    public static T_Typ sprawdzCzyIstnieje(String nazwa)
    {
        if(listaTypow.containsKey(nazwa.toLowerCase()))
        {
            return listaTypow.get(nazwa.toLowerCase());
        }else
            return null;
    }

    //Usuwa Typ
    public static String usun(String nazwa)
    {
        if(sprawdzCzyIstnieje(nazwa) != null)
        {
            // Uses the stored name rather than the argument because file sections are written
            // under the name as originally typed, which may differ in case from what the user
            // entered.
            Pliki.zapisPlik("types", sprawdzCzyIstnieje(nazwa).getNazwa(), "", null, null);
            listaTypow.remove(nazwa.toLowerCase());
            return Wiadomosci.wiad("types-removetype");
        }else
            return Wiadomosci.wiad("types-noexist");
    }

    //Zwraca liste typów
    public static String lista()
    {
        String lista = Wiadomosci.wiad("types-list-prefix") + "\n";
        // HashMap order is unspecified, so the listing order may vary; with no types the result is
        // just the prefix and a newline.
        for(String nazwa : listaTypow.keySet())
        {
            T_Typ typ = listaTypow.get(nazwa);
            lista = lista + typ.typInfo() + "\n";
        }
        return lista;
    }
    //Podaje informacje o typie
    public static String typInfo(String nazwa)
    {
        T_Typ typ = sprawdzCzyIstnieje(nazwa);
        if(typ != null)
            return typ.typInfo();
        else
            return Wiadomosci.wiad("types-noexist");
    }
}
