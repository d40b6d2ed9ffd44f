/*
 * Central path and YAML helpers: they build paths under the plugin's data folder, load files as
 * YamlConfiguration, read values by joining name parts into dotted keys, and write values back.
 * zapisConfig edits the shared Config.config and saves config.yml at once, so Config.zaladuj must
 * have run before it. Save failures are rethrown as unchecked exceptions.
 */
package com.github.norritra.dmcheadwars.inne;

import com.github.norritra.dmcheadwars.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;

public class Pliki {
    /**
     * Adds a dot only when the second part is non-empty: ("a.b", "x") gives "a.b.x", while ("a.b",
     * "") leaves "a.b" unchanged.
     */
    private static String ustalSciezke(String nazwa, String nazwa2) {
        String sciezka = nazwa;
        if (!nazwa2.equalsIgnoreCase("")) {
            sciezka = sciezka + "." + nazwa2;
        }
        return sciezka;
    }

    public static void zaladuj() {
        Main.plugin.saveResource("config.yml", false);
        Main.plugin.saveResource("messages.yml", false);
        Main.plugin.saveResource("types.yml", false);
    }
    public static File plik(String nazwa) {
        return new File(Main.plugin.getDataFolder() + "/" + nazwa + ".yml");
    }
    public static YamlConfiguration konfiguracja(String nazwa) {
        return YamlConfiguration.loadConfiguration(plik(nazwa));
    }
    /**
     * The getters below all read the key plikNazwa.kategoria.wynik; for example ("arenas", "a1",
     * "time") reads "arenas.a1.time".
     */
    public static ArrayList getArray(YamlConfiguration zapis, String plikNazwa, String kategoria, String wynik) {
        return (ArrayList) zapis.getList(plikNazwa + "." + kategoria + "." + wynik);
    }
    public static void zapisConfig(String nazwa, Object wartosc) {
        try {
            Config.config.set(nazwa, wartosc);
            Config.config.save(plik("config"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * When zapis is null, the file is freshly loaded from disk before the change is applied. When
     * a configuration is passed in, it is saved whole, so its contents replace the file.
     */
    public static void zapisPlik(String nazwaPliku, String nazwa, String nazwa2, Object wartosc, YamlConfiguration zapis) {
        try {
            String sciezka = ustalSciezke(nazwaPliku + "." + nazwa, nazwa2);
            if (zapis == null) {
                zapis = konfiguracja(nazwaPliku);
            }
            zapis.set(sciezka, wartosc);
            zapis.save(plik(nazwaPliku));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    public static int getInteger(YamlConfiguration zapis, String plikNazwa, String kategoria, String wynik) {
        return zapis.getInt(plikNazwa + "." + kategoria + "." + wynik);
    }
    public static File schemat(String nazwa) {
        return new File(Main.plugin.getDataFolder() + "/schematics/" + nazwa + ".schem");
    }
    public static boolean getBoolean(YamlConfiguration zapis, String plikNazwa, String kategoria, String wynik) {
        return zapis.getBoolean(plikNazwa + "." + kategoria + "." + wynik);
    }
    public static String getString(YamlConfiguration zapis, String plikNazwa, String kategoria, String wynik) {
        return zapis.getString(plikNazwa + "." + kategoria + "." + wynik);
    }
    public static double getDouble(YamlConfiguration zapis, String plikNazwa, String kategoria, String wynik) {
        return zapis.getDouble(plikNazwa + "." + kategoria + "." + wynik);
    }

    /**
     * Only sets the value in memory; zapiszPlik must follow to write it to disk.
     */
    public static void zapisArena(YamlConfiguration zapis, String configNazwa, Object wartosc) {
        zapis.set(configNazwa, wartosc);
    }
    public static void zapiszPlik(YamlConfiguration zapis, File plik) {
        try {
            zapis.save(plik);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    public static YamlConfiguration konfiguracjaAreny(String nazwa) {
        return YamlConfiguration.loadConfiguration(plikArena(nazwa));
    }
    public static File plikArena(String nazwa) {
        return new File(Main.plugin.getDataFolder() + "/arenas/" + nazwa + ".yml");
    }

    public static File getFolderZArenami() {
        return new File(Main.plugin.getDataFolder() + "/arenas/");
    }
}
