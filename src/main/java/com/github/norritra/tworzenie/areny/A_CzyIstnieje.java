/*
 * Answers three existence questions by name. One is whether a running game is in the shared game
 * list, matched ignoring case. The others are whether an arena file exists under "areny/" and
 * whether a schematic file exists. The editing commands call these to decide whether an arena may
 * be changed.
 */
package com.github.norritra.tworzenie.areny;

import com.github.norritra.Zaladuj;
import com.github.norritra.gra.G_Gra;
import com.github.norritra.komendy.Dolaczanie;

import java.io.File;


public class A_CzyIstnieje {

    /**             SPRAWDZANIE                            **/


    /**  Sprawdz czy istnieje gra  **/

    public static G_Gra sprawdzCzyIstniejeGra(String nazwa){

        for(int i = 0 ; i < Dolaczanie.listaGier.size() ; i++){

            // The first match wins. If no game has that name, the loop ends and null is returned,
            // which callers read as "arena not running".
            if( Dolaczanie.listaGier.get(i).nazwa.equalsIgnoreCase(nazwa) ){

                return Dolaczanie.listaGier.get(i);
            }
        }

        return null;
    }




    /**  Sprawdz czy istnieje plik od areny  **/

    public static boolean sprawdzCzyIstniejeArena(String nazwa){

        if( Zaladuj.plik("areny/" + nazwa).exists() ){

            return true;
        }

        return false;
    }





    public static boolean sprawdzCzyIstniejeSchemat(String nazwa){

        File plik = Zaladuj.schematInny(nazwa);

        if( plik.exists() ){

            return true;
        }

        return false;
    }

}
