/*
 * Drives plugin startup and shutdown. zaladuj first creates or migrates the data files, then loads
 * messages and each game subsystem in a fixed sequence; wyladuj saves player data and then unloads
 * the subsystems. stworzPliki keeps a strict order: config.yml is copied and loaded, converted if
 * it is still at 1.0, and only then are the other default files written. That way the renames run
 * before the English-named defaults exist. The static path helpers build the same paths as those
 * in Pliki.
 */
package com.github.norritra.dmcheadwars.inne;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.dodatki.hologramy.DH_DecentHolograms;
import com.github.norritra.dmcheadwars.dodatki.hologramy.DH_Hologramy;
import com.github.norritra.dmcheadwars.dodatki.worldborder.D_WorldBorderUstaw;
import com.github.norritra.dmcheadwars.gra.G_Gracze;
import com.github.norritra.dmcheadwars.gra.G_Gry;
import com.github.norritra.dmcheadwars.gra.G_SuperItemy;
import com.github.norritra.dmcheadwars.gra.generatory.GD_Upgrade;
import com.github.norritra.dmcheadwars.gra.glowy.GG_Glowy;
import com.github.norritra.dmcheadwars.gra.sklepy.GS_Sklepy;
import com.github.norritra.dmcheadwars.komendy.KO_BlokadaKomend;
import com.github.norritra.dmcheadwars.komendy.gui.GUI_Glowa;
import com.github.norritra.dmcheadwars.konfiguracja.K_LadowanieAren;
import com.github.norritra.dmcheadwars.konfiguracja.K_Lobby;
import com.github.norritra.dmcheadwars.typy.T_Typy;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class Ladowanie {
    public static void zaladuj() {
        // tworzenie plików konfiguracyjnych
        stworzPliki();
        // Messages load right after the files exist, because Wiadomosci reads config.yml's
        // langimport key and messages.yml.
        Wiadomosci.zaladuj();
        // hologramy
        DH_DecentHolograms.sprawdzSupport();
        DH_Hologramy.setHologramLinijkaCzasu();
        // ustawienie worldborder
        D_WorldBorderUstaw.zaladuj();
        // typy
        T_Typy.zaladuj();
        // sklepy
        GS_Sklepy.zaladujSklepy();

        // GG_Glowy
        GG_Glowy.stworzSwiat();
        // GD_Upgrade - ladowanie taskow
        GD_Upgrade.zaladuj();
        // K_LadowanieAren
        K_LadowanieAren.zaladuj();
        // K_Lobby
        K_Lobby.zaladuj();
        // G_SuperItemy
        G_SuperItemy.zaladuj();
        KO_BlokadaKomend.zaladuj();
    }

    public static void wyladuj() {
        G_Gracze.zapiszDoPliku();
        DH_DecentHolograms.wyladuj();
        GS_Sklepy.wyladuj();
        GD_Upgrade.wyladuj();
        G_Gry.wyladuj();
        T_Typy.wyladuj();
        GUI_Glowa.wyladuj();
    }

    private static void stworzPliki() {
        // With replace set to false, saveResource leaves an existing file untouched and copies the
        // bundled default only when the file is missing.
        Main.plugin.saveResource("config.yml", false);
        Config.zaladuj();
        Konwertacja.sprawdzKonwertacje();
        // When no lobby is stored, a default at x 0, y 80, z 0 in the first loaded world is
        // written and saved to config.yml at once.
        if (Config.getLocation("lobby") == null) {
            Location lokacja = new Location(Bukkit.getWorlds().get(0), 0, 80, 0);
            Pliki.zapisConfig("lobby", lokacja);
        }

        // pliki z configami
        Main.plugin.saveResource("generators.yml", false);
        Main.plugin.saveResource("gui.yml", false);
        Main.plugin.saveResource("messages.yml", false);
        Main.plugin.saveResource("shops.yml", false);
        Main.plugin.saveResource("types.yml", false);
        File schematy = new File(Main.plugin.getDataFolder() + "/schematics");
        File areny = new File(Main.plugin.getDataFolder() + "/arenas");
        // tworzenie plików ze schematami
        if (!schematy.exists()) {
            Main.plugin.saveResource("schematics/default.schem", false);
            Main.plugin.saveResource("schematics/FallGuys.schem", false);
            Main.plugin.saveResource("schematics/Frog.schem", false);
            Main.plugin.saveResource("schematics/Knight.schem", false);
            Main.plugin.saveResource("schematics/Minion.schem", false);
            Main.plugin.saveResource("schematics/Squidward.schem", false);
            Main.plugin.saveResource("schematics/Strange.schem", false);
            Main.plugin.saveResource("schematics/TV.schem", false);
            Main.plugin.saveResource("schematics/Warden.schem", false);
            Main.plugin.saveResource("schematics/test-mid.schem", false);
        }
        // tworzenie plików z areną
        if (!areny.exists()) {
            Main.plugin.saveResource("arenas/dmc-test.yml", false);
        }
    }

    /**
     * Same path rule as Pliki.plik, so "gui" resolves to gui.yml directly in the data folder.
     */
    public static File plik(String nazwa) {
        return new File(Main.plugin.getDataFolder() + "/" + nazwa + ".yml");
    }
    /**
     * Resolves into the heads subfolder, so "x" becomes heads/x.schem.
     */
    public static File schematGlowePSB(String nazwa) {
        return new File(Main.plugin.getDataFolder() + "/heads/" + nazwa + ".schem");
    }
    public static File schematInny(String nazwa) {
        return new File(Main.plugin.getDataFolder() + "/schematics/" + nazwa + ".schem");
    }

    public static YamlConfiguration zwyklaKonfiguracja(String nazwa) {
        return YamlConfiguration.loadConfiguration(plik(nazwa));
    }
}
