/*
 * Drives the plugin through console lines as Alice, an op, and checks replies, worlds, holograms
 * and files for arena administration. Each test starts in a fresh server folder through Baza. The
 * sample arena dmc-test exists and is enabled from the start, so it serves as the arena that
 * refuses edits. Arena a1 is created in the test and stays disabled, which lets its spawns, middle
 * and generators be changed, until it is enabled.
 */
package com.github.norritra.dmcheadwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Arena commands: create, spawns, mid and lobbies, enable/disable/delete/tp/list, generators, and the arena file. */
class ArenyTest extends Baza {

    /**
     * Reply to a command naming an arena that does not exist, and to an edit tried while standing
     * in an enabled arena such as dmc-test.
     */
    static final String NIE_MA = "There is no such arena, or it is enabled.";
    /**
     * List lines as G_Gra.getInfo builds them: players is the count over teams times players per
     * team, which is 4 for type default, and wave is the game state, which is 0 while no game
     * runs.
     */
    static final String A1_WYLACZONA = "[Alice] a1 type default players 0/4 wave 0 disabled";
    static final String A1_WLACZONA = "[Alice] a1 type default players 0/4 wave 0 enabled";
    static final String TEST_WLACZONA = "[Alice] dmc-test type default players 0/4 wave 0 enabled";

    static String a(String tekst) { return "[Alice] [HEADWARS] " + tekst; }

    /**
     * World name and the three coordinates as doubles, e.g. "a1 5.0 61.0 5.0"; yaw and pitch are
     * left out.
     */
    static String miejsce(Location l) {
        return l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ();
    }

    static void jestW(String gracz, String gdzie) {
        assertEquals(gdzie, miejsce(Bukkit.getPlayer(gracz).getLocation()));
    }

    /**
     * Read from config.yml on disk, so it shows what the plugin has written.
     */
    Location lobbySerwera() {
        return YamlConfiguration.loadConfiguration(plik("config.yml")).getLocation("lobby");
    }

    /** Alice (op) online, optionally with support.DecentHolograms on. */
    void startAlice(boolean hologramy) throws Exception {
        if (hologramy) wlaczWsparcie("DecentHolograms");
        start();
        w("join Alice op");
    }

    /**
     * A new arena gets its own world named after it, with a world border 100 wide centred on 0, 0.
     */
    @Test
    void job8_createArena() throws Exception {
        startAlice(false);
        assertNull(Bukkit.getWorld("a1"));
        zawiera(w("Alice /hw create a1 default test-mid"), a("The arena was created. Add its spawns and enable it."));
        World swiat = Bukkit.getWorld("a1");
        assertNotNull(swiat);
        assertEquals(100.0, swiat.getWorldBorder().getSize());
        assertEquals("0.0 0.0", swiat.getWorldBorder().getCenter().getX() + " " + swiat.getWorldBorder().getCenter().getZ());
        zawiera(w("Alice /hw list"), A1_WYLACZONA);
    }

    @Test
    void createRules_usageUnknownTypeMissingSchematicExistingArena() throws Exception {
        startAlice(false);
        zawiera(w("Alice /hw create a2 default"), a("Usage: /hw create <arena> <type> <schematic>"));
        zawiera(w("Alice /hw create a2 nope test-mid"), a("This type does not exist."));
        zawiera(w("Alice /hw create a2 default nope"), a("This schematic does not exist."));
        assertNull(Bukkit.getWorld("a2"));
        zawiera(w("Alice /hw create dmc-test default test-mid"), a("This arena exists already."));
        zawiera(w("Alice /hw list"), TEST_WLACZONA);
        assertFalse(w("Alice /hw list").contains("a2"));
    }

    /**
     * Hologram names join dmchw, the arena and the block coordinates with dashes, so x -10 gives a
     * double dash. Type default has two teams, so the third addspawn is refused and makes no
     * hologram. Removing spawn 0 renumbers the rest: the spawn at -10 becomes Spawn 0, and the
     * next one added becomes Spawn 1.
     */
    @Test
    void job9_spawnsWithHolograms() throws Exception {
        startAlice(true);
        zawiera(w("Alice /hw addspawn"), a("There is no arena you can edit or start here."));
        zawiera(w("Alice tp dmc-test 5 60 5", "Alice /hw addspawn"), a("There is no arena you can edit or start here."));
        w("Alice /hw create a1 default test-mid", "Alice /hw tp a1", "Alice tp a1 10 60 0");
        zawiera(w("Alice /hw addspawn"), a("The spawn was added."));
        zawiera(w("Alice tp a1 -10 60 0", "Alice /hw addspawn"), a("The spawn was added."));
        zawiera(w("Alice tp a1 0 60 10", "Alice /hw addspawn"), a("The arena has a spawn for every team already."));
        zawiera(w("holograms"), "hologram dmchw-a1-10-60-0 world=a1 x=10.0 y=60.0 z=0.0 lines=[Spawn 0]", "hologram dmchw-a1--10-60-0 world=a1 x=-10.0 y=60.0 z=0.0 lines=[Spawn 1]");
        assertFalse(w("holograms").contains("dmchw-a1-0-60-10"));
        zawiera(w("Alice /hw removespawn"), a("Usage: /hw removespawn <number>"));
        zawiera(w("Alice /hw removespawn 2"), a("There is no spawn with this number."));
        zawiera(w("Alice /hw removespawn 0"), a("The spawn was removed."));
        String h = w("holograms");
        zawiera(h, "hologram dmchw-a1--10-60-0 world=a1 x=-10.0 y=60.0 z=0.0 lines=[Spawn 0]");
        assertFalse(h.contains("dmchw-a1-10-60-0"), h);
        zawiera(w("Alice /hw addspawn"), a("The spawn was added."));
        zawiera(w("holograms"), "hologram dmchw-a1-0-60-10 world=a1 x=0.0 y=60.0 z=10.0 lines=[Spawn 1]");
    }

    /**
     * setmid sets where /hw tp lands. setlobby sets the game lobby inside an arena world, which
     * setmid refuses in the enabled dmc-test but setlobby accepts. Run in the main world, it sets
     * the server lobby in config.yml.
     */
    @Test
    void job10_setmidSetlobbyLobby() throws Exception {
        startAlice(false);
        w("join Bob", "Alice /hw create a1 default test-mid", "Alice tp a1 5 61 5");
        zawiera(w("Alice /hw setmid"), a("The middle of the arena was set."));
        zawiera(w("Alice tp world 0 80 0", "Alice /hw tp a1"), a("Teleported."));
        jestW("Alice", "a1 5.0 61.0 5.0");
        zawiera(w("Alice tp dmc-test 3 60 3", "Alice /hw setmid"), a(NIE_MA));
        zawiera(w("Alice tp dmc-test 3 85 3", "Alice /hw setlobby"), a("The game lobby was set."));
        // Bob joins the only enabled arena and lands in the game lobby just set.
        w("Bob /hw join default");
        jestW("Bob", "dmc-test 3.0 85.0 3.0");
        assertEquals("world 0.0 80.0 0.0", miejsce(lobbySerwera()));
        zawiera(w("Alice tp world 5 70 5", "Alice /hw setlobby"), a("The server lobby was set."));
        assertEquals("world 5.0 70.0 5.0", miejsce(lobbySerwera()));
        w("Alice tp a1 0 60 0", "Alice /hw lobby");
        jestW("Alice", "world 5.0 70.0 5.0");
    }

    /**
     * enable needs as many spawns as the type has teams, so it is refused with none or one spawn
     * and succeeds with two. Teleports land on the arena middle, which is 0 60 0 for a1 because
     * its middle was never set. delete removes both the file and the list entry, and every later
     * command naming that arena gets NIE_MA.
     */
    @Test
    void job11_enableDisableDeleteTeleportList() throws Exception {
        startAlice(false);
        w("Alice /hw create a1 default test-mid");
        zawiera(w("Alice /hw list"), a("Arenas:"), A1_WYLACZONA, TEST_WLACZONA);
        zawiera(w("Alice /hw enable a1"), a("The arena needs a spawn for every team."));
        zawiera(w("Alice tp a1 10 60 0", "Alice /hw addspawn", "Alice /hw enable a1"), a("The arena needs a spawn for every team."));
        zawiera(w("Alice tp a1 -10 60 0", "Alice /hw addspawn", "Alice /hw enable a1"), a("The arena was enabled."));
        zawiera(w("Alice /hw list"), A1_WLACZONA);
        zawiera(w("Alice /hw disable a1", "Alice /hw list"), a("The arena was disabled."), A1_WYLACZONA);
        zawiera(w("Alice /hw teleport dmc-test"), a("Teleported."));
        jestW("Alice", "dmc-test 0.5 60.0 0.5");
        zawiera(w("Alice /hw tp a1"), a("Teleported."));
        jestW("Alice", "a1 0.0 60.0 0.0");
        assertTrue(plik("arenas/dmc-test.yml").exists());
        zawiera(w("Alice /hw delete dmc-test"), a("The arena was deleted."));
        assertFalse(plik("arenas/dmc-test.yml").exists());
        String lista = w("Alice /hw list");
        zawiera(lista, A1_WYLACZONA);
        assertFalse(lista.contains("dmc-test"), lista);
        for (String k : new String[] {"enable", "disable", "delete", "tp"}) zawiera(w("Alice /hw " + k + " dmc-test"), a(NIE_MA));
        zawiera(w("Alice /hw enable", "Alice /hw disable", "Alice /hw delete", "Alice /hw teleport"), a("Usage: /hw enable <arena>"), a("Usage: /hw disable <arena>"),
                a("Usage: /hw delete <arena>"), a("Usage: /hw teleport <arena>"));
    }

    /**
     * addgenerator needs a held item and an interval in seconds. Standing at 3 60 3 gives a
     * hologram named after block 3 62 3, placed at y 62.5. A removed or unknown number is refused,
     * and in dmc-test both commands are refused without touching any hologram.
     */
    @Test
    void job12_permanentGenerators() throws Exception {
        startAlice(true);
        w("Alice /hw create a1 default test-mid", "Alice tp a1 3 60 3");
        zawiera(w("Alice /hw addgenerator 7"), a("Hold the item of the generator in your hand."));
        w("Alice give DIAMOND");
        zawiera(w("Alice /hw addgenerator"), a("Usage: /hw addgenerator <seconds>"));
        zawiera(w("Alice /hw addgenerator 7"), a("The generator was added."));
        // Splitting gives one more part than there are matches, so this means exactly one hologram
        // in a1.
        assertEquals(1, w("holograms").split("world=a1").length - 1);
        zawiera(w("holograms"), "hologram dmchw-a1-3-62-3 world=a1 x=3.0 y=62.5 z=3.0 lines=[#ICON:DIAMOND, Generator 0 (DIAMOND), 7 s]");
        zawiera(w("Alice /hw removegenerator"), a("Usage: /hw removegenerator <number>"));
        zawiera(w("Alice /hw removegenerator 1"), a("That is not a generator of yours."));
        zawiera(w("Alice /hw removegenerator 0"), a("The generator was removed."));
        assertFalse(w("holograms").contains("world=a1"));
        zawiera(w("Alice /hw removegenerator 0"), a("That is not a generator of yours."));
        String h = w("holograms");
        w("Alice tp dmc-test 2 60 2");
        zawiera(w("Alice /hw addgenerator 7"), a(NIE_MA));
        zawiera(w("Alice /hw removegenerator 0"), a(NIE_MA));
        assertEquals(h, w("holograms"));
    }

    @Test
    void arenaFileRoundTrip() throws Exception {
        startAlice(false);
        w("Alice /hw create a1 default test-mid", "Alice tp a1 10 60 0", "Alice /hw addspawn", "Alice tp a1 -10 60 0 90", "Alice /hw addspawn");
        w("Alice tp a1 0 80 0", "Alice /hw setlobby", "Alice give GOLD_INGOT", "Alice tp a1 3 60 3", "Alice /hw addgenerator 7", "Alice give GOLD_INGOT 5", "Alice /hw enable a1");
        // Restarting in the same folder loads a1 back from arenas/a1.yml. The generator was added
        // while holding one ingot, and its stored amount stays 1 after five more are given.
        serwer.zatrzymaj();
        startAlice(false);
        YamlConfiguration y = YamlConfiguration.loadConfiguration(plik("arenas/a1.yml"));
        assertEquals(Set.of("type", "spawns", "lobby", "midlocation", "midschem", "enabled", "generators"), new HashSet<>(y.getKeys(false)));
        assertEquals("default test-mid true 7 GOLD_INGOT 1", y.getString("type") + " " + y.getString("midschem") + " " + y.getBoolean("enabled") + " "
                + y.getInt("generators.0.time") + " " + y.getItemStack("generators.0.item").getType() + " " + y.getItemStack("generators.0.item").getAmount());
        Location spawn = (Location) y.getList("spawns").get(1);
        assertEquals("a1 -10.0 60.0 0.0 90.0|a1 0.0 80.0 0.0|a1 3.0 60.0 3.0", miejsce(spawn) + " " + spawn.getYaw() + "|" + miejsce(y.getLocation("lobby")) + "|"
                + miejsce(y.getLocation("generators.0.location")));
        zawiera(w("Alice /hw list"), A1_WLACZONA);
        w("Alice /hw tp a1");
        // After the reload the generator and the spawns can be removed once the arena is disabled.
        // Only spawn 0 remains after the first removespawn 1, so the second one is refused.
        zawiera(w("Alice /hw disable a1", "Alice /hw removegenerator 0"), a("The generator was removed."));
        zawiera(w("Alice /hw removespawn 1"), a("The spawn was removed."));
        zawiera(w("Alice /hw removespawn 1"), a("There is no spawn with this number."));
    }
}
