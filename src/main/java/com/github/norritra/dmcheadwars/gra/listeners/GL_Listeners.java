/*
 * Receives Bukkit events and routes each one to the game, shop, GUI, party and lobby code. Most
 * handlers first find a game, either from the player's current game through G_Gracze or from the
 * world name through G_Gry, and act only when one is found. Otherwise the event goes to lobby
 * handling or is left alone. Cancellation rules live in GL_CancelEvent and combat, death and
 * respawn rules live in GL_Uderzenie, so this class mainly decides which handler runs and in what
 * order.
 */
package com.github.norritra.dmcheadwars.gra.listeners;

import com.github.norritra.dmcheadwars.dodatki.D_AntyMacro;
import com.github.norritra.dmcheadwars.dodatki.D_Citizens;
import com.github.norritra.dmcheadwars.gra.G_Dolaczanie;
import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.G_Gracze;
import com.github.norritra.dmcheadwars.gra.G_Gry;
import com.github.norritra.dmcheadwars.gra.G_SuperItemy;
import com.github.norritra.dmcheadwars.gra.generatory.GD_Postawianie;
import com.github.norritra.dmcheadwars.gra.generatory.GD_Upgrade;
import com.github.norritra.dmcheadwars.gra.party.GP_Eventy;
import com.github.norritra.dmcheadwars.gra.sklepy.GS_InterakcjaSklep;
import com.github.norritra.dmcheadwars.gra.sklepy.GS_Sklepy;
import com.github.norritra.dmcheadwars.inne.Config;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;
import com.github.norritra.dmcheadwars.komendy.KO_BlokadaKomend;
import com.github.norritra.dmcheadwars.komendy.KO_PartyKomenda;
import com.github.norritra.dmcheadwars.komendy.gui.GUI_Glowa;
import com.github.norritra.dmcheadwars.komendy.gui.GUI_Glowne;
import com.github.norritra.dmcheadwars.konfiguracja.K_Lobby;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class GL_Listeners implements Listener {

    @EventHandler
    public void wejscie(PlayerJoinEvent e) {
        // Creates the player's G_Gracze entry when they join, before any other handler here looks
        // them up.
        G_Gracze.stworzGracza(e.getPlayer());
    }

    @EventHandler
    public void opusc(PlayerQuitEvent e) {
        // A disconnecting player is passed first to game leaving and then to party leaving.
        G_Dolaczanie.opusc(e.getPlayer());

        KO_PartyKomenda.opusc(e.getPlayer());
    }

    @EventHandler
    public void stojak(PlayerArmorStandManipulateEvent e) {
        GL_CancelEvent.stojak(e);
    }

    @EventHandler
    public void craftowanie(CraftItemEvent e) {
        GL_CancelEvent.craftowanie(e);
    }

    @EventHandler
    public void wyrzucanie(PlayerDropItemEvent e) {
        GL_CancelEvent.wyrzucanie(e);
    }

    @EventHandler
    public void chat(AsyncPlayerChatEvent e) {
        GP_Eventy.chat(e);

    }

    @EventHandler
    public void zapisGui(InventoryCloseEvent e) {
        GS_Sklepy.zapisGui(e);
        GUI_Glowa.zapisGUI(e);

    }


    @EventHandler
    public void klikniecieGui(InventoryClickEvent e) {
        // Clicks on empty slots are ignored. Otherwise the view title is handed to all four GUI
        // handlers, so each one can match it against its own menu.
        if (e.getCurrentItem() != null) {
            String nazwa = e.getView().getTitle();
            GS_InterakcjaSklep.glownyEvent(e, nazwa);
            GS_Sklepy.otwarcieEdycjaGui(e, nazwa);
            GUI_Glowa.klikniecie(e, nazwa);
            GUI_Glowne.klikniecie(e, nazwa);
        }
    }


    @EventHandler
    public void niszczenieBlokow(BlockBreakEvent e) {
        // The game is found by the breaker's world name, not by the player's current game, so
        // every block broken in a game world is handled here.
        G_Gra gra = G_Gry.getGra(e.getPlayer().getWorld().getName());
        if (gra!=null) {
            // Generator removal runs before the game's own block-break bookkeeping.
            GD_Postawianie.usunGenerator(e);
            gra.rozwalenieBloku(e);
        }

    }

    @EventHandler
    public void zabojstwo(PlayerDeathEvent e) {

        // Players flagged with NPC metadata are skipped, so NPC deaths never reach kill and death
        // counting.
        if (e.getEntity().hasMetadata("NPC")){
            return;
        }

        G_Gra gra = G_Gracze.getGracz(e.getEntity()).getAktualnaGra();
        if (gra != null) {
            GL_Uderzenie.zabojstwo(e);

        }

    }

    /**
     * HIGHEST priority runs after lower-priority listeners, so the respawn location set here
     * replaces theirs.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void odrodzenie(PlayerRespawnEvent e) {
        G_Gra gra = G_Gracze.getGracz(e.getPlayer()).getAktualnaGra();
        if (gra != null) {
            GL_Uderzenie.respawn(e, gra);
        } else {
            // Players who are not in a game respawn at the lobby spawn.
            e.setRespawnLocation(K_Lobby.lokacjaSpawnu);
        }
    }

    @EventHandler
    public void opuscPrzyZmianieSwiata(PlayerChangedWorldEvent e) {
        // Changing worlds while in a game counts as leaving that game.
        if (G_Gracze.getGracz(e.getPlayer()).getAktualnaGra() != null) {
            G_Dolaczanie.opusc(e.getPlayer());
        }

    }

    @EventHandler
    public void komendy(PlayerCommandPreprocessEvent e) {
        G_Gra gra = G_Gracze.getGracz(e.getPlayer()).getAktualnaGra();
        if (gra != null) {
            // Commands are filtered only while the player is in a game.
            KO_BlokadaKomend.blokada(e);
        }
    }


    @EventHandler
    public void sklep(PlayerInteractEntityEvent e) {
        G_Gra gra = G_Gracze.getGracz(e.getPlayer()).getAktualnaGra();
        if (gra != null) {
            // Right-clicking an entity is checked as a possible shop interaction, using the shop
            // name of this game's type.
            D_Citizens.sprawdzCzyInterakcja(e.getRightClicked(), e.getPlayer(), gra.getTyp().getNazwaSklepu());
        }
    }

    @EventHandler
    public void wybuch(EntityExplodeEvent e) {
        G_Gra gra = G_Gry.getGra(e.getEntity().getWorld().getName());
        if (gra != null) {
            G_SuperItemy.wybuch(e, gra);
        }
    }

    @EventHandler
    public void postawianieBlokow(BlockPlaceEvent e) {
        G_Gra gra = G_Gracze.getGracz(e.getPlayer()).getAktualnaGra();
        if (gra != null) {
            // With a skylimit of 100, a block at Y 101 is cancelled with a message and none of the
            // handlers below run. A block at Y 100 is allowed, because the test is strictly
            // greater.
            if (e.getBlock().getLocation().getY() > Config.getInteger("skylimit")) {
                e.setCancelled(true);
                e.getPlayer().sendMessage(Wiadomosci.wiad("sky-limit"));
                return;
            }
            // Order: generator placement first, then TNT handling, then the game's own block
            // bookkeeping.
            GD_Postawianie.postawianieEvent(e, gra);
            G_SuperItemy.tnt(e);
            gra.postawianieBloku(e);
        }

    }

    @EventHandler
    public void damage(EntityDamageEvent e) {

        // Any exception from the steps below, such as a team string that does not parse, is not
        // rethrown; the event goes to D_Citizens.usunLudkaWProzni instead.
        try {
            if (e.getEntityType() == EntityType.PLAYER) {

                Player gracz = (Player) e.getEntity();
                G_Gra gra = G_Gracze.getGracz(gracz).getAktualnaGra();
                if (gra != null) {
                    // Teams are number strings, for example "2" parses to 2. Here spadl gets the
                    // parsed index, while upadek parses the team itself.
                    String druzyna = gra.getDruzyna(gracz);

                    GL_Uderzenie.upadek(e, gra, gracz);
                    GL_Uderzenie.spadl(e, gracz, gra, Integer.parseInt(druzyna));

                } else {
                    // Damage to players outside any game is handed to the lobby handler.
                    K_Lobby.event(e, gracz);
                }
            }
        } catch (Exception ex) {
            D_Citizens.usunLudkaWProzni(e);

        }
    }


    @EventHandler
    public void damageByEntity(EntityDamageByEntityEvent e) {

        G_Gra gra = G_Gry.getGra(e.getEntity().getWorld().getName());
        if (gra != null) {
            // TNT damage in a game world is scaled by tntdamage, so 4.0 damage with a factor of
            // 0.5 becomes 2.0. It returns before the team checks, so TNT also hurts teammates.
            if (e.getDamager().getType() == EntityType.PRIMED_TNT) {
                e.setDamage(e.getDamage() * Config.getDouble("tntdamage"));
                return;
            }
            if (e.getEntity().getType() == EntityType.PLAYER) {
                // NPC players are skipped before any shop or PvP check.
                if (e.getEntity().hasMetadata("NPC")){
                    return;
                }
                // only hits dealt directly by a player are handled here
                if (!(e.getDamager() instanceof Player)) {
                    return;
                }
                // A hit on a shop entity counts as using the shop, and the team and lobby PvP
                // rules apply only when it is not one.
                boolean sklep = D_Citizens.sprawdzCzyInterakcja(e.getEntity(), (Player) e.getDamager(), gra.getTyp().getNazwaSklepu());

                if (!sklep) {
                    GL_Uderzenie.uderzenieInnegoGracza(e, gra);
                }
            }


        }

    }

    @EventHandler
    public void klikanie(PlayerInteractEvent e) {
        G_Gra gra = G_Gracze.getGracz(e.getPlayer()).getAktualnaGra();
        if (gra != null) {
            //generator
            if (e.getClickedBlock() != null) {
                // Generator upgrades and the anti-macro check run only when the click hit a block.
                GD_Upgrade.ulepszenieEvent(e);
                D_AntyMacro.event(e);
            }
            if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta() != null) {
                // Holding the item named as the game menu opens the main GUI on any interaction.
                if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-gamemenu-item"))) {
                    GUI_Glowne.gui(e.getPlayer());
                }

            }

            //Super Itemy
            G_SuperItemy.fireball(e);



        }
    }


}
