/*
 * Plays games on dmc-test with Alice on team 0 and Bob on team 1. It checks team generators placed
 * from an item: their drops, counted as item entities, their expiry, refusals, and paid level
 * upgrades stored in generators.yml. It also checks the holograms of permanent and team
 * generators. The tick line advances time at 20 ticks per second.
 */
package com.github.norritra.dmcheadwars;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Jobs 13, 14 and the generator holograms of job 33: team generators, upgrades with the hoe. */
class GeneratorTest extends Baza {

    /** Alice (op, team 0) and Bob (team 1) in a started game on the sample arena; returns what the lines before joining printed. */
    String gra(String... przed) {
        // The przed lines run after both players are online but before anyone joins. Joining in
        // order puts Alice on team 0 and Bob on team 1, because each joins the team with fewer
        // players.
        start();
        w("join Alice op", "join Bob");
        String o = w(przed);
        w("Alice /hw join default", "Bob /hw join default", "Alice /hw start");
        return o;
    }

    /** Alice gets an IRON_INGOT generator item (in slot 2 of her game inventory) and places it. */
    String postaw(int czas, int coIle, int x, int z) {
        // The arguments are name, dropped item, duration in seconds, drop interval in seconds and
        // the placed block. The generator item lands in slot 2.
        zawiera(w("Alice /hw generator g IRON_INGOT " + czas + " " + coIle + " IRON_BLOCK"), "The generator was made.");
        return w("Alice hold 2", "Alice place " + x + " 60 " + z);
    }

    Material typ(int x, int y, int z) {
        return Bukkit.getWorld("dmc-test").getBlockAt(x, y, z).getType();
    }

    /** Iron ingots dropped on the column x, z. */
    int upuszczone(int x, int z) {
        int n = 0;
        // Only the block column is compared, so drops at any height count.
        for (Entity e : Bukkit.getWorld("dmc-test").getEntities())
            if (e instanceof Item i && e.getLocation().getBlockX() == x && e.getLocation().getBlockZ() == z && i.getItemStack().getType() == IRON_INGOT)
                n += i.getItemStack().getAmount();
        return n;
    }

    int ile(String gracz, Material m) {
        int n = 0;
        for (ItemStack s : Bukkit.getPlayer(gracz).getInventory()) if (s != null && s.getType() == m) n += s.getAmount();
        return n;
    }

    static String linia(String tekst, String poczatek) {
        for (String l : tekst.split("\n")) if (l.startsWith(poczatek)) return l;
        return "";
    }

    /**
     * Wave 1 allows a team one team generator, so a second placement is refused until the first is
     * broken; breaking it also clears the carpet. Planks placed at the same spot are an ordinary
     * block and break without removing a generator. 120 ticks are 6 s, which at one drop per 2 s
     * gives 3 drops, with none after the break.
     */
    @Test
    void job14TeamGenerator() {
        gra();
        zawiera(w("Alice /hw generator g IRON_INGOT 60 2 IRON_BLOCK"), "The generator was made.");
        zawiera(w("Alice inv"), "2: IRON_BLOCK x1 \"Generator g\" lore=[ , Item: IRON_INGOT, Duration: 60, Drops every: 2]");
        zawiera(w("Alice hold 2", "Alice place 28 60 3"), "The generator was made.");
        assertEquals(IRON_BLOCK, typ(28, 60, 3));
        assertEquals(WHITE_CARPET, typ(28, 61, 3));
        w("tick 120");
        assertEquals(3, upuszczone(28, 3), "one drop every 2 s in 6 s");
        w("Alice /hw generator g2 IRON_INGOT 60 2 GOLD_BLOCK", "Alice hold 2");
        zawiera(w("Alice place 27 60 3"), "Your team has reached the limit: no more generators or generator levels.");
        assertEquals(AIR, typ(27, 60, 3));
        zawiera(w("Alice break 28 60 3"), "The generator was removed.");
        assertEquals(AIR, typ(28, 60, 3));
        assertEquals(AIR, typ(28, 61, 3));
        w("Alice give OAK_PLANKS", "Alice hold 3", "Alice place 28 60 3", "Alice hold 8");
        zawiera(w("Alice right 28 60 3"), "This is not a generator.");
        assertFalse(w("Alice hold 3", "Alice break 28 60 3").contains("The generator was removed."));
        w("tick 60");
        assertEquals(3, upuszczone(28, 3));
        zawiera(w("Alice hold 2", "Alice place 27 60 3"), "The generator was made.");
    }

    /**
     * The placement at z 15 is refused and the item stays in hand, so placing at z 3 works. With a
     * duration of 3 s the generator still stands after 40 ticks and is gone, carpet included,
     * after 60.
     */
    @Test
    void generatorFarFromSpawnRefusedAndExpires() {
        gra();
        zawiera(postaw(3, 100, 28, 15), "Put the generator near your spawn.");
        assertEquals(AIR, typ(28, 60, 15));
        zawiera(w("Alice place 28 60 3"), "The generator was made.");
        w("tick 40");
        assertEquals(IRON_BLOCK, typ(28, 60, 3));
        w("tick 20");
        assertEquals(AIR, typ(28, 60, 3));
        assertEquals(AIR, typ(28, 61, 3));
    }

    /**
     * With an empty hand upgradegenerator is refused and saves no AIR entry. The second call saves
     * level 1: a cost of 3 GOLD_INGOT, and 5 items every 4 s, so 80 ticks give one drop of 5.
     */
    @Test
    void job13UpgradeGenerator() {
        zawiera(gra("Alice /hw upgradegenerator 1 3 GOLD_INGOT 2 4", "Alice give IRON_INGOT", "Alice /hw upgradegenerator 1 3 GOLD_INGOT 4 5"),
                "Hold the item of the generator in your hand.", "The generator upgrade was saved.");
        postaw(60, 2, 28, 3);
        w("Alice hold 8");
        zawiera(w("Alice right 28 60 3"), "The next level costs 3 GOLD_INGOT.");
        w("Alice give GOLD_INGOT 3");
        zawiera(w("Alice left 28 60 3"), "The generator was upgraded.");
        assertEquals(0, ile("Alice", GOLD_INGOT));
        w("tick 80");
        assertEquals(5, upuszczone(28, 3), "one drop of 5 every 4 s");
        serwer.zatrzymaj();
        YamlConfiguration g = YamlConfiguration.loadConfiguration(plik("generators.yml"));
        assertEquals("3 GOLD_INGOT", g.getString("generators.IRON_INGOT.1.ITEM"));
        assertEquals(4, g.getInt("generators.IRON_INGOT.1.TIME"));
        assertEquals(5, g.getInt("generators.IRON_INGOT.1.AMOUNT"));
        assertFalse(g.contains("generators.AIR"));
    }

    /**
     * Level 1 costs 8 iron, so 7 is refused and kept. Then 7 plus 17 is 24, and 24 minus 8 leaves
     * 16, which pays level 2 exactly. The carpet is no generator, and Bob cannot upgrade Alice's.
     */
    @Test
    void upgradeNeedsOwnGeneratorPaymentAndNextLevel() {
        gra();
        postaw(60, 2, 28, 3);
        w("Alice hold 8", "Bob hold 8");
        zawiera(w("Alice left 28 61 3"), "This is not a generator.");
        zawiera(w("Bob left 28 60 3"), "That is not a generator of yours.");
        w("Alice give IRON_INGOT 7");
        zawiera(w("Alice left 28 60 3"), "You cannot pay for this upgrade.");
        assertEquals(7, ile("Alice", IRON_INGOT));
        w("Alice give IRON_INGOT 17");
        zawiera(w("Alice left 28 60 3"), "The generator was upgraded.");
        zawiera(w("Alice right 28 60 3"), "The next level costs 16 IRON_INGOT.");
        zawiera(w("Alice left 28 60 3"), "The generator was upgraded.");
        assertEquals(0, ile("Alice", IRON_INGOT));
        w("Alice give IRON_INGOT 16");
        zawiera(w("Alice right 28 60 3"), "This generator has no next level.");
        zawiera(w("Alice left 28 60 3"), "Your team has reached the limit: no more generators or generator levels.");
        assertEquals(16, ile("Alice", IRON_INGOT));
    }

    /**
     * The permanent generator at 0 62 0 and the team generator at 28 62 3 each have a hologram,
     * and a right click adds the upgrade cost. After the break the team hologram is gone, while
     * the permanent one changes over 20 ticks with no exception printed.
     */
    @Test
    void job33GeneratorHolograms() throws IOException {
        wlaczWsparcie("DecentHolograms");
        gra();
        postaw(60, 2, 28, 3);
        String staly = "hologram dmchw-dmc-test-0-62-0 ", team = "hologram dmchw-dmc-test-28-62-3 ";
        String h = w("holograms");
        zawiera(linia(h, staly), "Generator 0 (IRON_INGOT)", "5 s");
        zawiera(h, team);
        w("Alice hold 8", "Alice right 28 60 3");
        zawiera(linia(w("holograms"), team), "Upgrade: 8 IRON_INGOT");
        String o = w("Alice break 28 60 3");
        String przed = linia(w("holograms"), staly);
        o += w("tick 20");
        h = w("holograms");
        assertFalse(h.contains(team), h);
        zawiera(linia(h, staly), "Generator 0 (IRON_INGOT)");
        assertNotEquals(przed, linia(h, staly));
        assertFalse(o.toLowerCase().contains("exception"), o);
    }
}
