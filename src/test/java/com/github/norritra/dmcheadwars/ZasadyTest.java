/*
 * Checks the rules of a game in progress: build height and map protection, TNT and fire charges,
 * head buttons, crafting, armour stands, item drops, blocked commands, PvP, fall and void damage.
 * gra joins the three players to the default type and, when asked, starts the game, so each test
 * chooses lobby or game phase. Blocks, health and item counts are read straight from the Bukkit
 * world and players after each step. anulowane fires a raw event to see whether a listener cancels
 * it.
 */
package com.github.norritra.dmcheadwars;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.junit.jupiter.api.Test;

/** Job 32: the rules inside a game. Alice (op) and Carol are team 0, Bob team 1. */
class ZasadyTest extends Baza {

    private static final String P = "[HEADWARS] ";

    /**
     * Without start the players stay in the game lobby, where the lobby-phase rules apply.
     */
    private void gra(boolean start) {
        start();
        w("join Alice op", "join Bob", "join Carol", "Alice /hw join default", "Bob /hw join default", "Carol /hw join default");
        if (start) assertTrue(w("Alice /hw start").contains("[Bob] " + P + "The game has started!"));
    }

    private static String blok(int x, int y, int z) {
        return Bukkit.getWorld("dmc-test").getBlockAt(x, y, z).getType().name();
    }

    private static double zdrowie(String gracz) {
        return Bukkit.getPlayer(gracz).getHealth();
    }

    private static int ile(String gracz, String material) {
        int n = 0;
        for (var i : Bukkit.getPlayer(gracz).getInventory()) if (i != null && i.getType().name().equals(material)) n += i.getAmount();
        return n;
    }

    /**
     * Dispatches through the plugin manager so the plugin's listeners run, then reads the cancel
     * flag. Only cancellable events may be passed, as the cast would fail otherwise.
     */
    private static boolean anulowane(Event e) {
        Bukkit.getPluginManager().callEvent(e);
        return ((Cancellable) e).isCancelled();
    }

    @Test
    void budowanieTntFireballIPrzyciski() throws InterruptedException {
        gra(true);
        w("Alice give STONE 5", "Alice give GLASS", "Alice give TNT 2", "Alice give FIRE_CHARGE 2", "Alice hold 2");
        // Height limit: y 121 is refused and nothing is placed, while y 120 below succeeds.
        assertTrue(w("Alice place 30 121 0").contains("[Alice] " + P + "You cannot build this high."));
        assertEquals("AIR", blok(30, 121, 0));
        w("Alice place 30 120 0", "Alice place 31 61 3", "Alice hold 3", "Alice place 29 61 3");
        assertEquals("STONE", blok(30, 120, 0));
        // Set directly rather than placed by a player, so it counts as part of the map.
        Bukkit.getWorld("dmc-test").getBlockAt(30, 60, 3).setType(Material.STONE); // a block of the map

        // a button of the shipped head: one iron, a second click at once gives none, after the delay one more
        w("Alice hold 7", "Alice right 28 61 0", "Alice right 28 61 0");
        assertEquals(1, ile("Alice", "IRON_INGOT"));
        Thread.sleep(600);
        w("Alice right 28 61 0");
        assertEquals(2, ile("Alice", "IRON_INGOT"));

        // A fire charge used on a block is kept; only the click into air uses one and spawns a
        // fireball.
        w("Alice hold 5", "Alice right 30 61 -4");
        assertEquals(2, ile("Alice", "FIRE_CHARGE"), "a click on a block launches nothing");
        w("Alice right");
        assertEquals(1, ile("Alice", "FIRE_CHARGE"));
        assertTrue(Bukkit.getWorld("dmc-test").getEntities().stream().anyMatch(e -> e.getType() == EntityType.FIREBALL));

        // The placed TNT does not stay as a block and one TNT is used, so it is primed instead.
        w("Alice hold 4", "Alice place 30 61 3");
        assertEquals("AIR", blok(30, 61, 3));
        assertEquals(1, ile("Alice", "TNT"));
        // The blast comes exactly at tick 40: the placed stone is still there after 39 ticks and
        // gone after one more.
        w("tick 39");
        assertEquals("STONE", blok(31, 61, 3));
        assertEquals(20.0, zdrowie("Alice"));
        w("tick 1");
        assertEquals("AIR", blok(31, 61, 3), "placed block broken");
        assertEquals("GLASS", blok(29, 61, 3), "glass survives");
        assertEquals("STONE", blok(30, 60, 3), "map block survives");
        // Worked damage: the blast's 10 damage times tntdamage 0.5 takes Alice from 20 to 15.
        assertEquals(15.0, zdrowie("Alice"), "10 damage x tntdamage 0.5");
        assertEquals(20.0, zdrowie("Bob"));
    }

    @Test
    void komendyCraftingStojakIWyrzucanie() {
        gra(false);
        w("join Dave");
        // Crafting is only cancelled for players in a game; Dave never joined one.
        assertFalse(anulowane(new CraftItemEvent(Bukkit.getPlayer("Dave"))), "outside a game crafting is free");
        assertTrue(anulowane(new CraftItemEvent(Bukkit.getPlayer("Bob"))));
        assertTrue(anulowane(new PlayerArmorStandManipulateEvent(Bukkit.getPlayer("Bob"))));
        // Dropping the menu stick from slot 4 is refused, so it stays in the inventory.
        w("Bob hold 4", "Bob drop");
        assertTrue(w("Bob inv").contains("4: STICK x1 \"Game menu\""), "menu stick stays");

        assertTrue(w("Bob /spawn").contains("[Bob] " + P + "You cannot use this command in a game."));
        assertTrue(w("Bob /hw").contains("[Bob] /hw join <type> join a game"));
        assertTrue(w("Dave /spawn").contains("[Dave] Unknown command."));
        // With the bypass permission /spawn is no longer blocked and reaches the server, which
        // does not know it.
        w("perm Bob hw.commandsbypass");
        String s = w("Bob /spawn");
        assertTrue(s.contains("[Bob] Unknown command."), s);

        w("Alice /hw start", "Bob hold 8", "Bob drop");
        assertTrue(w("Bob inv").contains("8: GOLDEN_HOE x1 \"Generator upgrader\""));
        w("Bob hold 1", "Bob drop");
        // Wool in slot 1 leaves the inventory when dropped, unlike the menu stick and the hoe.
        assertEquals(0, ile("Bob", "WHITE_WOOL"), "other items can be dropped");
    }

    @Test
    void walkaUpadekIPustka() {
        gra(false);
        w("Alice hit Bob 3");
        // Before the start no PvP applies, and void damage only teleports back without taking
        // health.
        assertEquals(20.0, zdrowie("Bob"), "no PvP in the game lobby");
        assertTrue(w("Bob damage void 50").contains("[Bob] " + P + "You were taken back to your spawn."));
        assertEquals(20.0, zdrowie("Bob"), "no void death in the game lobby");
        w("Alice /hw start");
        assertTrue(w("Carol hit Alice 3").contains("[Carol] " + P + "You cannot hit your own team."));
        assertEquals(20.0, zdrowie("Alice"));
        w("Alice hit Bob 3");
        assertEquals(17.0, zdrowie("Bob"));

        // Fall damage is cancelled at the spawn (x 30.5) but counts at x 33: 20 - 5 = 15.
        assertTrue(w("Alice damage fall 5").contains("[Alice] " + P + "No fall damage at your spawn."));
        assertEquals(20.0, zdrowie("Alice"));
        w("Alice tp dmc-test 33 60 0.5", "Alice damage fall 5");
        assertEquals(15.0, zdrowie("Alice"));

        w("Bob tp dmc-test -20 5 20");
        assertTrue(w("Bob damage void 50").contains("[Bob] " + P + "You were taken back to your spawn."));
        // Void damage during the game returns Bob to his spawn at x -29.5 with his health
        // unchanged at 17.
        assertTrue(w("Bob info").contains("world=dmc-test x=-29.5 y=60.0 z=0.5 "));
        assertEquals(17.0, zdrowie("Bob"));

        w("join Dave", "Dave tp world 100 5 100", "Dave damage void 50");
        // Outside any game the void sends a player to the server lobby point, and fall damage
        // after that leaves Dave at 20.
        assertTrue(w("Dave info").contains("world=world x=0.0 y=80.0 z=0.0 "), "void outside games: server lobby");
        w("Dave damage fall 5");
        assertEquals(20.0, zdrowie("Dave"));
    }
}
