/*
 * Checks the optional integrations. DecentHolograms shows spawn holograms only while an arena is
 * disabled. PlaceholderAPI returns player statistics. The plugin also has to start without
 * PlaceholderAPI installed.
 */
package com.github.norritra.dmcheadwars;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** Jobs 33 (spawn holograms, DecentHolograms) and 34 (PlaceholderAPI). */
class DodatkiTest extends Baza {

    @Test
    void hologramySpawnowPodczasEdycji() throws IOException {
        wlaczWsparcie("DecentHolograms");
        start();
        assertFalse(w("holograms").contains("Spawn"), "an enabled arena shows no spawns");
        w("join Alice op");
        assertTrue(w("Alice /hw disable dmc-test").contains("[Alice] [HEADWARS] The arena was disabled."));
        String h = w("holograms");
        assertTrue(h.contains("world=dmc-test x=30.5 y=60.0 z=0.5 lines=[Spawn 0]\n"), h);
        assertTrue(h.contains("world=dmc-test x=-29.5 y=60.0 z=0.5 lines=[Spawn 1]\n"), h);
        w("Alice /hw enable dmc-test");
        assertFalse(w("holograms").contains("Spawn"));
    }

    @Test
    void placeholderApi() {
        start();
        // The format turns %% into a percent sign and %s into the player's name.
        String s = "papi %s k=%%dmchw_kills%% d=%%dmchw_deaths%% w=%%dmchw_wins%% l=%%dmchw_loses%% r=%%dmchw_draws%% h=%%dmchw_heads%%";
        w("join Alice op", "join Bob");
        assertEquals("k=0 d=0 w=0 l=0 r=0 h=0\n", w(String.format(s, "Alice")));
        w("Alice /hw join default", "Bob /hw join default", "Alice /hw start", "Alice hit Bob 25");
        assertEquals("k=1 d=0 w=0 l=0 r=0 h=0\n", w(String.format(s, "Alice")));
        // The break at -32 60 3 raises Alice's heads to 1. Bob then leaves the running game, which
        // gives him a loss and leaves team 0 alone, so Alice wins.
        w("Alice break -32 60 3", "Bob /hw leave");
        // Time runs out while both teams remain, so each player gets a draw.
        w("Alice /hw join default", "Bob /hw join default", "Alice /hw start", "tick 10800");
        assertEquals("k=1 d=0 w=1 l=0 r=1 h=1\n", w(String.format(s, "Alice")));
        assertEquals("k=0 d=1 w=0 l=1 r=1 h=0\n", w(String.format(s, "Bob")));
    }

    @Test
    void startBezPlaceholderApi() {
        // Without PlaceholderAPI the plugin still starts and games work, but placeholders stay
        // unreplaced.
        start("1.19.4-R0.1-SNAPSHOT", "PlaceholderAPI");
        assertTrue(serwer.wyjscieStartu().contains("[dmcheadwars] Plugin was successfully turned on"), serwer.wyjscieStartu());
        w("join Alice");
        assertTrue(w("Alice /hw join default").contains("[Alice] [HEADWARS] You joined a game."));
        assertEquals("%dmchw_kills%", PlaceholderAPI.setPlaceholders(Bukkit.getPlayer("Alice"), "%dmchw_kills%"), "no expansion without the plugin");
    }
}
