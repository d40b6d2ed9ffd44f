/*
 * Builds spawn and generator hologram text from message templates and passes it to
 * DH_DecentHolograms; every public method except dodajWszystko checks the support flag itself.
 * Spawn holograms are numbered from 0 in the order of the game's spawn list. The usun* methods
 * clear every hologram recorded for a world and then recreate the remaining spawns or generators
 * from the game's lists. Generator templates use {block}, {blockname}, {time} and {number}, where
 * the time is first formatted with "hologram-time". setHologramLinijkaCzasu must run before
 * updateCzasu, because updateCzasu rewrites only that line.
 */
package com.github.norritra.dmcheadwars.dodatki.hologramy;

import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.generatory.GD_Generator;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class DH_Hologramy {

    /**
     * Index of the template line containing {time}. If several lines contain it the last one wins;
     * if none does, the previous value stays (0 at first).
     */
    public static int hologramLinijkaCzasu;

    public static void setHologramLinijkaCzasu() {
        if (DH_DecentHolograms.getSupport()) {
            List<String> tekst = Wiadomosci.lista("hologram-generators");
            for (int i = 0; i < tekst.size(); i++) {
                if (tekst.get(i).contains("{time}")) hologramLinijkaCzasu = i;
            }
        }

    }

    public static void dodajSpawna(Location lokacja, int numer) {
        if (DH_DecentHolograms.getSupport()) {
            ArrayList<String> tekst = new ArrayList<>();
            // Example: numer 2 with the template "Spawn {number}" gives "Spawn 2".
            tekst.add(Wiadomosci.wiad("hologram-spawns").replace("{number}", "" + numer));

            DH_DecentHolograms.stworz(lokacja, tekst);
        }
    }

    public static void usunSpawna(Location swiatLokacja, G_Gra gra) {
        if (DH_DecentHolograms.getSupport()) {
            // Removes every hologram recorded for this world, then recreates the spawn holograms
            // from the current list, so the numbers are contiguous again from 0.
            DH_DecentHolograms.usunZeSwiata(swiatLokacja.getWorld().getName());

            int numer = 0;
            for (Location lokacja : gra.getListaSpawnow()) {
                dodajSpawna(lokacja, numer);
                numer++;
            }
        }
    }


    public static void dodajPustyGenerator(Location lokacja) {
        if (DH_DecentHolograms.getSupport()) {
            // An empty line list still creates and records a named hologram, whose lines update
            // can fill later.
            DH_DecentHolograms.stworz(lokacja, new ArrayList<>());
        }

    }

    public static void dodajGenerator(Location lokacja, String blok, int numer, int czas) {
        if (DH_DecentHolograms.getSupport()) {
            DH_DecentHolograms.stworz(lokacja, tekstDoGeneratora(czas, blok, numer));
        }

    }

    public static void usunTymczasowyGenerator(Location swiatLokacja) {
        if (DH_DecentHolograms.getSupport()) {
            DH_DecentHolograms.usunZeSwiata(swiatLokacja.getWorld().getName());
        }
    }

    public static void usunGenerator(Location swiatLokacja, G_Gra gra) {
        if (DH_DecentHolograms.getSupport()) {
            usunTymczasowyGenerator(swiatLokacja);

            // Each generator is rebuilt from its own hologram location, item type name, number and
            // drop interval.
            for (GD_Generator generator : gra.getListaGeneratorow().get("DMC-HEADWARS")) {
                dodajGenerator(generator.getLokalizacjaHologramu(), generator.getItem().getType().name(),
                        generator.getNumer(), generator.getCoIleWypada());
            }
        }
    }

    public static void usunSpawny(G_Gra gra) {
        if (DH_DecentHolograms.getSupport()) {
            for (Location lokacja : gra.getListaSpawnow()) {
                // Each call clears the whole world of that location, so for several spawns in one
                // world only the first call removes anything; the later ones find no entry.
                usunTymczasowyGenerator(lokacja);
            }
        }
    }



    private static ArrayList<String> tekstDoGeneratora(int czasTrwania, String blok, int numer) {

        List<String> tekst = Wiadomosci.lista("hologram-generators");
        String czasS = Wiadomosci.wiad("hologram-time").replace("{time}", "" + czasTrwania);

        ArrayList<String> nowaLista = new ArrayList<>();

        String t;
        for (int i = 0; i < tekst.size(); i++) {
            // Example: blok "DIAMOND_BLOCK", czas 30, template "{block} {time}" and hologram-time
            // "{time}s" give "#ICON:DIAMOND_BLOCK 30s".
            t = tekst.get(i).replace("{block}", "#ICON:" + blok).replace("{blockname}", blok).replace("{time}", czasS)
                    .replace("{number}", ""+numer);
            nowaLista.add(t);
        }

        return nowaLista;
    }

    /**
     * Like tekstDoGeneratora but with the upgrade template and an extra {item} placeholder. The
     * lines are returned to the caller instead of being shown here.
     */
    public static ArrayList<String> tekstDoUlepszeniaGeneratora(int czasTrwania, String blok, int numer, String itemDoUlepszenia) {

        List<String> tekst = Wiadomosci.lista("hologram-upgradegenerator");
        String czasS = Wiadomosci.wiad("hologram-time").replace("{time}", "" + czasTrwania);

        ArrayList<String> nowaLista = new ArrayList<>();

        String t;
        for (int i = 0; i < tekst.size(); i++) {
            t = tekst.get(i).replace("{block}", "#ICON:" + blok).replace("{blockname}", blok).replace("{time}", czasS)
                    .replace("{number}", ""+numer).replace("{item}", itemDoUlepszenia);
            nowaLista.add(t);
        }

        return nowaLista;
    }

    public static void dodajWszystko(G_Gra gra) {

        // No support check here; dodajSpawna performs it for each spawn.
        int i = 0;
        for (Location lokalizacja : gra.getListaSpawnow()) {
            dodajSpawna(lokalizacja, i);
            i++;
        }

    }

    public static void update(Location lokalizacja, List<String> lista) {
        if (DH_DecentHolograms.getSupport()) {
            DH_DecentHolograms.updateCalegoHologramu(lokalizacja, lista);
        }
    }

    public static void updateCzasu(Location lokalizacja, int czas) {
        if (DH_DecentHolograms.getSupport()) {
            DH_DecentHolograms.updateLinijkiHologramu(lokalizacja, czas);
        }
    }

    public static void usunWszystkieZeSwiata(String nazwa) {
        if (DH_DecentHolograms.getSupport()) {
            DH_DecentHolograms.usunZeSwiata(nazwa);
        }
    }
}
