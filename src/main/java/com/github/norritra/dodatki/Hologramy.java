/*
 * Manages GHolo holograms keyed by a name built from a block location, so callers only need the
 * location to create, update, or remove one. Each call except usunWszystkie does nothing unless
 * "support.GHolo" is enabled. Created names are recorded in holo so usunWszystkie can remove them
 * all.
 */
package com.github.norritra.dodatki;

import com.github.norritra.Config;
import com.github.norritra.Main;
import com.github.norritra.Wiadomosci;
import com.github.norritra.tworzenie.areny.A_Hologramy;

import dev.geco.gholo.GHoloMain;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Hologramy {

    static ArrayList<String> holo = new ArrayList<>();

    /**
     * Example: block 10, 64, -5 in world "Arena" gives "dmchw-arena-10-64--5"; any two locations
     * in the same block share a name.
     */
    public static String nazwa(Location lokacja) {
        String tekst = "DMCHW-"+lokacja.getWorld().getName()+"-"+lokacja.getBlockX()
                +"-"+lokacja.getBlockY()+"-"+lokacja.getBlockZ();
        return tekst.toLowerCase();
    }

    public static void stworz(Location lokacja, List<String> lista) {
        if(Config.getBoolean("support.GHolo")) {
            String nazwa = nazwa(lokacja);
            // Any hologram already under this name is removed first, so calling again for the same
            // block replaces its content.
            Main.GAPI.removeHolo(nazwa);
            Main.GAPI.insertHolo(nazwa, lokacja, lista);
            holo.add(nazwa);
        }
    }

    public static void usun(Location lokacja) {
        if(Config.getBoolean("support.GHolo")) {
            GHoloMain.getInstance().getHoloManager().removeHolo(nazwa(lokacja));
        }
    }

    public static void usunWszystkie() {
        for(int i = 0; i < holo.size(); i++) {
            Main.GAPI.removeHolo(holo.get(i));
        }
    }

    public static void update(Location lokacja, List<String> lista) {
        if(Config.getBoolean("support.GHolo")) {
            Main.GAPI.setHoloContent(nazwa(lokacja), lista);
        }
    }

    public static void updateCzas(Location lokacja, int czas) {
        if(Config.getBoolean("support.GHolo")) {
            String czasS = Wiadomosci.wiad("hologram-time").replace("{time}", ""+czas);
            // Replaces only the line at position A_Hologramy.czasHoloGen+1 with the time message,
            // leaving the other lines as they are.
            Main.GAPI.setHoloContent(nazwa(lokacja), A_Hologramy.czasHoloGen+1, czasS);
        }
    }

}
