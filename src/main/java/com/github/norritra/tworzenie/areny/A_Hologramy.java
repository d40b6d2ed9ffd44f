/*
 * Creates and removes holograms for spawn points and generators through Hologramy, filling message
 * templates from Wiadomosci. Spawn holograms show the spawn's position in its list. Renumbering
 * after a change therefore means clearing every hologram first and creating them again from 0.
 * Generator text comes from a template list whose lines may hold {block}, {blockname}, {time} and
 * {number}, plus {item} in the upgrade variant. czasHoloGen records which template line carries
 * the {time} placeholder.
 */
package com.github.norritra.tworzenie.areny;

import com.github.norritra.Wiadomosci;
import com.github.norritra.dodatki.Hologramy;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;


public class A_Hologramy {

    /**             HOLOGRAMY                 **/


    public static Integer czasHoloGen;



    // ustaw i zapisz czas gdzie jest ustawiony ten licznik

    public static void setczasHoloGen(){

        ArrayList<String> tekst = (ArrayList<String>) Wiadomosci.lista("hologram-generators");

        for (int i = 0; i < tekst.size(); i++) {

            if (tekst.get(i).contains("{time}")) {

                // If several lines contain {time}, the last one is kept. If none do, the field
                // keeps its earlier value, which is null before the first call.
                czasHoloGen = i;

            }
        }
    }


    /**  Ustaw hologram spawnu  **/

    public static void dodajSpawna(Location lokacja, int numer) {


        // Any hologram at this spot is cleared first, so calling this again for the same location
        // sets new text rather than adding a second hologram.
        Hologramy.usun(lokacja);


        List<String> tekst = new ArrayList<>();

        tekst.add(Wiadomosci.wiad("hologram-spawns").replace("{number}", "" + numer));

        Hologramy.stworz(lokacja, tekst);
    }


    /**  Ustaw hologram generatora  **/

    public static void dodajGenerator(Location lokacja) {

        // This overload creates a hologram with no text lines.
        Hologramy.stworz(lokacja, new ArrayList<>());
    }



    public static void dodajGenerator(Location lokacja, String blok, int numer, int czas) {


        List<String> tekst = tekstDoGeneratora(czas, blok, numer);


        Hologramy.stworz(lokacja, tekst);

    }




    /**  Ustaw tekst hologramu generatora  **/

    public static List<String> tekstDoGeneratora(int czasTrwania, String blok, int numer) {

        ArrayList<String> tekst = (ArrayList<String>) Wiadomosci.lista("hologram-generators");

        // Each {time} in a template line is replaced by the whole hologram-time message, which has
        // its own {time} filled with the number. For czasTrwania 30, that is the hologram-time
        // text with 30 in it.
        String czasS = Wiadomosci.wiad("hologram-time").replace("{time}", "" + czasTrwania);

        ArrayList<String> nowaLista = new ArrayList<>();

        for (int i = 0; i < tekst.size(); i++) {

            // For blok "DIAMOND" and numer 2, {block} becomes "ICON:DIAMOND", {blockname} becomes
            // "DIAMOND" and {number} becomes "2". "{blockname}" does not contain "{block}", so the
            // first replace leaves it intact.
            String linijka = tekst.get(i).replace("{block}", "ICON:" + blok).replace("{blockname}", blok).replace("{time}", czasS).replace("{number}", "" + numer);

            nowaLista.add(linijka);

        }

        return nowaLista;
    }




    /**  Ustaw tekst hologramu generatora, który można ulepszyć  **/

    public static List<String> tekstDoUlepszeniaGeneratora(int czasTrwania, String blok, int numer, ItemStack itemDoUlepszenia) {

        List<String> tekst = Wiadomosci.lista("hologram-upgradegenerator");

        String czasS = Wiadomosci.wiad("hologram-time").replace("{time}", "" + czasTrwania);

        ArrayList<String> nowaLista = new ArrayList<>();

        for (int i = 0; i < tekst.size(); i++) {

            // {item} becomes the amount and material name, so 16 iron ingots give "16 IRON_INGOT".
            String linijka = tekst.get(i).replace("{block}", "ICON:" + blok).replace("{blockname}", blok).replace("{time}", czasS).replace("{number}", "" + numer).replace("{item}", itemDoUlepszenia.getAmount()+" "+itemDoUlepszenia.getType().name());

            nowaLista.add(linijka);

        }

        return nowaLista;
    }




    /**  Odswież hologramy spawnów  **/

    public static void odswiezSpawna(ArrayList<Location> lista) {

        // All holograms are cleared before any are made again, so after a removal the remaining
        // spawns show numbers 0, 1, 2… with no gap.
        usunListe(lista);

        for (int i = 0; i < lista.size(); i++) {

            dodajSpawna(lista.get(i), i);
        }

    }




    /**  Usuń hologramy z listy  **/

    public static void usunListe(ArrayList<Location> lista ){

        for (int i = 0; i < lista.size(); i++) {

            Hologramy.usun(lista.get(i));
        }

    }




    // wywoływane przy włączaniu areny

    public static void usunWszystkieAbyWlaczyc(ArrayList<Location> listaSpawnow, ArrayList<Location> listaGeneratorow){



        // usuń wszystkie hologramy

        usunListe(listaSpawnow);


        // Generator holograms are cleared as well as spawn holograms, because an enabled arena
        // shows neither set of editing holograms.
        usunListe(listaGeneratorow);



    }



    /**  Ustaw hologramy spawnów  **/

    public static void ustawSpawny(ArrayList<Location> listaSpawnow) {

        // Each hologram is numbered by its index in the list, matching the numbers usunSpawna
        // takes.
        for (int i = 0; i < listaSpawnow.size(); i++) {

            dodajSpawna(listaSpawnow.get(i), i);
        }
    }
}
