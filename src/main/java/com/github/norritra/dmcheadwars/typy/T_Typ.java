/*
 * Holds one game type's settings: minimum teams, team count, players per team, map size, four wave
 * values and a shop name, all final and set once in the constructor. typInfo renders them into the
 * "types-list" message template for display. zapiszDoPliku writes them into a YAML configuration
 * under the type's name, using the same keys (min, teams, playersperteam, mapsize, shop, wave1 to
 * wave4) that the loader in T_Typy reads back.
 */
package com.github.norritra.dmcheadwars.typy;

import com.github.norritra.dmcheadwars.inne.Pliki;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import org.bukkit.configuration.file.YamlConfiguration;

public class T_Typ {
    final String nazwa;
    final int minDruzyn;
    final int iloscGraczyNaDruzyne;
    final int iloscDruzyn;
    final int rozmiarMapy;
    final int fala1, fala2, fala3, fala4;
    final String nazwaSklepu;

    //Zwykły konstruktor
    public T_Typ(String nazwa, int minDruzyn, int iloscGraczyNaDruzyne, int iloscTeamow, int rozmiarMapy,
                 int fala1, int fala2, int fala3, int fala4, String nazwaSklepu) {
        // The parameter order puts players per team before the team count, so callers must keep
        // that order; the iloscTeamow argument is stored as iloscDruzyn.
        this.nazwa = nazwa;
        this.minDruzyn = minDruzyn;
        this.iloscGraczyNaDruzyne = iloscGraczyNaDruzyne;
        this.iloscDruzyn = iloscTeamow;
        this.rozmiarMapy = rozmiarMapy;
        this.fala1 = fala1;
        this.fala2 = fala2;
        this.fala3 = fala3;
        this.fala4 = fala4;
        this.nazwaSklepu = nazwaSklepu;
    }

    //Zwraca informacje o typie
    public String typInfo()
    {
        // Each placeholder is swapped by plain text substitution, with ints turned to text through
        // "" +; a null name or shop name makes String.replace throw NullPointerException.
        return Wiadomosci.wiad("types-list")
                .replace("{type}",nazwa)
                .replace("{min}", "" + minDruzyn)
                .replace("{teams}", "" + iloscDruzyn)
                .replace("{playersperteam}", "" + iloscGraczyNaDruzyne)
                .replace("{mapsize}", "" + rozmiarMapy)
                .replace("{wave1}", "" + fala1)
                .replace("{wave2}", "" + fala2)
                .replace("{wave3}", "" + fala3)
                .replace("{wave4}", "" + fala4)
                .replace("{shop}", nazwaSklepu);
    }

    /**
     * Writes nine values under the type's name as originally typed, with the same keys zaladujTyp
     * reads, so the loader can find a type written here.
     */
    public void zapiszDoPliku(YamlConfiguration zapis)
    {
        Pliki.zapisPlik("types", nazwa, "min", minDruzyn, zapis);
        Pliki.zapisPlik("types", nazwa, "teams", iloscDruzyn, zapis);
        Pliki.zapisPlik("types", nazwa, "playersperteam", iloscGraczyNaDruzyne, zapis);
        Pliki.zapisPlik("types", nazwa, "mapsize", rozmiarMapy, zapis);
        Pliki.zapisPlik("types", nazwa, "shop", nazwaSklepu, zapis);
        Pliki.zapisPlik("types", nazwa, "wave1", fala1, zapis);
        Pliki.zapisPlik("types", nazwa, "wave2", fala2, zapis);
        Pliki.zapisPlik("types", nazwa, "wave3", fala3, zapis);
        Pliki.zapisPlik("types", nazwa, "wave4", fala4, zapis);
    }

    //Gettery
    public String getNazwa() {
        return nazwa;
    }

    public int getMinDruzyn() {
        return minDruzyn;
    }

    public int getIloscGraczyNaDruzyne() {
        return iloscGraczyNaDruzyne;
    }

    public int getIloscDruzyn() {
        return iloscDruzyn;
    }

    public int getRozmiarMapy() {
        return rozmiarMapy;
    }

    public int getFala1() {
        return fala1;
    }

    public int getFala2() {
        return fala2;
    }

    public int getFala3() {
        return fala3;
    }

    public int getFala4() {
        return fala4;
    }

    public String getNazwaSklepu() {
        return nazwaSklepu;
    }
}
