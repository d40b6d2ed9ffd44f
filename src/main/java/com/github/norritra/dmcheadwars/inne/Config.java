/*
 * Holds the loaded config.yml as shared static state and gives typed lookups over it; zaladuj must
 * run before any getter, because every getter reads the static field directly.
 */
package com.github.norritra.dmcheadwars.inne;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
    public static YamlConfiguration config;
    public static void zaladuj() {
        config = Pliki.konfiguracja("config");
    }

    /**
     * Builds the enum name from the "carpet.<nazwa>" entry, so "red" becomes "RED_CARPET"; a
     * missing entry gives WHITE_CARPET, and a value naming no carpet makes valueOf throw
     * IllegalArgumentException.
     */
    public static Material getMaterial(String nazwa) {
        Material material;
        if (config.getString("carpet." + nazwa) != null) {
            String item = (config.getString("carpet." + nazwa) + "_carpet").toUpperCase();
            material = Material.valueOf(item);
        } else {
            material = Material.WHITE_CARPET;
        }
        return material;
    }
    public static Location getLocation(String nazwa) {
        if (config.getLocation(nazwa) != null) {
            return config.getLocation(nazwa);
        }
        return null;
    }
    public static int getInteger(String nazwa) {
        return config.getInt(nazwa);
    }
    public static boolean getBoolean(String nazwa) {
        return config.getBoolean(nazwa);
    }
    public static ArrayList getList(String nazwa) {
        return (ArrayList) config.getList(nazwa);
    }
    public static Double getDouble(String nazwa) {
        return config.getDouble(nazwa);
    }
    public static String getString(String nazwa) {
        return config.getString(nazwa);
    }

}
