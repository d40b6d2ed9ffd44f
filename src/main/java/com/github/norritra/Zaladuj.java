/*
 * Runs startup and shutdown loading and builds the paths of the plugin's data files. wszystko
 * copies the default files and loads config.yml, then loads messages and each game module in a
 * fixed order. wyladuj saves player data and removes holograms. The path helpers resolve names
 * against the plugin's data folder, and the loaders read a YAML file into a new YamlConfiguration
 * on each call.
 */
package com.github.norritra;

import com.github.norritra.dodatki.Glowy;
import com.github.norritra.dodatki.Gracze;
import com.github.norritra.dodatki.Hologramy;
import com.github.norritra.gra.G_GeneratorUpgrade;
import com.github.norritra.komendy.Blokada;
import com.github.norritra.komendy.Dolaczanie;
import com.github.norritra.tworzenie.Sklepy;
import com.github.norritra.tworzenie.Typy;
import com.github.norritra.tworzenie.areny.A_Hologramy;
import com.github.norritra.tworzenie.areny.A_Ladowanie;
import com.github.norritra.tworzenie.areny.A_Lobby;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class Zaladuj {

    /**
     * Order matters: stworzPliki runs first because its call to Config.zaladuj fills
     * Config.config. Wiadomosci reads the langimport key from there and writes it back through
     * ZapisDoPliku.zapiszDoConfigu.
     */
    public static void wszystko(){
        //tworzy pliki
        stworzPliki();
        //wiadomości
        Wiadomosci.zaladuj();
        //zmienia czas na generowanie holo
        A_Hologramy.setczasHoloGen();
        //dolaczanie
        Dolaczanie.zaladuj();
        //typy
        Typy.zaladuj();
        //sklepy
        Sklepy.zaladuj();
        // glowy
        Glowy.zaladuj();
        //generatory
        G_GeneratorUpgrade.zaladuj();
        //arenyLadowanie
        A_Ladowanie.zaladuj();
        //lobby
        A_Lobby.zaladuj();
        //blokada
        Blokada.zaladuj();

    }

    public static void wyladuj(){
        Gracze.zapiszDoPliku();
        //usuwa hologramy
        Hologramy.usunWszystkie();
    }

    private static void stworzPliki(){
        // With replace set to false, an existing file is kept, so edits made on the server survive
        // restarts.
        Main.plugin.saveResource("config.yml",false);
        Config.zaladuj();
        // A missing lobby defaults to x 0, y 80, z 0 in the first loaded world and is written back
        // into config.yml.
        if(Config.getLocation("lobby")==null){
            Location lokacja = new Location (Bukkit.getWorlds().get(0), 0d, 80d, 0d);
            ZapisDoPliku.zapiszDoConfigu("lobby", lokacja);
        }
        Main.plugin.saveResource("generatory.yml",false);
        Main.plugin.saveResource("gracze.yml",false);
        Main.plugin.saveResource("gui.yml",false);
        Main.plugin.saveResource("messages.yml",false);
        Main.plugin.saveResource("sklepy.yml",false);
        Main.plugin.saveResource("typy.yml",false);

        File schematy = new File(Main.plugin.getDataFolder()+"/schematy");
        File areny = new File(Main.plugin.getDataFolder()+"/areny");
        // Bundled schematics are copied only when the schematy folder is absent, so a single
        // deleted schematic is not restored while the folder exists. The arena folder follows the
        // same rule.
        if(!schematy.exists()){
            Main.plugin.saveResource("schematy/default.schem",false);
            Main.plugin.saveResource("schematy/FallGuys.schem",false);
            Main.plugin.saveResource("schematy/Frog.schem",false);
            Main.plugin.saveResource("schematy/Knight.schem",false);
            Main.plugin.saveResource("schematy/Minion.schem",false);
            Main.plugin.saveResource("schematy/Squidward.schem",false);
            Main.plugin.saveResource("schematy/Strange.schem",false);
            Main.plugin.saveResource("schematy/TV.schem",false);
            Main.plugin.saveResource("schematy/Warden.schem",false);
            Main.plugin.saveResource("schematy/test-mid.schem",false);
        }
        if(!areny.exists()){
            Main.plugin.saveResource("areny/dmc-test.yml",false);

        }
    }

    public static File plik(String nazwa){
        // The name may contain a subfolder: areny/dmc-test resolves to areny/dmc-test.yml inside
        // the data folder.
        return new File(Main.plugin.getDataFolder()+"/"+nazwa+".yml");
    }

    public static boolean czyGlowaIstnieje(String nazwa){
        if(schematGlowe(nazwa).exists()){
            return true;
        }
        return false;
    }

    public static File schematGlowe(String nazwa){
        return new File(Main.plugin.getDataFolder()+"/glowy/"+nazwa+".schem");
    }
    public static File schematInny(String nazwa){
        return new File(Main.plugin.getDataFolder()+"/schematy/"+nazwa+".schem");
    }

    public static File getFolderZArenami(){
        return new File(Main.plugin.getDataFolder()+"/areny");
    }

    public static YamlConfiguration konfiguracjaAreny(String nazwa){
        // Each call reads the file from disk into a new object. Changes to that object stay in
        // memory unless the caller saves them.
        return YamlConfiguration.loadConfiguration(plik("areny/"+nazwa));
    }
    public static YamlConfiguration zwyklaKonfiguracja(String nazwa){
        return YamlConfiguration.loadConfiguration(plik(nazwa));
    }
}
