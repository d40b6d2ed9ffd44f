/*
 * Turns arena files into running games, both at startup and when an arena is enabled. zaladuj
 * walks every file in the arenas folder, strips ".yml" to get the arena name and calls
 * zaladujArene. zaladujArene makes sure the world exists and reads the file. Only when stan is 1
 * does it gather generators, spawns, lobby, centre, schematic and the type's fixed settings, then
 * construct a G_Gra from them.
 */
package com.github.norritra.tworzenie.areny;

import com.github.norritra.Main;
import com.github.norritra.Zaladuj;
import com.github.norritra.ZapisDoPliku;
import com.github.norritra.dodatki.Swiaty;
import com.github.norritra.gra.G_Gra;
import com.github.norritra.tworzenie.Typy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;


public class A_Ladowanie {


    /**  Załaduj wszystkie areny  **/

    public static void zaladuj() {

        Main.plugin.getLogger().log(Level.INFO, "Im starting to load arenas");

        File folder = Zaladuj.getFolderZArenami();

        File[] pliki = folder.listFiles();    // lista wszystkich plików

        for (File plikAreny : pliki) {

            String nazwa = plikAreny.getName();

            // For example, "castle.yml" becomes "castle", which is both the world name and the
            // arena key.
            nazwa = nazwa.replace(".yml", "");

            zaladujArene(nazwa);
        }


        Main.plugin.getLogger().log(Level.INFO, "I have finished loading arenas");
    }




    public static void zaladujArene(String nazwa){

        // The world is created or loaded even for disabled arenas, so they can be edited and
        // teleported to.
        Swiaty.stworzSwiatBukkit(nazwa);


        YamlConfiguration zapis = Zaladuj.konfiguracjaAreny(nazwa);

        int stan = ZapisDoPliku.wyjmijIntaZPliku("areny", nazwa, zapis, "stan");

        if( stan == 1 ) {     // czy jest włączony


            String typ = ZapisDoPliku.wyjmijStringaZPliku("areny", nazwa, zapis, "typ");


            // generatory
            HashMap<String, ArrayList> listaGeneratorow = A_Generatory.zaladujGeneratory( nazwa );


            // spawny

            ArrayList listaSpawnow = ZapisDoPliku.wyjmijListeZPliku("areny", nazwa, zapis, "listaSpawnow");



            // lokacja lobby gry

            Location lokacjaLobbyGry = ZapisDoPliku.wyjmijLokacjeZPliku("areny", nazwa, zapis, "lobby");


            // środek gry

            Location srodek = ZapisDoPliku.wyjmijLokacjeZPliku("areny", nazwa, zapis , "srodek");


            // schemat Srodka
            String schematSrodka = ZapisDoPliku.wyjmijStringaZPliku("areny", nazwa, zapis, "schematSrodka");




            // ZALADUJ To co się nie zmienia


            ArrayList typLista = Typy.typyAren.get(typ);


            // The type list is read by position: ints at indexes 0–2 and 4–8, and a String at 3.
            // Index 2 is also the spawn count that wlacz and dodajSpawna check.
            int minGraczy = (int) typLista.get(0);

            int maxGraczy = (int) typLista.get(1);

            int iloscTeamow = (int) typLista.get(2);

            String sklep = (String) typLista.get(3);

            int rozmiar = (int) typLista.get(4);

            int fala1 = (int) typLista.get(5);
            int fala2 = (int) typLista.get(6);
            int fala3 = (int) typLista.get(7);
            int fala4 = (int) typLista.get(8);



            // The new game object is not kept in a variable here.
            new G_Gra(nazwa, minGraczy, maxGraczy, typ, iloscTeamow, sklep, listaSpawnow, listaGeneratorow, lokacjaLobbyGry, srodek, schematSrodka,

                    rozmiar, fala1, fala2, fala3, fala4);


            Main.plugin.getLogger().log(Level.INFO, "Arena "+nazwa+" has been loaded");



        }else{

            Main.plugin.getLogger().log(Level.INFO, "Arena "+nazwa+" has not been loaded because it is turned off");

        }


    }



}
