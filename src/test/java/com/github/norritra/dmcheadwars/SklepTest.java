/*
 * Checks shops end to end. Shops are created and filled in an editor, where each item's single
 * lore line becomes a price, a category link or a favourite slot. They are then saved, opened,
 * bought from and deleted. Every test first calls alice(), so a fresh server runs with Alice
 * joined as op. ile checks purchases and payments by stack totals. The restart test reads
 * shops.yml and players.yml from disk after a stop, starts again and compares the shop view with
 * the one taken before.
 */
package com.github.norritra.dmcheadwars;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Jobs 15 and 16: shops, their editor, buying and favourites. */
class SklepTest extends Baza {

    void alice() {
        start();
        w("join Alice op");
    }

    /** Puts an item with one lore line into the open view's slot (the click swaps it in). */
    void wloz(String material, String lore, int slot) {
        // Order matters: the item is given and gets its lore before the click puts it into the
        // slot. Raw editor text such as price 5 iron reads back after saving as Price: 5 Iron.
        w("Alice give " + material, "Alice lore " + lore, "Alice click " + slot);
    }

    int ile(Material m) {
        int n = 0;
        // Adds stack amounts rather than counting stacks, so wool split over two stacks still
        // totals correctly; empty slots come through as null and are skipped.
        for (ItemStack s : Bukkit.getPlayer("Alice").getInventory()) if (s != null && s.getType() == m) n += s.getAmount();
        return n;
    }

    @Test
    void job15ShopCommandsAndEditor() {
        alice();
        zawiera(w("Alice /hw createshop test"), "The shop was created.");
        zawiera(w("Alice /hw createshop test"), "This shop exists already.");
        zawiera(w("Alice /hw editshop test"), "The shop is open.");
        wloz("STONE_SWORD", "price 5 iron", 0);
        wloz("CHEST", "category weapons", 1);
        wloz("APPLE", "favorite", 2);
        zawiera(w("Alice close"), "The shop was saved.");
        w("Alice /hw editshop test");
        // Shop test opens on its page test-test, and the CHEST with category weapons becomes the
        // link to a second page, test-weapons.
        zawiera(w("Alice view"), "\"Editing: test-test\"", "0: STONE_SWORD x1 lore=[Price: 5 Iron]", "1: CHEST x1 lore=[Category: weapons]",
                "2: APPLE x1 lore=[Favorite slot]");
        // In the editor a right click on a category item opens that category's page for editing.
        w("Alice click 1 right");
        zawiera(w("Alice view"), "\"Editing: test-weapons\"");
        wloz("ARROW", "price 2 gold", 0);
        w("Alice close", "Alice /hw openshop test", "Alice click 1");
        zawiera(w("Alice view"), "\"Shop: test-weapons\"", "0: ARROW x1 lore=[Price: 2 Gold]");
        zawiera(w("Alice /hw shoplist"), "Shops:", "- test-test", "- test-weapons");
        zawiera(w("Alice /hw deleteshop test"), "The shop was deleted.");
        zawiera(w("Alice /hw openshop test"), "This shop does not exist.");
        assertFalse(w("Alice /hw shoplist").contains("- test-test"));
    }

    @Test
    void job16ShopInGame() {
        alice();
        // Both players must be in the default arena before Alice starts; npc:0 then opens the
        // default-default page.
        w("join Bob", "Alice /hw join default", "Bob /hw join default", "Alice /hw start", "Alice use npc:0");
        zawiera(w("Alice view"), "\"Shop: default-default\"");
        w("Alice give IRON_INGOT 3");
        // Worked price: with 3 iron the shop asks for 1 more, so slot 0 costs 4. After 2 more iron
        // the purchase leaves 5 - 4 = 1 iron and 17 white wool in all.
        zawiera(w("Alice click 0"), "You need 1 Iron more.");
        w("Alice give IRON_INGOT 2");
        zawiera(w("Alice click 0"), "Bought.");
        assertEquals(17, ile(WHITE_WOOL));
        assertEquals(1, ile(IRON_INGOT));
        // Shift click adds and right click removes a favourite; repeating either one gives its own
        // refusal message.
        zawiera(w("Alice click 1 shift"), "Added to your favourites.");
        zawiera(w("Alice click 1 shift"), "This is one of your favourites already.");
        zawiera(w("Alice click 1 right"), "Removed from your favourites.");
        zawiera(w("Alice click 1 right"), "This is not one of your favourites.");
        w("Alice click 2 shift", "Alice click 1 shift", "Alice close", "Alice use npc:0");
        // Favourites fill from slot 7 in the order added: slot 2's TNT at 7, then slot 1's
        // STONE_SWORD at 8.
        zawiera(w("Alice view"), "7: TNT x1 lore=[Price: 4 Gold]", "8: STONE_SWORD x1 lore=[Price: 10 Iron]");
        w("Alice click 9");
        zawiera(w("Alice view"), "\"Shop: default-blocks\"", "0: OAK_PLANKS x8");
    }

    @Test
    void priceLinesTakeTheirOwnCurrency() {
        alice();
        w("Alice /hw createshop p", "Alice /hw editshop p");
        // Goods and currencies pair by index: STONE costs 3 iron, DIRT 3 gold, SAND 3 diamond,
        // GRAVEL 3 emerald.
        Material[] towary = {STONE, DIRT, SAND, GRAVEL}, waluty = {IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD};
        String[] nazwy = {"iron", "gold", "diamond", "emerald"};
        for (int i = 0; i < 4; i++) wloz(towary[i].name(), "price 3 " + nazwy[i], i);
        wloz("BOW", "price x gold", 4);
        wloz("STICK", "price 3 copper", 5);
        // Both bad price lines are reported when the editor closes: a non-numeric amount and an
        // unknown currency.
        zawiera(w("Alice close"), "The price must be a number.", "The price takes iron, gold, diamond or emerald.");
        w("Alice /hw openshop p");
        for (Material m : waluty) w("Alice give " + m + " 5");
        for (int i = 0; i < 4; i++) {
            zawiera(w("Alice click " + i), "Bought.");
            assertEquals(1, ile(towary[i]));
            // Each purchase takes 3 of its own currency only. After buying SAND (i = 2), iron,
            // gold and diamond are at 5 - 3 = 2, while emerald is still 5.
            for (int j = 0; j < 4; j++) assertEquals(j <= i ? 2 : 5, ile(waluty[j]), waluty[j] + " after buying " + towary[i]);
        }
        assertFalse(w("Alice click 4").contains("Bought."));
        assertEquals(0, ile(BOW));
        // The BOW with an unreadable price is not sold, and gold stays at 2, so nothing was
        // charged.
        assertEquals(2, ile(GOLD_INGOT));
    }

    @Test
    void favouritesStopAtMaxFavoriteItems() {
        alice();
        w("Alice /hw openshop default");
        // Seven favourites are accepted from slots 0 to 5 and 7. After moving to another page
        // through slot 9, the next one is refused.
        for (int s : new int[] {0, 1, 2, 3, 4, 5, 7}) zawiera(w("Alice click " + s + " shift"), "Added to your favourites.");
        w("Alice click 9");
        zawiera(w("Alice click 0 shift"), "You have the most favourites already.");
    }

    @Test
    void shopsAndFavouritesSurviveRestart() {
        alice();
        w("Alice /hw createshop rt", "Alice /hw editshop rt");
        wloz("STONE_SWORD", "price 5 iron", 0);
        wloz("CHEST", "category more", 2);
        w("Alice close", "Alice /hw openshop default", "Alice click 1 shift", "Alice close", "Alice /hw openshop rt");
        // Taken before the stop so the same view can be compared after the restart.
        String widok = w("Alice view");
        serwer.zatrzymaj();
        List<?> sklep = YamlConfiguration.loadConfiguration(plik("shops.yml")).getList("shops.rt-rt");
        // On disk the lore keeps its colour codes, while the view shows the plain Price: 5 Iron.
        assertEquals(List.of("§7Price: 5 §fIron"), ((ItemStack) sklep.get(0)).getItemMeta().getLore());
        List<?> ulubione = YamlConfiguration.loadConfiguration(plik("players.yml")).getList("players.Alice.favorite.default");
        assertEquals(STONE_SWORD, ((ItemStack) ulubione.get(0)).getType());
        alice();
        w("Alice /hw openshop rt");
        assertEquals(widok, w("Alice view"));
        w("Alice /hw openshop default");
        zawiera(w("Alice view"), "7: STONE_SWORD x1 lore=[Price: 10 Iron]");
        // The favourite restored from players.yml still counts, so adding it again is refused.
        zawiera(w("Alice click 1 shift"), "This is one of your favourites already.");
    }
}
