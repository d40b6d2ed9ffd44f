/*
 * Adds and removes team spawn points of the arena in the player's current world, and only while
 * that arena is disabled. Spawn holograms are updated alongside the spawn list.
 */
package com.github.norritra.dmcheadwars.konfiguracja;

import com.github.norritra.dmcheadwars.dodatki.hologramy.DH_Hologramy;
import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.G_Gry;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class K_Spawny {
    public static String dodaj(Player gracz) {
        G_Gra gra = G_Gry.getGra(gracz.getWorld().getName());
        if (gra != null)
            if (gra.getCzyWlaczona() == false) {
                // Allows at most one spawn per team; with 4 teams, spawns 0 to 3 can be added and
                // a fifth is refused.
                if (gra.getListaSpawnow().size() < gra.getTyp().getIloscDruzyn()) {
                    // The hologram index is the size taken before add, so the first spawn is
                    // numbered 0.
                    DH_Hologramy.dodajSpawna(gracz.getLocation(), gra.getListaSpawnow().size());
                    gra.getListaSpawnow().add(gracz.getLocation());
                    return Wiadomosci.wiad("command-addspawn");
                }
                else
                    return Wiadomosci.wiad("command-addspawn-error");
            }
        return Wiadomosci.wiad("game-noarenainworld");
    }

    public static String usun(Player gracz, int numer) {
        G_Gra gra = G_Gry.getGra(gracz.getWorld().getName());
        if (gra != null)
            if (gra.getCzyWlaczona() == false) {
                // numer is zero-based, so with 3 spawns only 0, 1 and 2 pass.
                if (gra.getListaSpawnow().size() > numer) {
                    // The location is read before removal so that its hologram can still be found
                    // afterwards.
                    Location lokacja = gra.getListaSpawnow().get(numer);
                    // Removing by index shifts the later spawns down by one, so their numbers
                    // change.
                    gra.getListaSpawnow().remove(numer);
                    DH_Hologramy.usunSpawna(lokacja, gra);
                    return Wiadomosci.wiad("command-deletespawn");
                }
                else
                    return Wiadomosci.wiad("command-deletespawn-error");
            }
        return Wiadomosci.wiad("game-noarenainworld");
    }
}
