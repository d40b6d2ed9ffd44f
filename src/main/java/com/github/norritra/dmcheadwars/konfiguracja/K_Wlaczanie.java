/*
 * Enables and disables arenas by name, and swaps spawn holograms accordingly.
 */
package com.github.norritra.dmcheadwars.konfiguracja;

import com.github.norritra.dmcheadwars.dodatki.hologramy.DH_Hologramy;
import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.G_Gry;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

public class K_Wlaczanie {
    public static String wlacz(String nazwa) {
        G_Gra gra = G_Gry.getGra(nazwa);
        if (gra != null) {
            // Enabling needs exactly one spawn per team; with 4 teams and 3 spawns it is refused.
            if (gra.getListaSpawnow().size() == gra.getTyp().getIloscDruzyn()) {
                gra.wlaczArene();
                // Spawn holograms appear only while the arena is disabled for editing, so enabling
                // removes them and disabling adds them back.
                DH_Hologramy.usunSpawny(gra);
                return Wiadomosci.wiad("command-enablearena");
            }
            else
                return Wiadomosci.wiad("command-enablearena-error");
        }
        return Wiadomosci.wiad("game-arenanoexist");
    }
    public static String wylacz(String nazwa) {
        G_Gra gra = G_Gry.getGra(nazwa);
        if (gra != null) {
            // Disabling has no spawn-count check.
            gra.wylaczArene();
            DH_Hologramy.dodajWszystko(gra);
            return Wiadomosci.wiad("command-disablearena");
        }
        return Wiadomosci.wiad("game-arenanoexist");
    }
}
