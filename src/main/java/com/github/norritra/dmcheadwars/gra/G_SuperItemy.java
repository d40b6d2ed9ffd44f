/*
 * Handles the special TNT and fireball items and gives players their starting kit. zaladuj must
 * run before the other methods, since tnt, fireball and dodajItemy all use the single-item
 * templates it builds. The event methods turn a placed TNT block into primed TNT and a right-click
 * with a fire charge into a launched fireball. The explosion handler limits the damage from either
 * of these to blocks that belong to the game.
 */
package com.github.norritra.dmcheadwars.gra;

import com.github.norritra.dmcheadwars.gra.generatory.GD_Generator;
import com.github.norritra.dmcheadwars.gra.generatory.GD_Sprawdz;
import com.github.norritra.dmcheadwars.inne.Config;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class G_SuperItemy {

	private static ItemStack tnt;
	private static ItemStack fireball;
	/**
	 * Package-private gold hoe named from the "generator-item" message, placed in slot 8 by
	 * dodajItemy.
	 */
	static ItemStack motyka;
	
	public static void zaladuj() {
		fireball = new ItemStack(Material.FIRE_CHARGE, 1);
		tnt = new ItemStack(Material.TNT, 1);
		
		motyka = new ItemStack(Material.GOLDEN_HOE);
		ItemMeta meta = motyka.getItemMeta();
		meta.setDisplayName(Wiadomosci.wiad("generator-item"));
		motyka.setItemMeta(meta);
		
	}

	public static void tnt(BlockPlaceEvent e) {
		if(e.getItemInHand().getType() == Material.TNT) {
			e.setCancelled(true);
			// The template has an amount of 1, so exactly one TNT leaves the inventory. The
			// placement itself is cancelled, and primed TNT with the "tnt" config fuse appears at
			// the block's location instead.
			e.getPlayer().getInventory().removeItem(tnt);
			TNTPrimed TNT = e.getPlayer().getWorld().spawn(e.getBlock().getLocation(), TNTPrimed.class);
			TNT.setFuseTicks(Config.getInteger("tnt"));
		}
	}
	
	public static void wybuch(EntityExplodeEvent e, G_Gra gra) {
		if(e.getEntityType() == EntityType.PRIMED_TNT || e.getEntityType() == EntityType.FIREBALL) {
			Iterator<Block> iter = e.blockList().iterator();
			Block blok;
			while(iter.hasNext()) {
				blok = iter.next();
				// A block with "Druzyna" metadata has its generator removed before the filter
				// below decides whether the block breaks.
				if(blok.hasMetadata("Druzyna")) {
					GD_Generator generator = GD_Sprawdz.sprawdzJakiGenerator(blok);
					generator.usun();
				}
				// Blocks outside the game's block list, and glass, are taken out of the list, so
				// the explosion leaves them standing.
				if(!gra.getListaBlokow().contains(blok)) {
					iter.remove();
				} else if(blok.getType() == Material.GLASS) {
					iter.remove();
				}
			}
		}
	}
	
	public static void fireball(PlayerInteractEvent e) {
		if(e.getMaterial() == Material.FIRE_CHARGE) {
			// The click is cancelled for every action with a fire charge, but only a right-click
			// in the air uses one up and fires it.
			e.setCancelled(true);
			if(e.getAction() == Action.RIGHT_CLICK_AIR) {
				e.getPlayer().getInventory().removeItem(fireball);
				e.getPlayer().launchProjectile(Fireball.class);
			}
		}
	}

	public static void dodajItemy(Player gracz) {
		ArrayList<String> lista = Config.getList("items");
		for(String itemS : lista) {
			// Each "items" config entry must be an exact Material constant name. Material.valueOf
			// throws IllegalArgumentException for anything else.
			gracz.getInventory().addItem(new ItemStack(Material.valueOf(itemS)));
		}
		// Slot 8 is the last hotbar slot, and setItem replaces whatever was there.
		gracz.getInventory().setItem(8, motyka);
	}
	
}
