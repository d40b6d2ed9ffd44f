/*
 * Startup checks: the first records the Bukkit version string and accepts only 1.16 to 1.19. The
 * second requires Citizens and FastAsyncWorldEdit, plus ProtocolLib on 1.16 and 1.17, where it
 * also stores ProtocolLib's manager in Main.protocolManager. Because the second check reads
 * wersja, it must run after the first.
 */
package com.github.norritra.dmcheadwars.dodatki;

import com.comphenix.protocol.ProtocolLibrary;
import com.github.norritra.dmcheadwars.Main;

import org.bukkit.Bukkit;

public class D_Pluginy {

    public static String wersja;

    public static boolean sprawdzCzySupportujeWersje() {
        wersja = Bukkit.getBukkitVersion();
        // This is a prefix match, so a version string such as "1.18.2-R0.1-SNAPSHOT" passes.
        if (!wersja.startsWith("1.17") && !wersja.startsWith("1.16") && !wersja.startsWith("1.18") && !wersja.startsWith("1.19")) {
            return false;
        }
        return true;
    }

    public static boolean sprawdzCzySaWymaganePluginy() {
        if (wersja.startsWith("1.16") || wersja.startsWith("1.17")) {
            if (!sprawdzCzyJestPlugin("ProtocolLib")) return false;
            Main.protocolManager = ProtocolLibrary.getProtocolManager();
        }
        if (!(sprawdzCzyJestPlugin("Citizens") && sprawdzCzyJestPlugin("FastAsyncWorldEdit"))){
            return false;
        }
        return true;
    }

    private static boolean sprawdzCzyJestPlugin(String nazwa) {
        if (Main.plugin.getServer().getPluginManager().getPlugin(nazwa) == null) {
            return false;
        }
        return true;
    }
}
