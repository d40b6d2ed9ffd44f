/*
 * Covers the plugin's life cycle on the console server. A normal start writes every default file.
 * An unsupported server version or a missing required plugin leaves the plugin disabled and its
 * data files untouched. A stop writes the live players, types, shops, generators and arena back to
 * disk. A first start over old-layout files converts them to the current names and keys. Tests
 * that check saved data stop the server with serwer.zatrzymaj() first and then read the YAML from
 * disk through yml or plik.
 */
package com.github.norritra.dmcheadwars;

import static org.junit.jupiter.api.Assertions.*;

import eu.decentsoftware.holograms.api.DHAPI;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest extends Baza {

    /**
     * The listtypes line expected for the shipped default type; its numbers must match the
     * types.yml resource.
     */
    static final String TYP_DEFAULT = "default min teams 2, teams 2, players per team 2, map 100, waves 60/180/180/120, shop default";

    YamlConfiguration yml(String nazwa) {
        // Loads the file from disk on every call, so it reflects whatever the last stop or
        // conversion wrote.
        return YamlConfiguration.loadConfiguration(plik(nazwa));
    }

    /** Alice (op, team 0) and Bob (team 1) in a started game on dmc-test. */
    String gra() {
        // Alice must join before Bob and both before the start, which gives the team and spawn
        // layout the callers assert. The returned text is searched together with later steps'
        // text.
        return w("join Alice op", "join Bob", "Alice /hw join default", "Bob /hw join default", "Alice /hw start");
    }

    @Test
    void startPluginu() throws IOException {
        start();
        String log = serwer.wyjscieStartu();
        // Any warning, severe line or exception in the startup log fails the test; the log is the
        // failure message so it shows what went wrong.
        assertFalse(log.contains("SEVERE") || log.contains("WARNING") || log.contains("Exception"), log);
        for (String f : List.of("config.yml", "messages.yml", "types.yml", "shops.yml", "generators.yml", "gui.yml", "schematics/default.schem",
                "schematics/test-mid.schem", "schematics/Warden.schem", "arenas/dmc-test.yml"))
            assertTrue(plik(f).isFile(), f);
        // types.yml must equal the bundled resource byte for byte, not a re-serialised copy.
        assertEquals(zasob("types.yml"), Files.readString(plik("types.yml").toPath()));
        // The last step checks tab completion: /hw j must offer join.
        zawiera(w("join Alice op", "Alice /hw listtypes", "Alice /hw list", "Alice /hw shoplist", "Alice /party", "Alice tab /hw j"),
                "Types:", TYP_DEFAULT, "dmc-test type default players 0/4 wave 0 enabled", "- default-default",
                "/party <player>, /party leave, /party kick <player>, /party list", "[join]");
    }

    @Test
    void startNiewspieranaWersja() {
        start("1.15.2-R0.1-SNAPSHOT");
        zawiera(serwer.wyjscieStartu(), "Unfortunately, this plugin only supports version 1.16, 1.17, 1.18 and 1.19!");
        assertFalse(serwer.getPlugin().isEnabled());
        // A refused version must not even write config.yml.
        assertFalse(plik("config.yml").exists());
        String out = w("join Alice op", "Alice /hw list");
        assertFalse(out.contains("HEADWARS") || out.contains("dmc-test"), out);
    }

    @Test
    void startBezWymaganegoPluginuNieRuszaPlikow() throws IOException {
        start();
        w("join Alice op", "Alice /hw createshop s2");
        serwer.zatrzymaj();
        // These bytes are compared after a failed start and stop, proving a disabled plugin
        // neither rewrites nor deletes shops.yml and generators.yml.
        byte[] sklepy = Files.readAllBytes(plik("shops.yml").toPath()), generatory = Files.readAllBytes(plik("generators.yml").toPath());
        start("1.19.4-R0.1-SNAPSHOT", "Citizens");
        // This start fails the required-plugin check, so the plugin stays disabled and shows no
        // shops.
        zawiera(serwer.wyjscieStartu(), "You are missing any of the required plugins. ProtocolLib (1.16, 1.17), Citizens, FastAsyncWorldEdit");
        assertFalse(serwer.getPlugin().isEnabled());
        assertFalse(w("join Alice op", "Alice /hw shoplist").contains("default-default"));
        serwer.zatrzymaj();
        assertArrayEquals(sklepy, Files.readAllBytes(plik("shops.yml").toPath()));
        assertArrayEquals(generatory, Files.readAllBytes(plik("generators.yml").toPath()));
    }

    @Test
    void zatrzymanie() throws IOException {
        // Hologram support is turned on so holograms exist to be checked at shutdown.
        wlaczWsparcie("DecentHolograms");
        start();
        // Alice holds GOLD_INGOT, so the upgrade lands under generators.GOLD_INGOT.2. Its item is
        // 16 IRON_INGOT and its time 4, as checked below.
        w("join Alice op", "Alice give GOLD_INGOT", "Alice /hw upgradegenerator 2 16 IRON_INGOT 4 3", "quit Alice");
        // One hit of 30 kills Bob, giving Alice 1 kill and Bob 1 death for players.yml.
        zawiera(gra() + w("Alice hit Bob 30"), "Bob was killed by Alice.");
        zawiera(w("Alice /hw createtype t2 2 1 2 50 10 10 10 10", "Alice /hw createshop s2", "Alice /hw disable dmc-test"),
                "The type was created.", "The shop was created.", "The arena was disabled.");
        assertFalse(DHAPI.wszystkie().isEmpty());
        // The data files are deleted while the server runs, so anything found afterwards was
        // written by the stop itself.
        for (String f : List.of("players.yml", "types.yml", "shops.yml", "generators.yml", "arenas/dmc-test.yml")) Files.deleteIfExists(plik(f).toPath());
        serwer.zatrzymaj();
        // Every hologram must be removed at shutdown; the message lists any left over by key.
        assertTrue(DHAPI.wszystkie().isEmpty(), "holograms left: " + DHAPI.wszystkie().keySet());
        YamlConfiguration gracze = yml("players.yml"), typy = yml("types.yml"), sklepy = yml("shops.yml"), gen = yml("generators.yml");
        assertEquals(1, gracze.getInt("players.Alice.kills"));
        assertEquals(1, gracze.getInt("players.Bob.deaths"));
        assertEquals(1, typy.getInt("types.t2.playersperteam"));
        assertEquals(120, typy.getInt("types.default.wave4"));
        assertTrue(sklepy.contains("shops.s2-s2") && sklepy.contains("shops.default-default"), sklepy.saveToString());
        assertEquals("16 IRON_INGOT", gen.getString("generators.GOLD_INGOT.2.ITEM"));
        assertEquals(4, gen.getInt("generators.GOLD_INGOT.2.TIME"));
        // The arena is saved disabled, with the spawn x -29.5 and the middle schematic and
        // generator time kept.
        zawiera(Files.readString(plik("arenas/dmc-test.yml").toPath()), "type: default", "enabled: false", "x: -29.5", "midschem: test-mid", "time: 5");
        start();
        // After a restart, Alice's stats, the new type t2 and the disabled arena all load back
        // from the saved files.
        zawiera(w("join Alice op", "Alice /hw stats", "Alice /hw listtypes", "Alice /hw list"),
                "Your statistics were loaded.", "Kills: 1 Deaths: 0", "t2 min teams 2, teams 2, players per team 1", "dmc-test type default players 0/4 wave 0 disabled");
    }

    @Test
    void konwersja() throws IOException {
        // Dropping the version line and using the GHolo key makes config.yml look like the old
        // layout; its false value must reappear under support.DecentHolograms.
        zapisz("config.yml", zasob("config.yml").replace("version: '1.2'\n", "").replace("DecentHolograms: false", "GHolo: false"));
        zapisz("typy.yml", "typy:\n  stary:\n    minimum: 2\n    iloscGraczyNaDruzyne: 1\n    iloscTeamow: 2\n    rozmiar: 80\n    sklep: default\n"
                + "    fala1: 30\n    fala2: 60\n    fala3: 90\n    fala4: 120\n");
        zapisz("sklepy.yml", "sklepy:\n  default-default: []\n  stary-stary: []\n");
        zapisz("gracze.yml", "gracze:\n  Alice:\n    wygrane: 3\n    przegrane: 1\n    remisy: 2\n    zabojstwa: 5\n    smierci: 4\n    zniszczoneGlowy: 6\n");
        zapisz("generatory.yml", "generatory:\n  GOLD_INGOT:\n    '1':\n      ITEM: 8 IRON_INGOT\n      CZAS: 3\n      ILOSC: 2\n");
        String lok = "      ==: org.bukkit.Location\n      world: stara\n      x: %s\n      y: 60.0\n      z: 0.5\n      pitch: 0.0\n      yaw: 0.0\n";
        // substring(5) cuts the first five of the six leading spaces so the first key sits on the
        // dash line, while the later lines keep six spaces. The replace re-indents the generator's
        // location from 6 to 10 spaces under its 8-space key.
        zapisz("areny/stara.yml", "areny:\n  stara:\n    typ: stary\n    listaSpawnow:\n    -" + String.format(lok, "20.5").substring(5)
                + "    -" + String.format(lok, "-19.5").substring(5) + "    lobby:\n" + String.format(lok, "0.5") + "    srodek:\n"
                + String.format(lok, "0.5") + "    schematSrodka: test-mid\n    stan: 1\n    listaGeneratorow:\n      '0':\n        czas: 7\n"
                + "        item:\n          ==: org.bukkit.inventory.ItemStack\n          v: 3120\n          type: GOLD_INGOT\n        lokalizacja:\n"
                + String.format(lok, "1.0").replace("      ", "          "));
        zapisz("gui.yml", "gui:\n  glowy:\n  - ==: org.bukkit.inventory.ItemStack\n    v: 3120\n    type: PLAYER_HEAD\n");
        plik("schematy").mkdirs();
        // The old schematic folder must end up under schematics with the file kept.
        Files.copy(new File("target/classes/schematics/test-mid.schem").toPath(), plik("schematy/test-mid.schem").toPath());
        start();
        // The converted generator upgrade keeps time 3, amount 2 and 8 iron, as shown in the log
        // line.
        zawiera(serwer.wyjscieStartu(), "I am starting the conversion from version 1.0 to 1.2", "Conversion updated!",
                "I load GOLD_INGOT-1 G_GeneratorUpgrade{time=3, amount=2, item=ItemStack{IRON_INGOT x 8}}", "Arena stara has been loaded");
        assertFalse(serwer.wyjscieStartu().contains("SEVERE"), serwer.wyjscieStartu());
        // Old files and folders are gone after conversion, and the fresh-install defaults
        // dmc-test.yml and Warden.schem are not created.
        for (String f : List.of("typy.yml", "sklepy.yml", "gracze.yml", "generatory.yml", "areny", "schematy", "arenas/dmc-test.yml",
                "schematics/Warden.schem")) assertFalse(plik(f).exists(), f);
        assertTrue(plik("schematics/test-mid.schem").exists());
        // The old one-entry head list must come back under gui.heads.
        assertEquals(1, yml("gui.yml").getList("gui.heads").size());
        YamlConfiguration config = yml("config.yml");
        assertEquals("1.2", config.getString("version"));
        assertEquals(false, config.get("support.DecentHolograms"));
        assertEquals(30, yml("types.yml").getInt("types.stary.wave1"));
        assertTrue(yml("shops.yml").contains("shops.stary-stary"));
        assertEquals(3, yml("generators.yml").getInt("generators.GOLD_INGOT.1.TIME"));
        YamlConfiguration arena = yml("arenas/stara.yml");
        assertEquals("stary", arena.getString("type"));
        // The old state 1 becomes enabled: true.
        assertTrue(arena.getBoolean("enabled"));
        assertEquals(7, arena.getInt("generators.0.time"));
        zawiera(w("join Alice op", "Alice /hw stats", "Alice /hw listtypes", "Alice /hw list", "Alice /hw shoplist"),
                "Your statistics were loaded.", "Wins: 3 Loses: 1 Draws: 2", "Kills: 5 Deaths: 4 Heads: 6",
                "stary min teams 2, teams 2, players per team 1, map 80, waves 30/60/90/120, shop default",
                "stara type stary players 0/2 wave 0 enabled", "- stary-stary");
    }

    @Test
    void granicaSwiataGracza() {
        // Each supported version gets its own server, stopped at the end of the loop before the
        // next start.
        for (String wersja : List.of("1.16.5-R0.1-SNAPSHOT", "1.17.1-R0.1-SNAPSHOT", "1.19.4-R0.1-SNAPSHOT")) {
            start(wersja);
            assertTrue(serwer.getPlugin().isEnabled(), wersja);
            // Each player gets an own world border centred 30 blocks from the middle on their
            // spawn side, with size 15.
            zawiera(gra() + w("Alice info", "Bob info"), "The game has started!",
                    "Alice world=dmc-test x=30.5", "border=30.0,0.0 bordersize=15.0 ownborder=true",
                    "Bob world=dmc-test x=-29.5", "border=-30.0,0.0 bordersize=15.0 ownborder=true");
            serwer.zatrzymaj();
        }
    }
}
