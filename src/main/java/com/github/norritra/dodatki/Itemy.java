/*
 * Implements special item behaviour in a game: placed TNT becomes primed TNT, fire charges become
 * thrown fireballs, explosions are limited to blocks the game allows to break, and players get a
 * starting kit. The event methods edit or cancel the events they receive, so callers pass them
 * live events.
 */
package com.github.norritra.dodatki;

import com.github.norritra.Config;
import com.github.norritra.Wiadomosci;
import com.github.norritra.gra.G_Generator;
import com.github.norritra.gra.G_Gra;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Itemy {

    public static void tnt(BlockPlaceEvent e) {
        // Placement is cancelled, so no TNT block is placed; one TNT is taken from the inventory
        // and a primed TNT is spawned in its place instead.
        e.setCancelled(true);
        ItemStack item = new ItemStack(Material.TNT, 1);
        e.getPlayer().getInventory().removeItem(item);
        org.bukkit.entity.TNTPrimed TNT = e.getPlayer().getWorld().spawn(e.getBlock().getLocation(), TNTPrimed.class);
        // The fuse length comes from the "tnt" setting in ticks.
        TNT.setFuseTicks(Config.getInteger("tnt"));
    }

    public static void fireball(PlayerInteractEvent e) {
        // Every interaction is cancelled, but only a right click in the air uses up a fire charge
        // and launches a fireball.
        e.setCancelled(true);
        if(e.getAction() == Action.RIGHT_CLICK_AIR) {
            ItemStack item = new ItemStack(Material.FIRE_CHARGE, 1);
            e.getPlayer().getInventory().removeItem(item);
            e.getPlayer().launchProjectile(Fireball.class);
        }
    }

    public static void wybuch(EntityExplodeEvent e, G_Gra gra) {
        Iterator<Block> iter = e.blockList().iterator();
        while (iter.hasNext()) {
            Block blok = iter.next();
            // A generator block caught in the blast is removed even if the block itself is
            // protected.
            if(blok.hasMetadata("Druzyna")) {
                G_Generator generator = Generator.sprawdzJakiGenerator(blok);
                generator.usun();
            }
            // Blocks are kept in the blast list only when they are in the game's breakable list
            // and are not glass; removing a block from the list leaves it standing. So listed wood
            // breaks, while listed glass and any unlisted block survive.
            if (gra.listaBlokowKtoreMoznaRozwalic.contains(blok)) {
                if (blok.getType() == Material.GLASS) {
                    iter.remove();
                }
            } else {
                iter.remove();
            }
        }
    }

    public static void dodajItemy(Player gracz) {
        ArrayList<String> lista = Config.getList("items");

        for(String itemS : lista) {
            // Each entry must be an exact Material constant name, or valueOf throws
            // IllegalArgumentException.
            gracz.getInventory().addItem(
                new ItemStack(Material.valueOf(itemS))
            );
        }

        ItemStack item = new ItemStack(Material.GOLDEN_HOE);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Wiadomosci.wiad("generator-item"));
        item.setItemMeta(meta);
        // Slot 8 is the last hotbar slot; the named golden hoe overwrites whatever was there.
        gracz.getInventory().setItem(8, item);
    }
}
