/*
 * Plays games on the sample arena dmc-test: joining and leaving alone and as a party, the waiting
 * countdown, the game menu and the time vote, what a start sets up, the waves that end in a draw,
 * the rules for breaking heads and blocks, kills, respawn, the win and the statistics. Small
 * static helpers read and set blocks in dmc-test, count dropped iron-ingot entities and read
 * inventory slots. lobby puts Alice and Bob into the waiting default game, and gra also forces it
 * to start, so most tests begin with one of the two.
 */
package com.github.norritra.dmcheadwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The game on the sample arena dmc-test (type default): Alice is team 0 (spawn 30.5 60 0.5), Bob team 1 (-29.5 60 0.5). */
class GraTest extends Baza {

    /**
     * The line Alice receives when a game starts; tests search for it to confirm a start.
     */
    static final String START = "[Alice] [HEADWARS] The game has started! Defend your heads.";

    /** Alice and Bob in the waiting game; Alice may start it. */
    void lobby() {
        start();
        // Alice gets hw.cmd.faststart so tests can skip the countdown with /hw start.
        w("join Alice", "join Bob", "perm Alice hw.cmd.faststart", "Alice /hw join default", "Bob /hw join default");
    }

    void gra() {
        lobby();
        assertTrue(w("Alice /hw start").contains(START));
    }

    static World swiat() { return Bukkit.getWorld("dmc-test"); }

    static Material blok(int x, int y, int z) { return swiat().getBlockAt(x, y, z).getType(); }

    static void postaw(Material m, int x, int y, int z) { swiat().getBlockAt(x, y, z).setType(m); }

    /**
     * Counts item entities, not ingots: one stack of 3 counts as 1. Only the world's current
     * entities are seen, so picked-up drops no longer count.
     */
    static long zelazo() {
        return swiat().getEntities().stream().filter(e -> e instanceof Item i && i.getItemStack().getType() == Material.IRON_INGOT).count();
    }

    /**
     * Empty slots come back as null, as waitingLobby asserts for slot 0.
     */
    static ItemStack slot(String gracz, int slot) { return Bukkit.getPlayer(gracz).getInventory().getItem(slot); }

    @Test
    void joinAndLeave() {
        start();
        // The two /party calls form the party Alice–Bob, so Alice's join below brings Bob along.
        w("join Alice", "join Bob", "join Carol", "Alice /party Bob", "Bob /party Alice");
        assertTrue(w("Carol /hw join nope").contains("[Carol] [HEADWARS] There is no free game of this type."));
        // With no type given, the usage line is sent; an unknown type gets the "no free game"
        // reply.
        assertTrue(w("Carol /hw join").contains("[Carol] [HEADWARS] Usage: /hw join <type>"));
        assertTrue(w("Carol /hw join default").contains("[Carol] [HEADWARS] You joined a game."));
        assertTrue(w("Alice /hw join nope").contains("[Alice] [HEADWARS] There is no free game of this type."));
        // A party join first reports the search, then tells every member. Carol, already in the
        // game, sees Bob placed in a team.
        String o = w("Alice /hw join default");
        assertTrue(o.contains("[Alice] [HEADWARS] Your party is looking for a game."), o);
        assertTrue(o.contains("[Alice] [HEADWARS] Your party joined a game."), o);
        assertTrue(o.contains("[Bob] [HEADWARS] Your party joined a game."), o);
        assertTrue(o.contains("[Carol] [HEADWARS] Bob joined team"), o);
        for (String g : new String[] {"Alice", "Bob", "Carol"}) assertEquals("dmc-test", Bukkit.getPlayer(g).getWorld().getName());
        // Only Alice leaves: Bob stays in the game and is told, and Alice is sent back to "world".
        o = w("Alice /hw leave");
        assertTrue(o.contains("[Alice] [HEADWARS] You left the game."), o);
        assertTrue(o.contains("[Bob] [HEADWARS] Alice left the game."), o);
        assertEquals("world", Bukkit.getPlayer("Alice").getWorld().getName());
        assertTrue(w("Alice /hw leave").contains("[Alice] [HEADWARS] You are not in a game."));
    }

    @Test
    void fastStart() {
        start();
        w("join Alice", "join Bob");
        // The permission is checked before anything else, and outside a game there is no arena to
        // start.
        assertTrue(w("Alice /hw start").contains("You need the permission hw.cmd.faststart."));
        w("perm Alice hw.cmd.faststart");
        assertTrue(w("Alice /hw start").contains("[Alice] [HEADWARS] There is no arena you can edit or start here."));
        w("Alice /hw join default");
        String o = w("Alice /hw start");
        assertTrue(o.contains(START), o);
        // A forced start works with one player: Alice is put on team 0's spawn. The started game
        // then no longer counts as free.
        assertTrue(w("Alice info").contains("x=30.5 y=60.0 z=0.5"));
        assertTrue(w("Bob /hw join default").contains("There is no free game of this type."));
        assertTrue(w("Alice /hw start").contains("There is no arena you can edit or start here."));
    }

    @Test
    void waitingLobby() {
        start();
        w("join Alice", "join Bob", "Alice give DIRT 3");
        w("Alice /hw join default");
        // Joining moves the player to the waiting spot 0.5 80 0.5 and replaces the inventory: the
        // DIRT in slot 0 is gone and the menu stick is in slot 4.
        assertTrue(w("Alice info").contains("world=dmc-test x=0.5 y=80.0 z=0.5"));
        assertEquals(Material.STICK, slot("Alice", 4).getType());
        assertEquals("§aGame menu", slot("Alice", 4).getItemMeta().getDisplayName());
        assertNull(slot("Alice", 0));
        String o = w("tick 40", "Alice board");
        assertFalse(o.contains("The game starts"), o);
        // One player out of 4 slots (2 teams × 2 players) is below the minimum of 2 teams, so no
        // countdown runs.
        assertTrue(o.contains("Players: 1/4") && o.contains("waiting for players"), o);
        w("Bob /hw join default");
        o = w("tick 20", "Bob board");
        // A second player on another team starts the 10 s countdown.
        assertTrue(o.contains("[Alice] [HEADWARS] The game starts in 10 s."), o);
        assertTrue(o.contains("Players: 2/4") && o.contains("start in 10 s"), o);
        w("Bob /hw leave");
        o = w("tick 20", "Alice board");
        // When the countdown stops, the board falls back to waiting. The 400 silent ticks (20 s)
        // show it does not resume alone.
        assertTrue(o.contains("[Alice] [HEADWARS] Not enough teams, the countdown stopped."), o);
        assertTrue(o.contains("Players: 1/4") && o.contains("waiting for players"), o);
        assertFalse(w("tick 400").contains("The game"));
        w("Bob /hw join default");
        o = w("tick 20");
        assertTrue(o.contains("The game starts in 10 s."), o);
        // After "10 s", 180 more ticks reach the "1 s" message without a start, and the next 20
        // ticks start the game: one message per second, with the start on the second after 1.
        o = w("tick 180");
        assertTrue(o.contains("[Bob] [HEADWARS] The game starts in 1 s."), o);
        assertFalse(o.contains(START), o);
        assertTrue(w("tick 20").contains(START));
    }

    @Test
    void gameMenuAndTimeVote() {
        lobby();
        String o = w("Alice hold 4", "Alice right", "Alice view");
        assertTrue(o.contains("Alice view \"Game menu\""), o);
        // The menu holds the head picker at slot 11 and the time vote at slot 15.
        assertTrue(o.contains("11: ZOMBIE_HEAD x1 \"Choose a head\"") && o.contains("15: CLOCK x1 \"Vote for the time\""), o);
        o = w("Alice click 11", "Alice view");
        assertTrue(o.contains("Alice view \"Heads\"") && o.contains("2: PLAYER_HEAD x1 \"Frog\""), o);
        // Each head needs its own hw.heads.<name> permission. Choosing one leaves the menu stick
        // in slot 4.
        assertTrue(w("Alice click 2").contains("[Alice] [HEADWARS] You need the permission hw.heads.Frog."));
        assertTrue(w("perm Alice hw.heads.Frog", "Alice click 2").contains("[Alice] [HEADWARS] You chose this head."));
        assertEquals(Material.STICK, slot("Alice", 4).getType());
        o = w("Alice right", "Alice click 15", "Alice view");
        assertTrue(o.contains("Alice view \"Time of day\"") && o.contains("16: BLUE_STAINED_GLASS"), o);
        // Each player votes once per game: the second click, on slot 10, is rejected.
        assertTrue(w("Alice click 16").contains("[Alice] [HEADWARS] Thank you for your vote."));
        assertTrue(w("Alice click 10").contains("[Alice] [HEADWARS] You have voted already."));
        o = w("Alice /hw start");
        assertTrue(o.contains("[Bob] [HEADWARS] The time of day: Night"), o);
        // The Night vote (slot 16) sets the world time to 16000 at start, and the Noon vote (slot
        // 13) sets 10000 below.
        assertEquals(16000, swiat().getTime());
        // Bob leaving ends the game: Alice's team wins, and the next game has a new vote.
        assertTrue(w("Bob /hw leave").contains("[Alice] [HEADWARS] Team 0 won the game!"));
        // A new game holds a fresh vote, so Alice may vote again.
        w("Alice /hw join default", "Bob /hw join default", "Alice hold 4", "Alice right", "Alice click 15");
        assertTrue(w("Alice click 13").contains("[Alice] [HEADWARS] Thank you for your vote."));
        assertTrue(w("Alice /hw start").contains("The time of day: Noon"));
        assertEquals(10000, swiat().getTime());
    }

    @Test
    void gameStart() {
        lobby();
        w("tick 100");
        // No iron drops during the 100 lobby ticks; generators run only after start.
        assertEquals(0, zelazo());
        assertTrue(w("Alice /hw start").contains("[Bob] [HEADWARS] The game has started! Defend your heads."));
        String o = w("npcs");
        // Each team's shop NPC stands 2 blocks from its spawn along x (30.5 → 32.5, -29.5 →
        // -31.5). spawnWithNegativeYaw shows the spawn yaw decides where it goes.
        assertTrue(o.contains("npc 0 Shop spawned=true world=dmc-test x=32.5 y=60.0 z=0.5"), o);
        assertTrue(o.contains("npc 1 Shop spawned=true world=dmc-test x=-31.5 y=60.0 z=0.5"), o);
        o = w("Alice info", "Bob info");
        assertTrue(o.contains("Alice world=dmc-test x=30.5 y=60.0 z=0.5"), o);
        assertTrue(o.contains("Bob world=dmc-test x=-29.5 y=60.0 z=0.5"), o);
        // The world border starts at 15 and is per player ("ownborder").
        assertTrue(o.contains("bordersize=15.0 ownborder=true"), o);
        o = w("Bob inv");
        assertTrue(o.contains("0: WOODEN_SWORD x1") && o.contains("1: WHITE_WOOL x1") && o.contains("8: GOLDEN_HOE x1 \"Generator upgrader\""), o);
        // The start kit replaces the lobby stick.
        assertFalse(o.contains("STICK"), o);
        o = w("tick 20", "Alice board");
        // Both teams start with 4 heads.
        assertTrue(o.contains("Team 0: 4 heads") && o.contains("Team 1: 4 heads"), o);
        w("tick 80");
        // One iron entity after 100 ticks of play and two after 200.
        assertEquals(1, zelazo());
        w("tick 100");
        assertEquals(2, zelazo());
    }

    @Test
    void spawnWithNegativeYaw() throws Exception {
        // The arena file is rewritten before start so one spawn has a negative yaw. The NPC then
        // moves to z 2.5 instead of along x.
        zapisz("arenas/dmc-test.yml", zasob("arenas/dmc-test.yml").replace("yaw: 270.0", "yaw: -180.0"));
        gra();
        String o = w("npcs");
        assertTrue(o.contains("npc 1 Shop spawned=true world=dmc-test x=-29.5 y=60.0 z=2.5"), "faces north: " + o);
    }

    @Test
    void wavesAndDraw() {
        gra();
        String o = w("tick 20", "Alice board");
        // Wave 1 runs 60 s, so 20 ticks in the timer shows 59. At 1180 ticks no wave 2 yet, and it
        // begins at 1200.
        assertTrue(o.contains("Wave: 1") && o.contains("Time: 59"), o);
        assertFalse(w("tick 1160").contains("Wave 2"));
        o = w("tick 20", "Alice board", "Bob info");
        assertTrue(o.contains("[Alice] [HEADWARS] Wave 2 has begun!"), o);
        assertTrue(o.contains("Wave: 2") && o.contains("Time: 180") && o.contains("Team 1: 4 heads"), o);
        // Wave 2 lasts 180 s (3600 ticks) and widens the border to 100.
        assertTrue(o.contains("bordersize=100.0"), o);
        assertFalse(w("tick 3580").contains("Wave 3"));
        o = w("tick 20", "Alice board");
        assertTrue(o.contains("Wave 3 has begun!") && o.contains("Time: 180"), o);
        o = w("tick 3600", "Alice board");
        // Wave 3 also lasts 3600 ticks. Wave 4 shows 120 s, so the draw comes 2400 ticks later (20
        // + 2360 + 20).
        assertTrue(o.contains("Wave 4 has begun!") && o.contains("Wave: 4") && o.contains("Time: 120"), o);
        w("tick 20");
        long drops = zelazo();
        assertFalse(w("tick 2360").contains("draw"));
        // No new iron drops during wave 4: the count stays the same.
        assertEquals(drops, zelazo());
        o = w("tick 20");
        assertTrue(o.contains("[Alice] [HEADWARS] Time is up, the game ends in a draw."), o);
        // The draw ends the game: players go back to "world" and each gets one draw in the stats.
        assertEquals("world", Bukkit.getPlayer("Bob").getWorld().getName());
        for (String g : new String[] {"Alice", "Bob"}) assertTrue(w(g + " /hw stats").contains("Wins: 0 Loses: 0 Draws: 1"));
    }

    @Test
    void breakingHeads() {
        lobby();
        // Blocks cannot be placed in the waiting lobby.
        w("Alice give DIRT", "Alice hold 0", "Alice place 0 81 0");
        assertEquals(Material.AIR, blok(0, 81, 0));
        w("Alice /hw start", "tick 20");
        // Stone set directly, not by a player, counts as a map block that players may not break.
        postaw(Material.STONE, 0, 60, 5);
        // Breaking an enemy head announces it, launches the breaker upward (velocity 0, 20, 0) and
        // removes the block.
        String o = w("Alice break -32 60 3", "Alice info");
        assertTrue(o.contains("[Alice] [HEADWARS] Alice destroyed a head of team 1!"), o);
        assertTrue(o.contains("velocity=0.0,20.0,0.0"), o);
        assertEquals(Material.AIR, blok(-32, 60, 3));
        o = w("tick 20", "Bob board", "Alice /hw stats");
        assertTrue(o.contains("Team 1: 3 heads") && o.contains("Team 0: 4 heads"), o);
        // The board drops team 1 to 3 heads, and Alice's Heads stat rises to 1.
        assertTrue(o.contains("Heads: 1"), o);
        // A team cannot break its own heads, but the other team can, as Bob does at 32 60 4.
        assertTrue(w("Alice break 32 60 4").contains("[Alice] [HEADWARS] You cannot destroy the heads of your own team."));
        assertEquals(Material.PLAYER_HEAD, blok(32, 60, 4));
        assertTrue(w("Alice break 0 60 5").contains("[Alice] [HEADWARS] You can break only the blocks placed by players."));
        assertEquals(Material.STONE, blok(0, 60, 5));
        w("Bob break 32 60 4");
        assertEquals(Material.AIR, blok(32, 60, 4));
        // Player-placed wool breaks without any plugin message.
        w("Bob hold 1", "Bob place -29 61 0");
        assertEquals(Material.WHITE_WOOL, blok(-29, 61, 0));
        assertFalse(w("Bob break -29 61 0").contains("HEADWARS"));
        assertEquals(Material.AIR, blok(-29, 61, 0));
        // Carol is not in the game, and her break of the map stone is also blocked.
        w("join Carol", "Carol tp dmc-test 0 61 5");
        w("Carol break 0 60 5");
        assertEquals(Material.STONE, blok(0, 60, 5));
    }

    @Test
    void killsRespawnAndWin() {
        gra();
        // A 30-damage hit kills Alice: she is announced, put at her spawn in spectator mode, and
        // is still a spectator after 80 ticks.
        String o = w("Bob hit Alice 30", "Alice info");
        assertTrue(o.contains("[Bob] [HEADWARS] Alice was killed by Bob."), o);
        assertTrue(o.contains("x=30.5 y=60.0 z=0.5") && o.contains("gamemode=SPECTATOR"), o);
        assertTrue(w("tick 80", "Alice info").contains("gamemode=SPECTATOR"));
        o = w("tick 20", "Alice info");
        // Respawn comes within 100 ticks, in survival at the team spawn.
        assertTrue(o.contains("x=30.5 y=60.0 z=0.5") && o.contains("gamemode=SURVIVAL"), o);
        w("Bob hold 1", "Bob place -29 61 0");
        // Team 0's four head positions, all at y 60.
        int[][] glowy = {{32, 4}, {32, -3}, {25, -3}, {25, 4}};
        for (int[] g : glowy) {
            assertTrue(w("Bob break " + g[0] + " 60 " + g[1]).contains("destroyed a head of team 0"));
        }
        // With no heads left, Alice's next death eliminates her team and team 1 wins.
        o = w("Bob hit Alice 30");
        assertTrue(o.contains("[Bob] [HEADWARS] Team 1 won the game!"), o);
        o = w("Alice info", "Bob info", "Alice board");
        assertTrue(o.contains("Alice world=world") && o.contains("Bob world=world") && o.contains("gamemode=SURVIVAL"), o);
        assertTrue(o.contains("Alice has no sidebar"), o);
        // Bob's stats: 2 kills and all 4 heads. Alice has 2 deaths and a loss.
        assertTrue(w("Bob /hw stats").contains("Wins: 1 Loses: 0 Draws: 0\n[Bob] Kills: 2 Deaths: 0 Heads: 4"));
        assertTrue(w("Alice /hw stats").contains("Wins: 0 Loses: 1 Draws: 0\n[Alice] Kills: 0 Deaths: 2 Heads: 0"));
        // Ending the game removes the placed wool and the shop NPCs, and frees the arena for a new
        // game.
        assertEquals(Material.AIR, blok(-29, 61, 0));
        assertTrue(w("npcs").contains("no npcs"));
        assertTrue(w("Alice /hw join default").contains("You joined a game."));
        assertTrue(w("Bob /hw join default", "Alice /hw start").contains(START));
    }

    @Test
    void eliminatedPlayerWhileTeammateLives() {
        start();
        w("join Alice", "join Bob", "join Carol", "perm Alice hw.cmd.faststart");
        // Carol ends up on Alice's team 0: the win comes only after Bob kills Carol.
        w("Alice /hw join default", "Bob /hw join default", "Carol /hw join default", "Alice /hw start");
        for (int[] g : new int[][] {{32, 4}, {32, -3}, {25, -3}, {25, 4}}) {
            w("Bob break " + g[0] + " 60 " + g[1]);
        }
        // Alice's team has no heads, but Carol still lives, so the first kill ends nothing.
        String o = w("Bob hit Alice 30");
        assertFalse(o.contains("won the game"), o);
        o = w("Bob hit Alice 30", "Alice info");
        // Hitting the already eliminated Alice must not throw; she is kept at 0.5 60 0.5.
        assertTrue(o.contains("Alice world=dmc-test x=0.5 y=60.0 z=0.5 ") && !o.contains("Exception"), o);
        postaw(Material.STONE, 0, 60, 5);
        // The eliminated Alice breaks nothing and raises no exception.
        o = w("Alice break 0 60 5");
        assertFalse(o.contains("Exception"), o);
        assertEquals(Material.STONE, blok(0, 60, 5));
        assertTrue(w("Bob hit Carol 30").contains("[Carol] [HEADWARS] Team 1 won the game!"));
        // Both members of the losing team get a loss, even Alice, who was out before the end.
        for (String g : new String[] {"Alice", "Carol"}) assertTrue(w(g + " /hw stats").contains("Wins: 0 Loses: 1 Draws: 0"));
    }
}
