/*
 * Keeps arena types in memory as fixed-position lists of nine values, loaded from the top-level
 * keys of the "typy" configuration section and written back field by field through ZapisDoPliku.
 * zaladuj builds the map from the file, stworz adds a new type and saves it, usun drops one, and
 * lista formats each name with its first four values for a command reply. The positions used by
 * zaladujTyp, stworz and zapiszDoPliku have to stay the same, since lista reads the values by
 * index.
 */
package com.github.norritra.tworzenie;

import com.github.norritra.Main;
import com.github.norritra.Wiadomosci;
import com.github.norritra.Zaladuj;
import com.github.norritra.ZapisDoPliku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;

public class Typy {
    /**
     * Each value holds minimum, iloscGraczyNaDruzyne, iloscTeamow, shop name, rozmiar and fala1 to
     * fala4 at indices 0 to 8; only index 3 is a String.
     */
    public static HashMap<String,ArrayList> typyAren;

    public static void zaladuj()
    {
        // A fresh map means a reload drops types that are not in the file.
        typyAren=new HashMap<>();
        zaladujTypyDoHashMapy();
    }
    private static void zaladujTypyDoHashMapy()
    {
        Main.plugin.getLogger().log(Level.INFO,"I'm starting to load the types");
        YamlConfiguration zapis = Zaladuj.zwyklaKonfiguracja("typy");
        // Each direct child key of "typy" becomes one type.
        Set<String> listaKluczy=zapis.getConfigurationSection("typy").getKeys(false);
        for(String nazwa : listaKluczy)
        {
            zaladujTyp(nazwa,zapis);
        }
        Main.plugin.getLogger().log(Level.INFO,"I have finished loading the types");
    }
    private static void zaladujTyp(String nazwa,YamlConfiguration zapis)
    {
        // A raw list lets the Integers and the shop String share it; the add order sets the
        // indices.
        ArrayList lista=new ArrayList<>();
        lista.add(ZapisDoPliku.wyjmijIntaZPliku("typy", nazwa, zapis,"minimum"));   //minimum - index "0" tablicy
        lista.add(ZapisDoPliku.wyjmijIntaZPliku("typy", nazwa, zapis,"iloscGraczyNaDruzyne"));  //iloscGraczyNaDruzyne - index "1"
        lista.add(ZapisDoPliku.wyjmijIntaZPliku("typy", nazwa, zapis,"iloscTeamow"));           //iloscTeamow - index "2"
        lista.add(ZapisDoPliku.wyjmijStringaZPliku("typy", nazwa, zapis,"sklep"));      //sklep - index "3"
        lista.add(ZapisDoPliku.wyjmijIntaZPliku("typy", nazwa, zapis,"rozmiar"));          //rozmiar - index "4"
        lista.add(ZapisDoPliku.wyjmijIntaZPliku("typy", nazwa, zapis,"fala1"));          //fala1 - index "5"
        lista.add(ZapisDoPliku.wyjmijIntaZPliku("typy", nazwa, zapis,"fala2"));          //fala2 - index "6"
        lista.add(ZapisDoPliku.wyjmijIntaZPliku("typy", nazwa, zapis,"fala3"));          //fala3 - index "7"
        lista.add(ZapisDoPliku.wyjmijIntaZPliku("typy", nazwa, zapis,"fala4"));          //fala4 - index "8"
        typyAren.put(nazwa,lista);
        Main.plugin.getLogger().log(Level.INFO,"Type "+nazwa+" has been loaded");
    }
    public static boolean sprawdzCzyIstnieje(String nazwa)
    {
        if(typyAren.containsKey(nazwa))
            return true;
        else
            return false;
    }
    /**
     * A duplicate name changes nothing and returns the error message. Values go in index order,
     * not parameter order: the last parameter, nazwaSklepu, lands at index 3 and rozmiar after it
     * at index 4.
     */
    public static String stworz(String nazwa,int minGraczy,int iloscGraczyNaDruzyne,int iloscTeamow,int rozmiar,int fala1,int fala2,int fala3,int fala4, String nazwaSklepu)
    {
        if(!sprawdzCzyIstnieje(nazwa)) {
            ArrayList nowyTyp=new ArrayList<>();
            nowyTyp.add(minGraczy);
            nowyTyp.add(iloscGraczyNaDruzyne);
            nowyTyp.add(iloscTeamow);
            nowyTyp.add(nazwaSklepu);
            nowyTyp.add(rozmiar);
            nowyTyp.add(fala1);
            nowyTyp.add(fala2);
            nowyTyp.add(fala3);
            nowyTyp.add(fala4);
            // Saved to the file before the map entry is added.
            zapiszDoPliku(nazwa,nowyTyp);
            typyAren.put(nazwa,nowyTyp);
            return Wiadomosci.wiad("command-addtype");
        }
        else
            return Wiadomosci.wiad("command-type-error2");
    }
    public static String usun(String nazwa)
    {
        if(sprawdzCzyIstnieje(nazwa))
        {
            typyAren.remove(nazwa);
            // Passes an empty key and value for this type, the same call Sklepy.usun makes for a
            // shop.
            ZapisDoPliku.zapiszMapeDoPliku("typy", nazwa,"","");
            return Wiadomosci.wiad("command-removetype");
        }
        else
            return Wiadomosci.wiad("command-type-error");
    }
    public static String lista()
    {
        String lista=Wiadomosci.wiad("command-typelist-1")+"\n";
        for(String typ : typyAren.keySet())
        {
            ArrayList<Object> typLista=typyAren.get(typ);
            // Fills {typ}, {min}, {max}, {teams} and {shop} from indices 0 to 3; {max} shows index
            // 1, the players per team, and rozmiar and the fala values are not listed.
            // String.valueOf avoids casting entries of the mixed list.
            lista+=Wiadomosci.wiad("command-typelist-2").replace("{typ}",typ)
                    .replace("{min}",String.valueOf(typLista.get(0)))
                    .replace("{max}",String.valueOf(typLista.get(1)))
                    .replace("{teams}",String.valueOf(typLista.get(2)))
                    .replace("{shop}",String.valueOf(typLista.get(3)))+"\n";
        }
        return lista;
    }
    /**
     * Writes each index under the same key zaladujTyp reads back, so the list must hold all nine
     * entries or get throws IndexOutOfBoundsException.
     */
    public static void zapiszDoPliku(String nazwa,ArrayList nowyTyp)
    {
        ZapisDoPliku.zapiszMapeDoPliku("typy", nazwa,"minimum",nowyTyp.get(0));
        ZapisDoPliku.zapiszMapeDoPliku("typy", nazwa,"iloscGraczyNaDruzyne",nowyTyp.get(1));
        ZapisDoPliku.zapiszMapeDoPliku("typy", nazwa,"iloscTeamow",nowyTyp.get(2));
        ZapisDoPliku.zapiszMapeDoPliku("typy", nazwa,"sklep",nowyTyp.get(3));
        ZapisDoPliku.zapiszMapeDoPliku("typy", nazwa,"rozmiar",nowyTyp.get(4));
        ZapisDoPliku.zapiszMapeDoPliku("typy", nazwa,"fala1",nowyTyp.get(5));
        ZapisDoPliku.zapiszMapeDoPliku("typy", nazwa,"fala2",nowyTyp.get(6));
        ZapisDoPliku.zapiszMapeDoPliku("typy", nazwa,"fala3",nowyTyp.get(7));
        ZapisDoPliku.zapiszMapeDoPliku("typy", nazwa,"fala4",nowyTyp.get(8));
    }
}
