/*
 * Creates and deletes arenas from admin commands. stworz checks, in order, that the name is
 * unused, the type exists and the schematic file exists, and each failed check returns its own
 * message. It then prepares the world, pastes the schematic at 0,60,0 and sets the world border to
 * the type's map size. Finally it builds a disabled G_Gra with no spawns. usun hands deletion to
 * the game itself.
 */
package com.github.norritra.dmcheadwars.konfiguracja;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.dodatki.D_Fawe;
import com.github.norritra.dmcheadwars.dodatki.D_Swiaty;
import com.github.norritra.dmcheadwars.dodatki.worldborder.D_WorldBorderUstaw;
import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.G_Gry;
import com.github.norritra.dmcheadwars.inne.Pliki;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;
import com.github.norritra.dmcheadwars.typy.T_Typ;
import com.github.norritra.dmcheadwars.typy.T_Typy;

import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class K_Tworzenie {
    public static String stworz(String nazwa, String typS, String schemat) {
        if (G_Gry.getGra(nazwa) == null) {
            T_Typ typ = T_Typy.sprawdzCzyIstnieje(typS);
            if (typ != null)
                if (Pliki.schemat(schemat).exists()) {
                    // A world that already has this name is reused rather than created again.
                    if (Bukkit.getWorld(nazwa) == null) {
                        Main.plugin.getLogger().log(Level.INFO, "The world has not been found, I am starting to create...");
                        D_Swiaty.stworzSwiatBukkit(nazwa);
                    }
                    // This single point serves as world spawn, paste origin, border centre, and
                    // the game's first lobby and centre.
                    Location lokacja = new Location(Bukkit.getWorld(nazwa), 0, 60, 0);
                    Bukkit.getWorld(nazwa).setSpawnLocation(lokacja);
                    D_Fawe.wklejSchemat(schemat, lokacja, 0, false);
                    D_WorldBorderUstaw.worldBorder.ustawSwiat(nazwa, lokacja, typ.getRozmiarMapy());
                    // Passing false for enabled leaves the arena open to spawn and centre edits,
                    // which require it to be disabled.
                    new G_Gra(nazwa, typ, new ArrayList<>(), null, lokacja, lokacja, schemat, false);

                    return Wiadomosci.wiad("command-createarena");
                }
                else
                    return Wiadomosci.wiad("command-createarena-error");
            else
                return Wiadomosci.wiad("command-type-error");
        }
        return Wiadomosci.wiad("game-arenaexist");
    }

    public static String usun(String nazwa) {
        G_Gra gra = G_Gry.getGra(nazwa);
        if (gra != null) {
            gra.usun();
            return Wiadomosci.wiad("command-deletearena");
        }
        return Wiadomosci.wiad("game-arenanoexist");
    }


}
