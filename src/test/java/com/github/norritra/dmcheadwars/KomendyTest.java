/*
 * Checks the /hw help for players and for holders of hw.cmd.help, and the creating, listing and
 * deleting of game types, with their usage, duplicate, unknown-name and permission rules. It also
 * checks stats loaded from a players.yml written before start, the tutorial lines, and tab
 * completion filtered by permission. startAliceBob makes Alice an op and leaves Bob a plain
 * player, and a builds the prefixed line that Alice receives.
 */
package com.github.norritra.dmcheadwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** /hw help, types, stats, tutorials and tab completion. */
class KomendyTest extends Baza {

    /**
     * Help lines every player sees; the admin line below appears only with hw.cmd.help or op.
     */
    static final String GRACZ_POMOC = "[Bob] /hw join <type> join a game\n[Bob] /hw leave leave the game\n";
    static final String ADMIN_POMOC = "/hw deletetype <name> | /hw listtypes";
    /**
     * The listing shows fields in a different order from the arguments: createtype takes min
     * teams, players per team, teams, map and waves, while the list prints min teams, teams,
     * players per team. The shop falls back to "default" when omitted.
     */
    static final String TYP_SOLO = "[Alice] solo min teams 2, teams 3, players per team 1, map 50, waves 10/20/30/40, shop default";

    static String a(String tekst) { return "[Alice] [HEADWARS] " + tekst; }

    void startAliceBob() {
        start();
        w("join Alice op", "join Bob");
    }

    @Test
    void job6_helpForPlayersAndAdmins() {
        startAliceBob();
        String pasek = "----------------- [HEADWARS] -----------------";
        String alice = w("Alice /hw");
        zawiera(alice, "[Alice] " + pasek, "[Alice] /hw join <type> join a game", "[Alice] " + ADMIN_POMOC);
        // The bar appears at least twice, at the top and the bottom of the help.
        assertTrue(alice.indexOf(pasek) < alice.lastIndexOf(pasek), alice);
        // An unknown subcommand gets the help.
        String bob = w("Bob /hw foo");
        zawiera(bob, "[Bob] " + pasek, GRACZ_POMOC);
        assertFalse(bob.contains(ADMIN_POMOC));
        w("perm Bob hw.cmd.help");
        zawiera(w("Bob /hw"), GRACZ_POMOC, "[Bob] " + ADMIN_POMOC);
    }

    @Test
    void job7_createListDeleteTypes() {
        startAliceBob();
        zawiera(w("Alice /hw createtype solo 2 1 3 50 10 20 30 40"), a("The type was created."));
        zawiera(w("Alice /hw listtypes"), a("Types:"), TYP_SOLO, "[Alice] default min teams 2, teams 2, players per team 2, map 100");
        zawiera(w("Alice /hw deletetype solo"), a("The type was removed."));
        assertFalse(w("Alice /hw listtypes").contains("[Alice] solo "));
        // Type names match without regard to case. The removal lasts: after start runs again,
        // default is still absent.
        zawiera(w("Alice /hw deletetype DEFAULT"), a("The type was removed."));
        startAliceBob();
        assertFalse(w("Alice /hw listtypes").contains("[Alice] default "));
    }

    @Test
    void typeRules_usageDuplicateUnknownAndPermission() {
        startAliceBob();
        // Fewer than the nine required arguments give the usage line.
        zawiera(w("Alice /hw createtype solo 2 1 3 50"), a("Usage: /hw createtype <name> <min teams> <players per team> <teams> <map size> <wave1> <wave2> <wave3> <wave4> [shop]"));
        zawiera(w("Alice /hw deletetype"), a("Usage: /hw deletetype <name>"));
        // The duplicate check ignores case, and the existing type keeps its 2 teams.
        zawiera(w("Alice /hw createtype DeFault 3 1 3 50 1 1 1 1"), a("This type exists already."));
        zawiera(w("Alice /hw listtypes"), "[Alice] default min teams 2, teams 2");
        zawiera(w("Alice /hw deletetype nope"), a("This type does not exist."));
        // Without permission, each admin command only shows the player help: no [HEADWARS] reply,
        // and no change to the types.
        for (String k : new String[] {"createtype solo 2 1 3 50 10 20 30 40", "listtypes", "deletetype default"}) {
            String bob = w("Bob /hw " + k);
            zawiera(bob, GRACZ_POMOC);
            assertFalse(bob.contains("[Bob] [HEADWARS]"), bob);
        }
        zawiera(w("Alice /hw listtypes"), "[Alice] default min teams 2");
        assertFalse(w("Alice /hw listtypes").contains("solo"));
    }

    @Test
    void job18_statsOfSenderAndOthers() throws Exception {
        // The data folder and players.yml are written before start so Bob's saved stats are
        // loaded.
        plik("").mkdirs();
        Files.writeString(plik("players.yml").toPath(), "players:\n  Bob:\n    wins: 7\n    loses: 3\n    draws: 1\n    kills: 9\n    deaths: 4\n    heads: 2\n");
        startAliceBob();
        // A player with no record still gets all-zero stats; only a named unknown player gets "no
        // statistics".
        zawiera(w("Alice /hw stats"), a("Wins: 0 Loses: 0 Draws: 0"), "[Alice] Kills: 0 Deaths: 0 Heads: 0");
        String bob = w("Alice /hw stats Bob");
        zawiera(bob, a("Wins: 7 Loses: 3 Draws: 1"), "[Alice] Kills: 9 Deaths: 4 Heads: 2");
        // Another player's stats are sent to the sender only.
        assertFalse(bob.contains("[Bob]"), bob);
        zawiera(w("Alice /hw stats Nobody"), a("This player has no statistics."));
    }

    @Test
    void job22_tutorials() {
        startAliceBob();
        zawiera(w("Alice /hw tut"), "[Alice] [DMC-HEADWARS] I am showing you the available tutorials", "[Alice] [DMC-HEADWARS SHOPS] /hw tut shop");
        zawiera(w("Alice /hw tut shop"), a("Shop tutorial: /hw editshop <shop>, put items in, give each a last lore line price <amount> iron|gold|diamond|emerald"));
    }

    @Test
    void job23_tabCompletion() {
        startAliceBob();
        // Bob sees the six player subcommands; op Alice gets the admin ones after them.
        assertEquals("[join, leave, createhead, stats, lobby, start]\n", w("Bob tab /hw "));
        zawiera(w("Alice tab /hw "), "[join, leave, createhead, stats, lobby, start, createtype, deletetype, listtypes, create, enable,", "tut, editheadgui]");
        // Matching uses substrings, not prefixes: "sp" matches addspawn and removespawn.
        assertEquals("[addspawn, removespawn]\n", w("Alice tab /hw sp"));
        w("join Carol", "perm Carol hw.cmd.help");
        // hw.cmd.help alone gives admin completions.
        assertEquals("[addspawn, removespawn]\n", w("Carol tab /hw sp"));
        // /party offers leave, kick and list, filtered the same way.
        assertEquals("[leave, kick, list]\n", w("Bob tab /party "));
        assertEquals("[kick]\n", w("Bob tab /party ki"));
    }
}
