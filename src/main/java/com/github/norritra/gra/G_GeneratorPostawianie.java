package com.github.norritra.gra;

import com.github.norritra.Wiadomosci;
import com.github.norritra.dodatki.Generator;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class G_GeneratorPostawianie {
    public static String ustawGenerator(BlockPlaceEvent e, G_Gra gra, ItemMeta itemMeta){
        // Unboxes the team number, so the placer must be in druzyny2.
        int druzyna = gra.druzyny2.get(e.getPlayer());
        ArrayList<G_Generator> lista=new ArrayList<>();
        // Lists are keyed by the team number as a string; a new list is stored at the end when
        // none exists.
        if (gra.listaZaladowanychGeneratorow.get(""+druzyna)!=null){
            lista=gra.listaZaladowanychGeneratorow.get(""+druzyna);
        }
        // Measures from the player's position, not the placed block's.
        if (e.getPlayer().getLocation().distance(gra.listaSpawnow.get(druzyna))<10) {
            int ilosc = 0;
            for (G_Generator generator : lista) {
                // Only state 0 counts toward the limit, so removed generators and ones showing
                // their cost free a slot.
                if (generator.stan==0) ilosc++;
            }
            if (ilosc < gra.ileTerazMaxGeneratorow) {
                List<String> lore = itemMeta.getLore();
                String aktualnyLore = lore.get(1);
                // If the lore line is the item prefix followed by iron_ingot, removing the prefix
                // and spaces and upper-casing gives IRON_INGOT; an unknown name makes
                // Material.valueOf throw.
                aktualnyLore = aktualnyLore.replace(Wiadomosci.wiad("game-generatorcreate-item"), "");
                aktualnyLore = aktualnyLore.replace(" ", "");
                ItemStack item = new ItemStack(Material.valueOf(aktualnyLore.toUpperCase()));

                aktualnyLore = lore.get(2);
                aktualnyLore = aktualnyLore.replace(Wiadomosci.wiad("game-generatorcreate-duration"), "");
                aktualnyLore = aktualnyLore.replace(" ", "");
                // Must be a whole number once spaces are removed, or parseInt throws.
                int czas = Integer.parseInt(aktualnyLore);

                aktualnyLore = lore.get(3);
                aktualnyLore = aktualnyLore.replace(Wiadomosci.wiad("game-generatorcreate-drop"), "");
                aktualnyLore = aktualnyLore.replace(" ", "");
                int coIle = Integer.parseInt(aktualnyLore);

                // The generator number comes from a game-wide counter, not a per-team one.
                lista.add(new G_Generator(gra, item, e.getBlock().getLocation(), coIle, czas, gra.ileTerazJestGeneratorowNaMapie, "" + druzyna));

                gra.ileTerazJestGeneratorowNaMapie++;
                gra.listaZaladowanychGeneratorow.put("" + druzyna, lista);
                return Wiadomosci.wiad("game-generatorcreate");
            }
            // Cancelling stops the block from being placed when the team is at its limit.
            e.setCancelled(true);
            return Wiadomosci.wiad("game-generatorcreate-error");
        }
        e.setCancelled(true);
        return Wiadomosci.wiad("game-generatorcreate-error2");
    }

    public static String przywolajGenerator(Player gracz, String nazwa, String wypadajacyItem, String czasTrwania, String wypadaCo, String blokNazwa){
            ItemStack item = new ItemStack(Material.valueOf(blokNazwa.toUpperCase()));
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Wiadomosci.wiad("generator-displayname") + nazwa);
            List<String> lore = new ArrayList<>();
            lore.add(" ");
            lore.add(Wiadomosci.wiad("game-generatorcreate-item") + wypadajacyItem);
            lore.add(Wiadomosci.wiad("game-generatorcreate-duration") + czasTrwania);
            lore.add(Wiadomosci.wiad("game-generatorcreate-drop") + wypadaCo);
            itemMeta.setLore(lore);
            item.setItemMeta(itemMeta);
            gracz.getInventory().addItem(item);
            return Wiadomosci.wiad("game-generatorcreate");
    }

    public static void event(PlayerInteractEvent e){
        // Every interaction routed here is cancelled, whatever the outcome.
        e.setCancelled(true);
        if (e.getClickedBlock().hasMetadata("Druzyna")) {
            G_Generator generator = Generator.sprawdzJakiGenerator(e.getClickedBlock());
            if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
                e.getPlayer().sendMessage(G_GeneratorUpgrade.ulepsz(generator, e.getPlayer()));
            } else {
                e.getPlayer().sendMessage(generator.wyswietlItemyDoNastepnegoUpgrade());
            }
        }else{
            e.getPlayer().sendMessage(Wiadomosci.wiad("game-upgradegenerator-error"));
        }
    }
}
