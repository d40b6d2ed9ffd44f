/*
 * Creates, updates and removes holograms through the DecentHolograms API. Each hologram is named
 * from its block location, so later calls can find it again from the same Location. stworz records
 * each new name under its world's name in the shared static map, which lets usunZeSwiata and
 * wyladuj remove a whole world's holograms at once. usun removes one hologram but leaves its name
 * in the map. sprawdzSupport fills the flag that callers check before using these methods.
 */
package com.github.norritra.dmcheadwars.dodatki.hologramy;

import com.github.norritra.dmcheadwars.inne.Config;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import eu.decentsoftware.holograms.api.DHAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;

public class DH_DecentHolograms {

    static HashMap<String, ArrayList<String>> listaHologramow = new HashMap<>(); // swiat, lista nazw hologramow

    static boolean support;

    public static void sprawdzSupport() {
        support = Config.getBoolean("support.DecentHolograms");
    }

    public static boolean getSupport() {
        return support;
    }

    public static String nazwaHologramu(Location lokacja) {
        // Example: world "Arena" and block 10, 64, -5 give "dmchw-arena-10-64--5". Because of
        // lowercasing, worlds named "Arena" and "arena" produce the same name.
        String nazwaHologramu = "dmchw-" + lokacja.getWorld().getName() + "-" + lokacja.getBlockX() + "-" + lokacja.getBlockY() + "-" + lokacja.getBlockZ();
        return nazwaHologramu.toLowerCase();
    }

    public static void stworz(Location lokacja, ArrayList<String> tekst) {

        String nazwaHologramu = nazwaHologramu(lokacja);

        DHAPI.createHologram(nazwaHologramu, lokacja, tekst);

        ArrayList<String> listaHolo = new ArrayList<>();
        String swiat = lokacja.getWorld().getName();

        // An existing list is reused so that earlier names in the world are kept; otherwise a new
        // list is stored under the world.
        if (listaHologramow.get(swiat) != null) listaHolo = listaHologramow.get(swiat);
        listaHolo.add(nazwaHologramu);
        listaHologramow.put(swiat, listaHolo);

    }



    public static void usunZeSwiata(String swiat) {
        ArrayList<String> lista = listaHologramow.get(swiat);
        if (lista != null) {
            for (String nazwaHologramu : listaHologramow.get(swiat)) {
                DHAPI.removeHologram(nazwaHologramu);
            }
            // The entry is dropped after removal, so a second call for the same world finds null
            // and does nothing.
            listaHologramow.remove(swiat);
        }
    }

    public static void updateCalegoHologramu(Location lokacja, List<String> lista) {

        DHAPI.setHologramLines(DHAPI.getHologram(nazwaHologramu(lokacja)), lista);
    }

    public static void updateLinijkiHologramu(Location lokacja, int czas) {

        String czasS = Wiadomosci.wiad("hologram-time").replace("{time}", "" + czas);

        // The line index comes from DH_Hologramy.hologramLinijkaCzasu, which stays 0 until
        // setHologramLinijkaCzasu has run.
        DHAPI.setHologramLine(DHAPI.getHologram(nazwaHologramu(lokacja)), DH_Hologramy.hologramLinijkaCzasu, czasS);
    }

    public static void usun(Location lok) {

        DHAPI.removeHologram(nazwaHologramu(lok));
    }

    public static void wyladuj() {

        // copy of the keys, usunZeSwiata removes entries from the map
        for (String swiat : new ArrayList<>(listaHologramow.keySet())) {
            usunZeSwiata(swiat);
        }

    }

}
