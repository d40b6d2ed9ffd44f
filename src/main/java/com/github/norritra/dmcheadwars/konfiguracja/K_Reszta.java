/*
 * Admin helpers that find an arena by world or arena name to set its centre or teleport to it, and
 * that list all arenas. Each helper returns a configured message for the caller to show.
 */
package com.github.norritra.dmcheadwars.konfiguracja;

import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.G_Gry;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import org.bukkit.entity.Player;

public class K_Reszta {
    //ustawia srodek areny
    public static String ustawSrodek(Player gracz) {
        G_Gra gra = G_Gry.getGra(gracz.getWorld().getName());
        // The centre can only be set while the arena is disabled; an enabled arena falls through
        // to the same "arena does not exist" message as a missing one.
        if (gra != null)
            if (gra.getCzyWlaczona() == false) {
                gra.setSrodek(gracz.getLocation());
                return Wiadomosci.wiad("command-setcenter");
            }
        return Wiadomosci.wiad("game-arenanoexist");
    }
    //teleport do srodka areny
    public static String teleport(Player gracz, String nazwa) {
        G_Gra gra = G_Gry.getGra(nazwa);
        if (gra != null) {
            gracz.teleport(gra.getSrodek());
            return Wiadomosci.wiad("command-teleport");
        }
        return Wiadomosci.wiad("game-arenanoexist");
    }
    //lista aren
    public static String listaAren() {
        String lista = Wiadomosci.wiad("command-arenalist") + "\n";
        // After the heading line, each arena's info goes on its own line, in the map's key order.
        for (String nazwa : G_Gry.getListaGier().keySet()) {
            G_Gra gra = G_Gry.getListaGier().get(nazwa);
            lista = lista + gra.getInfo() + "\n";
        }
        return lista;
    }
}
