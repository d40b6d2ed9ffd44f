/*
 * Keeps the main lobby spawn location in a static field. zaladuj fills it from the config, and
 * ustawLokacjeSpawnu replaces it and saves it back. lobbyGry sets an arena's own lobby when the
 * player stands in an editable arena world.
 */
package com.github.norritra.tworzenie.areny;

import com.github.norritra.Config;
import com.github.norritra.Wiadomosci;
import com.github.norritra.ZapisDoPliku;
import com.github.norritra.gra.G_Gra;

import org.bukkit.Location;
import org.bukkit.entity.Player;


public class A_Lobby {

    public static Location lokacjaSpawnu;



    public static void zaladuj(){

        lokacjaSpawnu = Config.getLocation("lobby");

    }




    /**  Ustaw lokacje spawnu  **/

    public static String ustawLokacjeSpawnu(Player gracz) {


        lokacjaSpawnu = gracz.getLocation();

        ZapisDoPliku.zapiszDoConfigu( "lobby", lokacjaSpawnu );


        return Wiadomosci.wiad("command-setlobby");

    }




    /**  Ustaw lobby gry  **/

    public static String lobbyGry(Player gracz){

        String swiat = gracz.getWorld().getName();

        G_Gra GGra = A_CzyIstnieje.sprawdzCzyIstniejeGra(swiat);


        if(GGra == null) {    // arena nie działa

            if(A_CzyIstnieje.sprawdzCzyIstniejeArena(swiat)){

                ZapisDoPliku.zapiszMapeDoPliku("areny", swiat, "lobby", gracz.getLocation() );

                return Wiadomosci.wiad("command-setgamelobby");


            }else{     // arena nie istnieje

                // A world with no arena file falls back to setting the main lobby instead.
                return A_Lobby.ustawLokacjeSpawnu(gracz);
            }


        }else {

            // While the arena's game is running, the command also sets the main lobby rather than
            // the arena lobby.
            return A_Lobby.ustawLokacjeSpawnu(gracz);
        }


    }

}
