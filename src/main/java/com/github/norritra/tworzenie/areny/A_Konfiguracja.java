/*
 * Arena admin commands: create, set centre, delete, list, enable, disable and teleport. Each
 * returns a message string from Wiadomosci. An arena is named after its world. Editing needs both
 * that no running game in Dolaczanie.listaGier has that name and that the arena file exists.
 * Enabling writes stan 1, clears the editing holograms and hands the name to
 * A_Ladowanie.zaladujArene, which builds the game. Disabling writes stan 0, restores the spawn
 * holograms, removes the game from the list and stops its thread.
 */
package com.github.norritra.tworzenie.areny;

import com.github.norritra.Main;
import com.github.norritra.Wiadomosci;
import com.github.norritra.Zaladuj;
import com.github.norritra.ZapisDoPliku;
import com.github.norritra.dodatki.Fawe;
import com.github.norritra.dodatki.Swiaty;
import com.github.norritra.dodatki.worldborder.WB_HW;
import com.github.norritra.gra.G_Gra;
import com.github.norritra.komendy.Dolaczanie;
import com.github.norritra.tworzenie.Typy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;


public class A_Konfiguracja {



    /**
     * The checks run in order: no arena file yet, a known type, then an existing schematic. The
     * first one that fails picks the error message, and nothing is written.
     */
    public static String stworz(String nazwa, String typ, String schemat) {

        if (!A_CzyIstnieje.sprawdzCzyIstniejeArena(nazwa)) {        // sprawdzanie czy plik istnieje

            if (Typy.sprawdzCzyIstnieje(typ)) {      // jest typ

                if (A_CzyIstnieje.sprawdzCzyIstniejeSchemat(schemat)) {    // schemat istnieje

                    // The world is created only when Bukkit has none loaded under the arena name.
                    if (Bukkit.getWorld(nazwa) == null) {  // nie istnieje swiat

                        Main.plugin.getLogger().log(Level.INFO, "The world has not been found, I am starting to create...");

                        Swiaty.stworzSwiatBukkit(nazwa);
                    }


                    // ustaw spawn świata i wklej schemat środka
                    Location lokacja = new Location(Bukkit.getWorld(nazwa), 0, 60, 0);

                    // The world is looked up again because it may have just been created above.
                    Bukkit.getWorld(nazwa).setSpawnLocation(lokacja);

                    Fawe.wklejSchemat(schemat, lokacja, 0, false);


                    // world border
                    WB_HW.ustawSwiat(nazwa, lokacja, 200);


                    ZapisDoPliku.zapiszMapeDoPliku("areny", nazwa, "typ", typ);

                    // stan 0 marks the arena as disabled. A_Ladowanie builds games only for stan
                    // 1, so a new arena stays in editing mode until wlacz is called.
                    ZapisDoPliku.zapiszMapeDoPliku("areny", nazwa, "stan", 0);

                    ZapisDoPliku.zapiszMapeDoPliku("areny", nazwa, "schematSrodka", schemat);

                    // Spawn and generator lists start empty. Lobby and centre both start at the
                    // paste point (0, 60, 0) until they are set by hand.
                    ZapisDoPliku.zapiszMapeDoPliku("areny", nazwa, "listaSpawnow", new ArrayList<Location>() );

                    ZapisDoPliku.zapiszMapeDoPliku("areny", nazwa, "listaGeneratorow", new ArrayList<HashMap>() );


                    ZapisDoPliku.zapiszMapeDoPliku("areny", nazwa, "lobby", lokacja );

                    ZapisDoPliku.zapiszMapeDoPliku("areny", nazwa, "srodek", lokacja );



                    return Wiadomosci.wiad("command-createarena");

                } else {     // schemat nie istnieje

                    return Wiadomosci.wiad("command-createarena-error");
                }


            } else {     // nie ma typu

                return Wiadomosci.wiad("command-type-error");
            }


        } else {      // arena instnieje

            return Wiadomosci.wiad("game-arenaexist");
        }
    }


    /**  Ustaw środek areny  **/

    public static String ustawSrodek(Player gracz){

        String swiat = gracz.getWorld().getName();

        G_Gra GGra = A_CzyIstnieje.sprawdzCzyIstniejeGra(swiat);


        // A running game blocks editing. That case returns the same "game-arenanoexist" message as
        // a missing arena file.
        if(GGra == null) {    // arena nie działa

            if(A_CzyIstnieje.sprawdzCzyIstniejeArena(swiat)){

                ZapisDoPliku.zapiszMapeDoPliku("areny", swiat, "srodek", gracz.getLocation() );

                return Wiadomosci.wiad("command-setcenter");


            }else{     // arena nie istnieje

                return Wiadomosci.wiad("game-arenanoexist");
            }


        }else {

            return Wiadomosci.wiad("game-arenanoexist");
        }

    }




    /**  Usuń arenę  **/

    public static String usun(String nazwa) {

        G_Gra GGra = A_CzyIstnieje.sprawdzCzyIstniejeGra(nazwa);


        if(GGra == null) {    // arena nie działa

            if(A_CzyIstnieje.sprawdzCzyIstniejeArena(nazwa)){

                // The file path is the arena folder plus the name and ".yml". Only the file is
                // removed; the world is left as it is.
                File plik = new File(Zaladuj.getFolderZArenami() + "/" + nazwa + ".yml");


                // usuń plik
                plik.delete();


                return Wiadomosci.wiad("command-deletearena");


            }else{     // arena nie istnieje

                return Wiadomosci.wiad("game-arenanoexist");
            }


        }else {

            return Wiadomosci.wiad("game-arenanoexist");
        }
    }


    /**  Lista aren  **/

    public static String lista() {

        // Only running games, meaning those in listaGier, are listed, one toString per line under
        // the header. Disabled arenas don't appear.
        String lista = Wiadomosci.wiad("command-arenalist") + "\n";

        for (int i = 0; i < Dolaczanie.listaGier.size(); i++) {

            G_Gra GGra = Dolaczanie.listaGier.get(i);

            lista += GGra.toString()+"\n";

        }

        return lista;
    }




    /**  Włącz arene  **/

    // wykonywane gdy wszystkie punkty spawnów są ustawione


    public static String wlacz( String nazwa ){

        G_Gra GGra = A_CzyIstnieje.sprawdzCzyIstniejeGra(nazwa);


        if(GGra == null) {    // arena nie działa

            if(A_CzyIstnieje.sprawdzCzyIstniejeArena(nazwa)){


                YamlConfiguration zapis = Zaladuj.konfiguracjaAreny(nazwa);


                String typ = zapis.getString("areny."+nazwa+".typ");

                ArrayList<Location> listaSpawnow = (ArrayList<Location>) zapis.getList("areny."+nazwa+".listaSpawnow");


                // sprawdź czy dana arena ma wystarczającą ilość spawnów

                int maxIlosc = (int) Typy.typyAren.get(typ).get(2);


                // The spawn count must equal index 2 of the type list, the team count A_Ladowanie
                // reads. For a 4-team type, 3 spawns give the error and exactly 4 enable the
                // arena.
                if( listaSpawnow.size() == maxIlosc ){



                    // stan must be 1 before zaladujArene runs, because that method skips any arena
                    // whose stan is anything else.
                    ZapisDoPliku.zapiszMapeDoPliku("areny", nazwa, "stan", 1);



                    // usuń wszystkie hologramy


                    HashMap<String, ArrayList> listaGeneratorow = A_Generatory.zaladujGeneratory(nazwa);

                    // The generator locations come from the "lokacje" list that zaladujGeneratory
                    // builds.
                    A_Hologramy.usunWszystkieAbyWlaczyc( listaSpawnow, listaGeneratorow.get("lokacje") );


                    // Loading builds the game from the file as just saved.
                    A_Ladowanie.zaladujArene(nazwa);


                    return Wiadomosci.wiad("command-enablearena");


                }else{     // nie ma wystarczającej ilości spawnów

                    return Wiadomosci.wiad("command-enablearena-error");

                }


            }else{     // arena nie istnieje

                return Wiadomosci.wiad("game-arenanoexist");
            }


        }else {

            return Wiadomosci.wiad("game-arenanoexist");
        }
    }




    /**  Wyłacz  **/

    public static String wylacz( String nazwa ){

        G_Gra GGra = A_CzyIstnieje.sprawdzCzyIstniejeGra(nazwa);


        // Only a running game can be disabled. Otherwise the arena-not-found message is returned.
        if(GGra != null) {    // arena działa

            ZapisDoPliku.zapiszMapeDoPliku("areny", nazwa, "stan", 0);


            // ustaw hologramy wszystkie
            YamlConfiguration zapis = Zaladuj.konfiguracjaAreny(nazwa);

            // The spawn holograms are restored so the arena can be edited again.
            ArrayList<Location> listaSpawnow = (ArrayList<Location>) zapis.getList("areny."+nazwa+".listaSpawnow");


            //  dodaj hologramy do spawnów
            A_Hologramy.ustawSpawny(listaSpawnow);



            // usuń z listy gier
            Dolaczanie.listaGier.remove(GGra);

            // zastopuj właściwe wątki
            if (GGra.watekID != null) {

                // The game leaves the game list before its thread is stopped. The stop is called
                // only if a thread id is set.
                GGra.zastopuj(false);
            }

            return Wiadomosci.wiad("command-disablearena");


        }else {

            return Wiadomosci.wiad("game-arenanoexist");
        }
    }







    public static String teleport(String nazwa, Player gracz){

        G_Gra GGra = A_CzyIstnieje.sprawdzCzyIstniejeGra(nazwa);


        if(GGra == null) {    // arena nie działa

            if(A_CzyIstnieje.sprawdzCzyIstniejeArena(nazwa)){


                World swiat = Bukkit.getWorld(nazwa);

                // This is the world spawn that stworz set at (0, 60, 0).
                Location lokacja = swiat.getSpawnLocation();

                gracz.teleport(lokacja);


                return Wiadomosci.wiad("command-teleport");



            }else{     // arena nie istnieje

                return Wiadomosci.wiad("game-arenanoexist");
            }


        }else {

            return Wiadomosci.wiad("game-arenanoexist");
        }
    }

}
