/*
 * Keeps one G_Gracz per online Player in a shared static map and lets callers look it up, check
 * it, or save every entry's data to file.
 */
package com.github.norritra.dodatki;

import com.github.norritra.gra.G_Gracz;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class Gracze {

    public static HashMap<Player, G_Gracz> gracze = new HashMap<>();

    public static void dodajGracza(Player gracz) {
        // Replaces any existing entry for this player with a fresh G_Gracz.
        gracze.put(gracz, new G_Gracz(gracz));
    }

    public static boolean sprawdzCzyIstnieje(Player gracz) {
        if(gracze.containsKey(gracz))
            return true;
        return false;
    }

    public static G_Gracz gracz(Player gracz) {
        // Returns null when the player has no entry.
        if(gracze.get(gracz) != null)
            return gracze.get(gracz);
        return null;
    }

    public static void zapiszDoPliku() {
        // Writes each player's statistics first and then favourites.
        for(Player gracz : gracze.keySet()) {
            gracze.get(gracz).zapiszStatystykiDoPliku();
            gracze.get(gracz).zapiszUlubioneDoPliku();
        }
    }

}
