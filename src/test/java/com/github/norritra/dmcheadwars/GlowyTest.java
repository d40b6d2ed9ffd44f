/*
 * Covers /hw createhead and the head picker on a server started with statue support enabled, and
 * on one started without it. The tests check the chat replies, the schematic files written under
 * heads and schematics, the blocks built in the DMC-HEADS world, and the entries in the picker.
 * Two of the tests stop the server and start it again, so whatever they check after that must have
 * been saved.
 */
package com.github.norritra.dmcheadwars;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

/** Jobs 20 (createhead, own head) and 21 (editheadgui, head picker). */
class GlowyTest extends Baza {

    /**
     * Prefix that begins every plugin reply checked here, placed after the "[player] " tag.
     */
    private static final String P = "[HEADWARS] ";

    /**
     * Support must be switched on before start runs: the second test shows createhead refusing
     * when the server starts without it.
     */
    private void startZeWsparciem() throws IOException {
        wlaczWsparcie("PlayerStatueBuilderX");
        start();
    }

    /** Joins the game and opens the head picker through the menu stick. */
    private String wybor(String gracz) {
        // Order matters: join the default game, hold slot 4 (the menu stick), right-click to open
        // the game menu, then click slot 11 ("Choose a head") to reach the picker.
        w(gracz + " /hw join default", gracz + " hold 4", gracz + " right", gracz + " click 11");
        return w(gracz + " view");
    }

    /**
     * Returns the material name, so tests can compare it with strings such as "STONE_BUTTON".
     */
    private static String blok(String swiat, int x, int y, int z) {
        return Bukkit.getWorld(swiat).getBlockAt(x, y, z).getType().name();
    }

    /**
     * Counts the non-air blocks in dmc-test within 15 blocks of (x0, z0) on x and z, over y 40 to
     * 70. That box holds 31 × 31 × 31 = 29791 cells.
     */
    private static int bloki(int x0, int z0) {
        World s = Bukkit.getWorld("dmc-test");
        int n = 0;
        for (int x = x0 - 15; x <= x0 + 15; x++)
            for (int y = 40; y <= 70; y++)
                for (int z = z0 - 15; z <= z0 + 15; z++) if (!s.getBlockAt(x, y, z).getType().isAir()) n++;
        return n;
    }

    @Test
    void createheadIWlasnaGlowa() throws IOException {
        startZeWsparciem();
        // The extra world exists only because support is on.
        assertNotNull(Bukkit.getWorld("DMC-HEADS"));
        w("join Alice op");
        // Alice has not yet placed a block to stand on, so createhead refuses.
        assertTrue(w("Alice /hw createhead").contains("[Alice] " + P + "Stand on a block to build a head."));
        // The stone at y 79 gives her the block to stand on that the next call needs.
        w("Alice give STONE", "Alice place 0 79 0");
        assertTrue(w("Alice /hw createhead").contains("[Alice] " + P + "The head is being built."));
        // Building the head moves the player into the DMC-HEADS world.
        assertTrue(w("Alice info").contains("world=DMC-HEADS "));
        // With a player name and a file name, createhead also builds a head for Bob under
        // "bobhead". The 40 ticks let both builds finish before the files are checked.
        w("Alice tp world 0 80 0", "Alice /hw createhead Bob bobhead", "tick 40");
        // Own heads are saved as heads/G-<player>.schem, and named ones as
        // schematics/<name>.schem.
        assertTrue(plik("heads/G-Alice.schem").isFile() && plik("schematics/bobhead.schem").isFile());
        assertFalse(Bukkit.getWorld("DMC-HEADS").getBlockAt(3, 230, 37).getType().isAir(), "statue");
        // Checks two build rows, 30 blocks apart on z. For dz = 30, the buttons must sit at z
        // 63–64 (y 255) and the corner heads at z 60 and 67 (y 254).
        for (int dz : new int[] {0, 30}) {
            for (int[] b : new int[][] {{1, 33}, {2, 33}, {2, 34}, {1, 34}}) assertEquals("STONE_BUTTON", blok("DMC-HEADS", b[0], 255, b[1] + dz));
            for (int[] g : new int[][] {{5, 30}, {5, 37}, {-2, 37}, {-2, 30}}) assertEquals("PLAYER_HEAD", blok("DMC-HEADS", g[0], 254, g[1] + dz));
        }

        w("join Bob");
        // Slot 9 of the picker is always the "own head" entry, even for a player with no built
        // head.
        assertTrue(wybor("Bob").contains("9: PLAYER_HEAD x1 \"Your own head\""));
        assertTrue(w("Bob click 9").contains("[Bob] " + P + "You have no head yet: /hw createhead"));
        w("perm Bob hw.cmd.createhead", "Bob tp dmc-test 0 80 0");
        // Bob now has the createhead permission but stands in dmc-test, so he is refused because
        // he is outside the lobby.
        assertTrue(w("Bob /hw createhead").contains("[Bob] " + P + "You can build heads only in the lobby."));

        w("Alice tp world 0 80 0");
        wybor("Alice");
        // Alice built her head earlier in this test, so choosing it succeeds.
        assertTrue(w("Alice click 9").contains("[Alice] " + P + "Your team will defend your own head."));
        w("Alice /hw start");
        // At start her statue is pasted around x -30, which the class comment on GraTest gives as
        // team 1's spawn. More than 600 solid blocks in that box shows the paste happened.
        assertTrue(bloki(-30, 0) > 600, "the statue pasted at the spawn of Alice's team 1: " + bloki(-30, 0));
    }

    @Test
    void wlasnaGlowaBezUprawnieniaIBezWsparcia() throws IOException {
        start();
        w("join Alice op", "Alice give STONE", "Alice place 0 79 0");
        // Even an op is refused while support is off in config.yml, and no schematic is written.
        assertTrue(w("Alice /hw createhead").contains("[Alice] " + P + "The support of this plugin is off in config.yml."));
        assertFalse(plik("heads/G-Alice.schem").exists());
        // The server restarts so the new support setting applies.
        serwer.zatrzymaj();
        startZeWsparciem();
        // Bob builds his head with only hw.cmd.createhead, but choosing it in the picker also
        // needs hw.myhead.
        w("join Bob", "Bob give STONE", "Bob place 0 79 0", "perm Bob hw.cmd.createhead", "Bob /hw createhead", "tick 40", "Bob tp world 0 80 0");
        wybor("Bob");
        assertTrue(w("Bob click 9").contains("[Bob] " + P + "You need the permission hw.myhead."));
    }

    @Test
    void editheadguiZapisanePoRestarcie() {
        start();
        w("join Bob", "Bob /hw editheadgui");
        // Bob lacks hw.cmd.gui, so no editor opens for him.
        assertNull(Bukkit.getPlayer("Bob").getOpenInventory(), "hw.cmd.gui needed");
        w("join Alice op", "Alice /hw editheadgui");
        assertTrue(w("Alice view").contains("\"Edit heads\""));
        // Renamed items placed in editor slots become picker entries. The DIRT named "Your head"
        // in slot 21 shows up as the "Your own head" entry.
        w("Alice give STONE", "Alice give DIRT", "Alice hold 0", "Alice rename Knight", "Alice click 20", "Alice hold 1", "Alice rename Your head", "Alice click 21", "Alice close");
        // The editor layout must survive the restart to pass the checks below.
        serwer.zatrzymaj();
        start();
        w("join Bob");
        String v = wybor("Bob");
        assertTrue(v.contains("20: STONE x1 \"Knight\"") && v.contains("21: DIRT x1 \"Your own head\""), v);
        // A head named Knight needs the permission hw.heads.Knight, checked when it is clicked.
        assertTrue(w("Bob click 20").contains("[Bob] " + P + "You need the permission hw.heads.Knight."));
        w("perm Bob hw.heads.Knight");
        assertTrue(w("Bob click 20").contains("[Bob] " + P + "You chose this head."));
    }
}
