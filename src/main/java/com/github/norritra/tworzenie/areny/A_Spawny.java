/*
 * Adds and removes team spawn points for the arena in the player's current world, only while its
 * game is not running. Spawns live as one list under "listaSpawnow", written back whole after each
 * change. A spawn's index in that list is the number its hologram shows. The count is capped by
 * index 2 of the arena type's list.
 */
package com.github.norritra.tworzenie.areny;

import com.github.norritra.Wiadomosci;
import com.github.norritra.Zaladuj;
import com.github.norritra.ZapisDoPliku;
import com.github.norritra.gra.G_Gra;
import com.github.norritra.tworzenie.Typy;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;


public class A_Spawny {


    /**             SPAWNOWANIE                **/



    /**  Dodaj spawn  **/

    public static String dodajSpawna(Player gracz) {


        String swiat = gracz.getWorld().getName();

        G_Gra GGra = A_CzyIstnieje.sprawdzCzyIstniejeGra(swiat);


        if(GGra == null) {    // arena nie działa

            if(A_CzyIstnieje.sprawdzCzyIstniejeArena(swiat)){



                YamlConfiguration zapis = Zaladuj.konfiguracjaAreny(swiat);

                // The hologram takes the list size before the add. With 2 saved spawns, the new
                // one shows number 2 and the list grows to 3. Adding stops once the size reaches
                // the type's team count.
                ArrayList<Location> listaSpawnow = (ArrayList<Location>) zapis.getList("areny."+swiat+".listaSpawnow");


                // typ
                String typ = zapis.getString("areny."+swiat+".typ");


                // ustaw wartość listy


                ArrayList typLista = Typy.typyAren.get( typ );


                // czy ilość spawnów nie będzie większa niż iloscTeamow

                if(listaSpawnow.size() < (int) typLista.get(2)){   // iloscTeamow


                    // ustaw hologram spawnu
                    A_Hologramy.dodajSpawna(gracz.getLocation(), listaSpawnow.size());


                    //  dodaj spawn do listy
                    listaSpawnow.add( gracz.getLocation() );


                    // zapisz listę
                    ZapisDoPliku.zapiszMapeDoPliku("areny", swiat, "listaSpawnow", listaSpawnow );


                    return Wiadomosci.wiad("command-addspawn");


                }else{

                    return Wiadomosci.wiad("command-addspawn-error");
                }


            }else{     // arena nie istnieje

                // A running game and a world with no arena file both give the same message.
                return Wiadomosci.wiad("game-noarenainworld");
            }


        }else {

            return Wiadomosci.wiad("game-noarenainworld");
        }

    }



    /**  Usun spawn  **/


    public static String usunSpawna(Player gracz, int numer){


        String swiat = gracz.getWorld().getName();

        G_Gra GGra = A_CzyIstnieje.sprawdzCzyIstniejeGra(swiat);


        if(GGra == null) {    // arena nie działa

            if(A_CzyIstnieje.sprawdzCzyIstniejeArena(swiat)){


                YamlConfiguration zapis = Zaladuj.konfiguracjaAreny(swiat);

                // numer must be a valid index. Every hologram is cleared, the spawn is removed and
                // the rest are numbered again. Removing 1 from spawns 0, 1, 2 leaves two spawns
                // shown as 0 and 1.
                ArrayList<Location> listaSpawnow = (ArrayList<Location>) zapis.getList("areny."+swiat+".listaSpawnow");


                // jeżeli istnieje spawn o numerze

                if( numer >= 0 && numer < listaSpawnow.size()){



                    // usuń hologramy
                    A_Hologramy.usunListe(listaSpawnow);



                    // usuń spawn o numerze

                    listaSpawnow.remove(numer);


                    // odnów hologramy
                    A_Hologramy.odswiezSpawna(listaSpawnow);


                    // zapisz listę
                    ZapisDoPliku.zapiszMapeDoPliku("areny", swiat, "listaSpawnow", listaSpawnow );


                    return Wiadomosci.wiad("command-deletespawn");


                }else{

                    return Wiadomosci.wiad("command-deletespawn-error");
                }


            }else{     // arena nie istnieje

                return Wiadomosci.wiad("game-noarenainworld");
            }


        }else {

            // A running game blocks removal, with the same message as a world that has no arena.
            return Wiadomosci.wiad("game-noarenainworld");
        }

    }
}
