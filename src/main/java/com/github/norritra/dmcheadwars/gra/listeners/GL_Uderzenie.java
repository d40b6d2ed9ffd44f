/*
 * Applies in-game rules for player combat, fall and void damage, death and respawn; GL_Listeners
 * calls these once a game is known. Teams are number strings parsed to index the game's spawn
 * list. Game state 0 is treated as the starting lobby and state 1 as the running phase for void
 * handling. Respawn depends on whether the team still has heads in the game's head list; a player
 * whose team has none is removed from the team map, and the game then checks whether it has ended.
 */
package com.github.norritra.dmcheadwars.gra.listeners;

import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.G_Gracze;
import com.github.norritra.dmcheadwars.gra.G_SuperItemy;
import com.github.norritra.dmcheadwars.inne.Config;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;
import com.github.norritra.dmcheadwars.konfiguracja.K_Lobby;

import java.util.Iterator;
import java.util.Objects;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class GL_Uderzenie {

    /**
     * Both checks can cancel the hit. State 0 blocks all PvP, and a same-team hit is blocked with
     * a message; Objects.equals also treats two null teams as the same team.
     */
    public static void uderzenieInnegoGracza(EntityDamageByEntityEvent e, G_Gra gra) {
        //Pvp na lobby startowym
        if (gra.getStanGry() == 0) {
            e.setCancelled(true);
        }
        //sprawdzenie czy wlasna druzyna
        if (Objects.equals(gra.getDruzyna((Player) e.getDamager()), gra.getDruzyna((Player) e.getEntity()))) {
            e.getDamager().sendMessage(Wiadomosci.wiad("game-EntityDamageByEntityEvent-team"));
            e.setCancelled(true);
        }

    }


    public static void upadek(EntityDamageEvent e, G_Gra gra, Player gracz) {
        //anty falldamage przy spawnie druzyny
        if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
            int druzyna = Integer.parseInt(gra.getDruzyna(gracz));
            //odleglosc od spawnu
            double odlegloscOdSpawnu = gracz.getLocation().distance(gra.getListaSpawnow().get(druzyna));
            // A fall landing within 2 blocks of the team spawn is cancelled: 1.5 blocks is
            // cancelled, 2.0 is not.
            if (odlegloscOdSpawnu < 2) {
                e.setCancelled(true);
                gracz.sendMessage(Wiadomosci.wiad("game-EntityDamageEvent-fallrespawn"));
                return;
            }
        }

        if (e.getCause() == EntityDamageEvent.DamageCause.VOID) {
            // In state 0 the void teleports the player back to their team spawn. In state 1 spadl
            // does the same, and in any other state the void damage goes through.
            if (gra.getStanGry() == 0) {
                e.setCancelled(true);
                gracz.teleport(gra.getListaSpawnow().get(Integer.parseInt(gra.getDruzyna(gracz))));
                gracz.sendMessage(Wiadomosci.wiad("game-EntityDamageEvent-voidwave0"));
            }


        }

    }

    //gdy gracz spadnie w void w czasie gry (wave)
    public static void spadl(EntityDamageEvent e,Player gracz,G_Gra gra,int numerDruzyny){
        if (e.getCause() == EntityDamageEvent.DamageCause.VOID) {
            if (gra.getStanGry() == 1) {
                e.setCancelled(true);
                gracz.teleport(gra.getListaSpawnow().get(numerDruzyny));
                gracz.sendMessage(Wiadomosci.wiad("game-EntityDamageEvent-voidwave0"));
            }

        }
    }


    public static void respawn(PlayerRespawnEvent e, G_Gra gra) {
        String druzyna = gra.getDruzyna(e.getPlayer());
        //odrodzenie tylko gdy druzyna ma jeszcze glowy
        if (druzyna != null && gra.getListaGlow().get(druzyna).size() > 0) {

            // The countdown length comes from the respawn config value and is stored on the
            // player's entry, and the player waits in spectator mode at their team spawn.
            G_Gracze.getGracz(e.getPlayer()).setIloscSekundDoOdrodzenia(Config.getInteger("respawn"));
            e.getPlayer().setGameMode(GameMode.SPECTATOR);
            e.setRespawnLocation(gra.getListaSpawnow().get(Integer.parseInt(druzyna)));
            G_SuperItemy.dodajItemy(e.getPlayer());

        } else {
            // An eliminated player respawns at the game centre. If removing them ends the game,
            // the lobby spawn replaces that location.
            e.setRespawnLocation(gra.getSrodek());
            gra.getDruzynyGraczy().remove(e.getPlayer());
            if (gra.sprawdzCzyKoniec()) {
                e.setRespawnLocation(K_Lobby.lokacjaSpawnu);
            }
        }

    }

    public static void zabojstwo(PlayerDeathEvent e) {

        Player ofiara = e.getEntity();
        // Drops keep only emeralds, diamonds, iron and gold ingots. Removing through the iterator
        // avoids modifying the list while looping over it.
        Iterator<ItemStack>iter=e.getDrops().iterator();
        while(iter.hasNext()){
            ItemStack item=iter.next();
            if(item.getType()!= Material.EMERALD &&
                    item.getType()!=Material.DIAMOND &&
                    item.getType()!=Material.IRON_INGOT &&
                    item.getType()!=Material.GOLD_INGOT) {
                iter.remove();
            }
        }
        Player zabojca = ofiara.getKiller();
        //removing deathmessage
        e.setDeathMessage("");
        G_Gracze.getGracz(ofiara).dodajSmierc();
        // GL_Listeners calls this only when the victim has a current game, so gra is set here.
        G_Gra gra = G_Gracze.getGracz(ofiara).getAktualnaGra();
        // With no killer, as with a void or fall death, only the victim is named and no kill is
        // counted.
        if (zabojca != null) {
            G_Gracze.getGracz(zabojca).dodajZabojstwo();


            gra.wyslijWiad(Wiadomosci.wiad("game-kill-byplayer")
                    .replace("{victim}", ofiara.getDisplayName())
                    .replace("{killer}", zabojca.getDisplayName()));

        } else {
            gra.wyslijWiad(Wiadomosci.wiad("game-kill")
                    .replace("{victim}", ofiara.getDisplayName()));
        }


    }
}
