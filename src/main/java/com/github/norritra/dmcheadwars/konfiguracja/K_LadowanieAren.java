/*
 * Builds the arenas at startup from the YAML files in the arena folder. zaladuj lists that folder
 * and passes each file name, with ".yml" removed, to zaladujArene. zaladujArene calls
 * D_Swiaty.stworzSwiatBukkit with the name and then reads the arena's saved type, spawns, lobby,
 * centre, centre schematic and enabled flag. It passes them all to a new G_Gra. An exception while
 * reading or building one arena is logged, and the loop goes on to the next file.
 */
package com.github.norritra.dmcheadwars.konfiguracja;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.dodatki.D_Swiaty;
import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.inne.Pliki;
import com.github.norritra.dmcheadwars.typy.T_Typ;
import com.github.norritra.dmcheadwars.typy.T_Typy;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class K_LadowanieAren {
    public static void zaladuj() {
        Main.plugin.getLogger().log(Level.INFO, "Im starting to load arenas");
        File[] pliki = Pliki.getFolderZArenami().listFiles();
        for (File plikAreny : pliki) {
            String nazwa = plikAreny.getName();
            // replace strips every ".yml" in the name, not only a trailing one, and the result is
            // used as both the world name and the config lookup key.
            nazwa = nazwa.replace(".yml", "");
            K_LadowanieAren.zaladujArene(nazwa);
        }
        Main.plugin.getLogger().log(Level.INFO, "I have finished loading arenas");
    }

    public static void zaladujArene(String nazwa) {
        Location srodek;
        ArrayList<Location> listaSpawnow;
        Location lobbyGry;
        T_Typ typ;
        D_Swiaty.stworzSwiatBukkit(nazwa);
        YamlConfiguration zapis = Pliki.konfiguracjaAreny(nazwa);
        try {
            typ = T_Typy.sprawdzCzyIstnieje(zapis.getString("type"));
            // An unknown or missing type skips the arena silently, with no log line and no G_Gra.
            if (typ == null) {
                return;
            }
            // The spawn list is cast without checking its elements, and a missing "spawns" key
            // yields null.
            listaSpawnow = (ArrayList<Location>) zapis.getList("spawns");
            lobbyGry = zapis.getLocation("lobby");
            srodek = zapis.getLocation("midlocation");
            String schematSrodka = zapis.getString("midschem");
            boolean czyWlaczona = zapis.getBoolean("enabled");
            // The new instance is not stored here; only its constructor receives the loaded
            // values.
            new G_Gra(nazwa, typ, listaSpawnow, zapis, lobbyGry, srodek, schematSrodka, czyWlaczona);

            Main.plugin.getLogger().log(Level.INFO, "Arena " + nazwa + " has been loaded");
        }
        catch (Exception e) {
            Main.plugin.getLogger().log(Level.INFO, "Arena " + nazwa + " has not been loaded " + e.getMessage());
            e.printStackTrace();
        }
    }
}
