/*
 * Holds the server-wide lobby location and lets an admin set either it or a game's lobby,
 * depending on which world they stand in. zaladuj reads the saved location from config, and spawn
 * overwrites both the field and the config entry. event cancels void and fall damage and sends
 * void victims to this lobby.
 */
package com.github.norritra.dmcheadwars.konfiguracja;

import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.G_Gry;
import com.github.norritra.dmcheadwars.inne.Config;
import com.github.norritra.dmcheadwars.inne.Pliki;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;

public class K_Lobby {
    /**
     * Null until zaladuj or spawn runs; event teleports to whatever it holds.
     */
    public static Location lokacjaSpawnu;

    public static void zaladuj() {
        lokacjaSpawnu = Config.getLocation("lobby");
    }
    //ustawia lobby serwera
    private static String spawn(Player gracz) {
        lokacjaSpawnu = gracz.getLocation();
        Pliki.zapisConfig("lobby", lokacjaSpawnu);
        return Wiadomosci.wiad("command-setlobby");
    }
    //ustawia lobby gry lub serwera w zalenosci od bycia na arenie
    public static String ustaw(Player gracz) {
        G_Gra gra = G_Gry.getGra(gracz.getWorld().getName());
        // A player standing in an arena's world sets that game's lobby; anywhere else sets the
        // server lobby.
        if (gra != null) {
            gra.setLobby(gracz.getLocation());
            return Wiadomosci.wiad("command-setgamelobby");
        }
        else
            return spawn(gracz);
    }
    //anuluje obrazenia od pustki (z teleportem do lobby) i od upadku
    public static void event(EntityDamageEvent e, Player gracz) {
        if (e.getCause() == EntityDamageEvent.DamageCause.VOID) {
            e.setCancelled(true);
            gracz.teleport(K_Lobby.lokacjaSpawnu);
        }
        if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
            e.setCancelled(true);
        }
    }
}
