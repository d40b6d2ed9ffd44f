/*
 * Holds config.yml as a shared static YamlConfiguration and offers typed lookups on it. zaladuj
 * must run before any getter, because each getter reads that static field. Loading also checks
 * each optional integration flag and disables the plugin when a flagged plugin is not installed.
 */
package com.github.norritra;

import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
    public static YamlConfiguration config;

    public static void zaladuj(){
        //wczytuje plik config
        config = Zaladuj.zwyklaKonfiguracja("config");
        //sprawdza kompatybilnosc z pluginami
        sprawdzPoprawnoscSupportu("PlayerStatueBuilderX");
        sprawdzPoprawnoscSupportu("GHolo");
    }

    public static void sprawdzPoprawnoscSupportu(String nazwa){
        // The plugin is disabled only when support.<nazwa> is true and the named plugin is absent.
        // A missing flag reads as false, so nothing happens then.
        if(getBoolean("support."+nazwa) && Bukkit.getServer().getPluginManager().getPlugin(nazwa)==null){
            Main.plugin.getLogger().log(Level.WARNING, "A config inconsistency has been detected. You don't have the plugin "+nazwa);
            Main.plugin.getLogger().log(Level.WARNING, "Disable this plugin in config or install it.");
            Main.plugin.getPluginLoader().disablePlugin(Main.plugin);
        }
    }

    public static Material getMaterial(String nazwa) {
        Material material;

        // A value such as red under carpet.<nazwa> becomes RED_CARPET. An unknown colour makes
        // Material.valueOf throw IllegalArgumentException, and a missing key falls back to white
        // carpet.
        if(config.getString("carpet."+nazwa)!=null) {
            String item = (config.getString("carpet." + nazwa) + "_carpet").toUpperCase();
            material = Material.valueOf(item);
        }
        else{
            material=Material.WHITE_CARPET;
        }
        return material;
    }

    public static Location getLocation(String nazwa){
        if(config.getLocation(nazwa)!=null){
            return config.getLocation(nazwa);
        }
        return null;
    }

    public static int getInteger(String nazwa){
        return config.getInt(nazwa);
    }

    public static boolean getBoolean(String nazwa){
        return config.getBoolean(nazwa);
    }

    public static ArrayList getList(String nazwa){
        return (ArrayList) config.getList(nazwa);
    }

    public static Double getDouble(String nazwa){
        return config.getDouble(nazwa);
    }

    public static String getString(String nazwa){
        return config.getString(nazwa);
    }
}
