/*
 * Static handlers for damage, respawn and death events during a game, mostly given the event and
 * the G_Gra it belongs to. Team membership is read from druzyny2, keyed by player; players missing
 * from it are left alone. Damage is cancelled before the game starts and between teammates. Falls
 * near the team spawn cost nothing, and void falls send the player back to spawn. Respawn depends
 * on whether the team's entry in listaGlow is empty, and deaths keep only resource drops while
 * recording deaths and kills.
 */
package com.github.norritra.dodatki;

import com.github.norritra.Config;
import com.github.norritra.Wiadomosci;
import com.github.norritra.gra.G_Gra;
import com.github.norritra.tworzenie.areny.A_Lobby;

import java.util.Iterator;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class Uderzenie {
    //////// PvP ////////

    public static void uderzenieInnegoGracza(EntityDamageByEntityEvent e, G_Gra GGra){
        // Cancelling here does not return, so the team check below still runs; it can only cancel
        // again.
        if (GGra.stanGry==0) e.setCancelled(true);
        // Both entities must be mapped to a team, which also keeps the unboxing on the next two
        // lines from failing; a damager that is not a mapped player, such as a projectile, skips
        // the teammate check.
        if (GGra.druzyny2.get(e.getDamager())!=null && GGra.druzyny2.get(e.getEntity())!=null) {
            int druzynaA = GGra.druzyny2.get(e.getDamager());
            int druzynaB = GGra.druzyny2.get(e.getEntity());
            if (druzynaA == druzynaB) {
                e.getDamager().sendMessage(Wiadomosci.wiad("game-EntityDamageByEntityEvent-team"));
                e.setCancelled(true);
            }
        }
    }

    //////// Upadek ////////

    public static void upadek(EntityDamageEvent e, Player gracz, G_Gra GGra, int numerDruzyny){
        // Only cancels when the player is under 2 blocks from their team's spawn, so fall damage
        // elsewhere still applies.
        if (gracz.getLocation().distance(GGra.listaSpawnow.get(numerDruzyny)) < 2){
            e.setCancelled(true);
            gracz.sendMessage(Wiadomosci.wiad("game-EntityDamageEvent-fallrespawn"));
        }
    }

    //////// Void ////////

    public static void spadl(EntityDamageEvent e, Player gracz, G_Gra GGra, int numerDruzyny){
        // Void damage is always cancelled and replaced by a teleport to the team spawn.
        e.setCancelled(true);
        gracz.teleport(GGra.listaSpawnow.get(numerDruzyny));
        gracz.sendMessage(Wiadomosci.wiad("game-EntityDamageEvent-voidwave0"));
    }

    //////// Respawn ////////

    public static void respawn(PlayerRespawnEvent e, G_Gra GGra){
        // Players with no team keep the default respawn location.
        if (GGra.druzyny2.get(e.getPlayer()) != null) {
            e.getPlayer().setGameMode(GameMode.SPECTATOR);
            int druzyna = GGra.druzyny2.get(e.getPlayer());
            // listaGlow is keyed by the team number as a string; a non-empty list means the team
            // may still respawn.
            if (GGra.listaGlow.get(""+druzyna).size() > 0) {
                // Starts the respawn countdown from the "respawn" config value.
                Gracze.gracz(e.getPlayer()).iloscSekundDoOdrodzenia = Config.getInteger("respawn");
                e.setRespawnLocation(GGra.listaSpawnow.get(druzyna));
                Itemy.dodajItemy(e.getPlayer());
            } else {
                e.setRespawnLocation(GGra.srodek);
                // Removing the player before sprawdzCzyKoniec means that call already sees them
                // out of the game.
                GGra.druzyny2.remove(e.getPlayer());
                if (GGra.sprawdzCzyKoniec()) e.setRespawnLocation(A_Lobby.lokacjaSpawnu);
            }
        }
    }

    //////// Zabójstwo ////////

    public static void zabojstwo(PlayerDeathEvent e){
        Player ofiara = e.getEntity();
        if (Gracze.gracz(ofiara).aktualnaGra!=null) {
            // The iterator's remove is used so drops can be dropped while iterating; only
            // emeralds, diamonds, iron ingots and gold ingots survive.
            Iterator<ItemStack> iter = e.getDrops().iterator();
            while (iter.hasNext()) {
                ItemStack item = iter.next();
                if (item.getType() != Material.EMERALD && item.getType() != Material.DIAMOND && item.getType() != Material.IRON_INGOT && item.getType() != Material.GOLD_INGOT) {
                    iter.remove();
                }
            }
            Player zabojca = ofiara.getKiller();
            // An empty death message suppresses the normal broadcast; the game's own message is
            // sent through wyslijWiad instead.
            e.setDeathMessage("");
            Gracze.gracz(ofiara).dodajSmierc();
            if (zabojca != null) {
                Gracze.gracz(zabojca).dodajZabojstwo();
                Gracze.gracz(ofiara).aktualnaGra.wyslijWiad(Wiadomosci.wiad("game-kill-byplayer").replace("{victim}", ofiara.getDisplayName()).replace("{killer}", zabojca.getDisplayName()));
            } else {
                Gracze.gracz(ofiara).aktualnaGra.wyslijWiad(Wiadomosci.wiad("game-kill").replace("{victim}", ofiara.getDisplayName()));
            }
        }
    }
}
