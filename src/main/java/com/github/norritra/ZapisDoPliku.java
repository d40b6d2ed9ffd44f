/*
 * Writes single values into the plugin's YAML files and reads typed values back, with one key-path
 * builder shared by both. Writers load the target file fresh, set one key and save it at once.
 * Readers take an already loaded YamlConfiguration from the caller. The full key is the prefix
 * from sciezka followed by configNazwa.
 */
package com.github.norritra;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class ZapisDoPliku {

    public static void zapiszMapeDoPliku(String nazwaPliku, String nazwa, String configNazwa, Object wartosc){
        try {
            String sciezka = sciezka(nazwaPliku, nazwa, configNazwa);
            String plikDoZapisu=nazwaPliku;
            // Arena entries go to their own file: areny with nazwa dmc-test writes
            // areny/dmc-test.yml under the key areny.dmc-test.<configNazwa>.
            if(nazwaPliku.equalsIgnoreCase("areny")){
                plikDoZapisu="areny/"+nazwa;
            }
            YamlConfiguration zapis = Zaladuj.zwyklaKonfiguracja(plikDoZapisu);
            zapis.set(sciezka + configNazwa, wartosc);
            zapis.save(Zaladuj.plik(plikDoZapisu));
        }
        catch (IOException e){
            // A failed save is printed and not rethrown, so the caller carries on without an
            // error.
            e.printStackTrace();
        }
    }

    public static void zapiszDoConfigu(String nazwa, Object wartosc){
        try {

            // This also changes the shared in-memory config, so Config getters see the new value
            // at once. Config.zaladuj must have run first.
            Config.config.set(nazwa, wartosc);
            Config.config.save(Zaladuj.plik("config"));
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    public static String wyjmijStringaZPliku(String nazwaPliku, String nazwa, YamlConfiguration zapis, String configNazwa){
        String sciezka = sciezka(nazwaPliku, nazwa, configNazwa);
        return zapis.getString(sciezka + configNazwa);
    }

    public static ArrayList wyjmijListeZPliku(String nazwaPliku, String nazwa, YamlConfiguration zapis, String configNazwa){
        String sciezka = sciezka(nazwaPliku, nazwa, configNazwa);
        return (ArrayList) zapis.getList(sciezka + configNazwa);
    }

    /**
     * Missing keys read as 0 here, and as false in the boolean reader, never as null.
     */
    public static Integer wyjmijIntaZPliku(String nazwaPliku, String nazwa, YamlConfiguration zapis, String configNazwa){
        String sciezka = sciezka(nazwaPliku, nazwa, configNazwa);
        return zapis.getInt(sciezka + configNazwa);
    }

    public static Location wyjmijLokacjeZPliku(String nazwaPliku, String nazwa, YamlConfiguration zapis, String configNazwa){
        String sciezka = sciezka(nazwaPliku, nazwa, configNazwa);
        return zapis.getLocation(sciezka + configNazwa);
    }

    public static ItemStack wyjmijItemaZPliku(String nazwaPliku, String nazwa, YamlConfiguration zapis, String configNazwa){
        String sciezka = sciezka(nazwaPliku, nazwa, configNazwa);
        return zapis.getItemStack(sciezka + configNazwa);
    }
    public static Boolean wyjmijBooleanaZPliku(String nazwaPliku, String nazwa, YamlConfiguration zapis, String configNazwa){
        String sciezka = sciezka(nazwaPliku, nazwa, configNazwa);
        return zapis.getBoolean(sciezka + configNazwa);
    }




    /**
     * When the file name equals the entry name, the prefix comes from sciezkaArena instead.
     * Otherwise sklepy, miecz, cena gives sklepy.miecz., and callers append cena to get
     * sklepy.miecz.cena. An empty configNazwa gives sklepy.miecz with no trailing dot.
     */
    private static String sciezka(String nazwaPliku, String nazwa, String configNazwa){
        if(nazwaPliku.equalsIgnoreCase(nazwa)){
            return sciezkaArena(nazwa, configNazwa);
        }
        String sciezka = nazwaPliku+"."+nazwa;
        if(!configNazwa.equalsIgnoreCase("")){
            sciezka+=".";
        }
        return sciezka;
    }
    private static String sciezkaArena(String nazwa, String configNazwa){
        return nazwa+"."+configNazwa;
    }
}
