/*
 * Routes Bukkit events for the minigame. Most handlers look up the player's G_Gracz through Gracze
 * and apply game rules only when aktualnaGra is non-null, so block, crafting, command, damage and
 * click rules bind players inside a game only. The game logic itself lives in Uderzenie, Itemy,
 * CitNPC, Generator, G_MaleGlowki and the GUI classes; this class picks which of them runs. Chat,
 * inventory titles and explosions are matched by message prefix, GUI title or world name rather
 * than by player state.
 */
package com.github.norritra.gra;

import com.github.norritra.Config;
import com.github.norritra.Wiadomosci;
import com.github.norritra.dodatki.CitNPC;
import com.github.norritra.dodatki.Generator;
import com.github.norritra.dodatki.Gracze;
import com.github.norritra.dodatki.Itemy;
import com.github.norritra.dodatki.Klikanie;
import com.github.norritra.dodatki.Uderzenie;
import com.github.norritra.gra.gui.Glowa;
import com.github.norritra.gra.gui.GlowneGui;
import com.github.norritra.komendy.Blokada;
import com.github.norritra.komendy.Dolaczanie;
import com.github.norritra.komendy.PartyKomenda;
import com.github.norritra.tworzenie.Sklepy;
import com.github.norritra.tworzenie.areny.A_CzyIstnieje;
import com.github.norritra.tworzenie.areny.A_Lobby;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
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
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class G_Listeners implements Listener {

    /**
     * Adds the player to Gracze only when sprawdzCzyIstnieje returns false, so a rejoining player
     * keeps the object already stored.
     */
    @EventHandler
    public void wejscie(PlayerJoinEvent e) {
        if (!Gracze.sprawdzCzyIstnieje(e.getPlayer())) {
            Gracze.dodajGracza(e.getPlayer());
        }
    }

    /**
     * Quitting removes the player from both their game and their party.
     */
    @EventHandler //Odłączenie gracza
    public void opusc(PlayerQuitEvent e) {
        Dolaczanie.opusc(e.getPlayer());
        PartyKomenda.opusc(e.getPlayer());
    }

    @EventHandler
    public void stojak(PlayerArmorStandManipulateEvent e) {
        G_Gra GGra = Gracze.gracz(e.getPlayer()).aktualnaGra;
        if (GGra != null) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void chat(AsyncPlayerChatEvent e) { //Wiadomości PARTY
        // Messages starting with "@" never reach public chat. Party members get them through the
        // party-chat template, and a player without a party gets party-error.
        if (e.getMessage().startsWith("@")) {
            e.setCancelled(true); //Anuluje wyslanie do wszystkich
            if (PartyKomenda.listaParty.get(e.getPlayer()) != null) {
                String wiad = e.getMessage();
                // replaceFirst takes a regex, but "@" has no special meaning there, so only the
                // leading marker is dropped: "@gg" becomes "gg".
                wiad = (wiad.replaceFirst("@", ""));
                G_Party party = PartyKomenda.listaParty.get(e.getPlayer());
                party.wyslijWiadomosc(Wiadomosci.wiad("party-chat").replace("{player}", e.getPlayer().getDisplayName()).replace("{message}", wiad));
            } else {
                e.getPlayer().sendMessage(Wiadomosci.wiad("party-error"));
            }
            return;
        } else {
            // All other chat reaches only the players in the sender's world, so each world has its
            // own chat.
            e.getRecipients().clear();
            for (Player gracz : e.getPlayer().getWorld().getPlayers()) {
                e.getRecipients().add(gracz);
            }
        }
    }

    @EventHandler //Niszczenie bloków
    public void niszczenieBlokow(BlockBreakEvent e) {
        G_Gra GGra = Gracze.gracz(e.getPlayer()).aktualnaGra;
        if (GGra != null) {
            // Generator blocks are handed to Generator.usunGenerator first. The block still goes
            // through the head, placed-block and cancel checks below afterwards.
            if (e.getBlock().hasMetadata("Druzyna")) {
                Generator.usunGenerator(e);
            }
            if (e.getBlock().getType() == (Material.PLAYER_HEAD)) {
                G_MaleGlowki.zniszcz(e, GGra); //Zniszczenie główki
            } else if (GGra.listaBlokowKtoreMoznaRozwalic.contains(e.getBlock())) { //Niszczenie bloków postawionych przez graczy
                GGra.listaBlokowKtoreMoznaRozwalic.remove(e.getBlock());
            } else {
                // Any other map block stays intact.
                e.setCancelled(true);
            }
        }
    }

    @EventHandler //Zabójstwo
    public void zabojstwo(PlayerDeathEvent e) {

        // Players carrying "NPC" metadata are excluded, so only real players in a game get kill
        // handling.
        if (e.getEntity().getType() == EntityType.PLAYER && !e.getEntity().hasMetadata("NPC")) {
            G_Gra GGra = Gracze.gracz(e.getEntity()).aktualnaGra;
            if (GGra != null) {
                Uderzenie.zabojstwo(e);
            }
        }
    }

    @EventHandler //Nie można craftować
    public void craftowanie(CraftItemEvent e) {
        G_Gra GGra = Gracze.gracz((Player) e.getWhoClicked()).aktualnaGra;
        if (GGra != null) {
            e.setCancelled(true);
        }
    }

    @EventHandler //Stawianie bloków
    public void postawianieBlokow(BlockPlaceEvent e) {
        G_Gra GGra = Gracze.gracz(e.getPlayer()).aktualnaGra;
        if (GGra != null) {
            // Placement is allowed up to and including skylimit. With skylimit 100, a block at Y
            // 100 is kept and one at Y 101 is cancelled.
            if (e.getBlock().getLocation().getY() <= Config.getInteger("skylimit")) {
                ItemMeta itemMeta = e.getItemInHand().getItemMeta();
                // A held item whose display name starts with the generator-displayname text sets
                // up a generator, and the player is sent the returned text.
                if (itemMeta.getDisplayName().startsWith(Wiadomosci.wiad("generator-displayname"))) { //Ustawianie generatora
                    e.getPlayer().sendMessage(G_GeneratorPostawianie.ustawGenerator(e, GGra, itemMeta));
                }
                if (e.getItemInHand().getType() == Material.TNT) {
                    Itemy.tnt(e);
                }
                // Every accepted placement, generators and TNT included, is recorded so that it
                // can be broken later.
                GGra.listaBlokowKtoreMoznaRozwalic.add(e.getBlock());
            } else {
                e.setCancelled(true);
                e.getPlayer().sendMessage(Wiadomosci.wiad("sky-limit"));
            }
        }
    }

    /**
     * HIGHEST runs after lower-priority listeners, so the respawn location set here overrides
     * theirs. Players outside a game return to the lobby spawn.
     */
    @EventHandler(priority = EventPriority.HIGHEST) //Odrodzenie gracza
    public void odrodzenie(PlayerRespawnEvent e) {
        G_Gra GGra = Gracze.gracz(e.getPlayer()).aktualnaGra;
        if (GGra != null) {
            Uderzenie.respawn(e, GGra);
        } else {
            e.setRespawnLocation(A_Lobby.lokacjaSpawnu);
        }
    }

    /**
     * Moving to another world while in a game counts as leaving it.
     */
    @EventHandler
    public void opuscPrzyZmianieSwiata(PlayerChangedWorldEvent e) {
        G_Gracz gGracz = Gracze.gracz(e.getPlayer());
        if (gGracz.aktualnaGra != null) {
            Dolaczanie.opusc(e.getPlayer());
        }
    }

    @EventHandler
    public void komendy(PlayerCommandPreprocessEvent e) { //Blokada komend w trakcie gry
        G_Gra GGra = Gracze.gracz(e.getPlayer()).aktualnaGra;
        if (GGra != null) {
            Blokada.gracz(e);
        }
    }

    @EventHandler //Uderzenie gracza
    public void damage(EntityDamageEvent e) {
        // Any exception in the player branch is caught, for example the unboxing of a missing
        // druzyny2 entry into int. The catch handles only NPC entities falling into the void.
        try {
            if (e.getEntity().getType() == EntityType.PLAYER) {
                Player gracz = (Player) e.getEntity();
                G_Gra GGra = Gracze.gracz(gracz).aktualnaGra;
                if (GGra != null) {
                    int numerDruzyny = GGra.druzyny2.get(gracz);
                    if (e.getCause() == (DamageCause.FALL)) {
                        Uderzenie.upadek(e, gracz, GGra, numerDruzyny);
                    }
                    // Void damage goes to Uderzenie.spadl only while stanGry is 1. In any other
                    // state it passes through unchanged.
                    if (e.getCause() == DamageCause.VOID && GGra.stanGry == 1) {
                        Uderzenie.spadl(e, gracz, GGra, numerDruzyny);
                    }
                } else { //Jeśli nie ma gry
                    // Outside a game the void never kills: the damage is cancelled and the player
                    // is teleported to the lobby spawn.
                    if (e.getCause() == DamageCause.VOID) { //Odrodzenie
                        e.setCancelled(true);
                        gracz.teleport(A_Lobby.lokacjaSpawnu);
                    }
                    if (e.getCause() == DamageCause.FALL) { //Nie ma upadku poza grą
                        e.setCancelled(true);
                    }
                }
            }
        } catch (Exception ex) {

            if (e.getEntity().hasMetadata("NPC")) {
                if (e.getCause() == DamageCause.VOID) {
                    CitNPC.ludekWProzni(e);
                }
            }

        }
    }

    @EventHandler
    public void damageByEntity(EntityDamageByEntityEvent e) {

        // TNT damage is scaled by tntdamage for every target, including NPCs and players outside
        // games. For example, 4.0 damage with tntdamage 1.5 becomes 6.0.
        if (e.getDamager().getType() == EntityType.PRIMED_TNT) { //Jeśli atakuje TNT
            e.setDamage(e.getDamage() * (Config.getDouble("tntdamage")));
        } else { //Jeśli nie TNT

            // The PLAYER type check guards the Player cast below.
            if (e.getEntity().getType() == EntityType.PLAYER && !e.getEntity().hasMetadata("NPC")) { //Jeśli atakowany jest gracz...
                G_Gra GGra = Gracze.gracz((Player) e.getEntity()).aktualnaGra;
                if (GGra != null) {
                    // Only hits that CitNPC does not treat as a shop attempt reach the combat
                    // logic. A hit by anything but a player, such as an arrow, skips that check.
                    if (!(e.getDamager() instanceof Player) || !CitNPC.sprawdzCzyProbaSklepu(e.getEntity(), (Player) e.getDamager(), GGra.sklep)) {
                        Uderzenie.uderzenieInnegoGracza(e, GGra);
                    }
                }
            }
        }
    }

    @EventHandler
    public void sklep(PlayerInteractEntityEvent e) {
        G_Gra GGra = Gracze.gracz(e.getPlayer()).aktualnaGra;
        if (GGra != null) {
            // The returned flag is not used here; only the call's own effects matter.
            CitNPC.sprawdzCzyProbaSklepu(e.getRightClicked(), e.getPlayer(), GGra.sklep);
        }
    }

    @EventHandler
    public void wybuch(EntityExplodeEvent e) { //Wybuch TNT i kuli ognia

        // The game is found from the exploding entity's world name, so the cause of the explosion
        // does not matter. TNT and fireballs both go to Itemy.wybuch, and other entities are
        // ignored.
        G_Gra gra = A_CzyIstnieje.sprawdzCzyIstniejeGra(e.getEntity().getWorld().getName());
        if (gra != null) {
            if (e.getEntity().getType() == EntityType.PRIMED_TNT) {
                Itemy.wybuch(e, gra);
            }

            if (e.getEntity().getType() == EntityType.FIREBALL) {
                Itemy.wybuch(e, gra);
            }
        }
    }

    @EventHandler //Kliknięcie
    public void klikanie(PlayerInteractEvent e) {
        G_Gra gra = Gracze.gracz(e.getPlayer()).aktualnaGra;
        if (gra != null) {
            if (e.getClickedBlock() != null) {
                // A golden hoe used on a block goes to G_GeneratorPostawianie.event and returns
                // early, skipping the button, menu and fireball handling below.
                if (e.getPlayer().getInventory().getItemInMainHand().getType() == Material.GOLDEN_HOE) {
                    G_GeneratorPostawianie.event(e);
                    return;
                } else {
                    // endsWith("_BUTTON") matches every button material, such as STONE_BUTTON or
                    // OAK_BUTTON. Each right click accepted by
                    // Klikanie.sprawdzCzasMiedzyKliknieciem gives one iron ingot.
                    if (e.getClickedBlock().getType().name().endsWith("_BUTTON") && e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                        if (Klikanie.sprawdzCzasMiedzyKliknieciem(e.getPlayer(), gra)) {
                            e.getPlayer().getInventory().addItem(new ItemStack(Material.IRON_INGOT));
                        }
                    }
                }
            }
            // Also runs for clicks in the air. A held item without meta skips both the menu check
            // and the fireball check.
            if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta() != null) {
                if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-gamemenu-item"))) {
                    GlowneGui.gui(e.getPlayer());
                }
                Material typ = e.getPlayer().getInventory().getItemInMainHand().getType();
                if (typ == Material.FIRE_CHARGE) {
                    Itemy.fireball(e);
                }
            }
        }
    }

    @EventHandler //Zapis po zamknięciu GUI
    public void zapisGUI(InventoryCloseEvent e) {

        String nazwa = e.getView().getTitle();
        // Shop editor titles are matched with contains and the full title is passed to
        // Sklepy.zapisGUI. The head editor needs an exact case-insensitive match.
        if (nazwa.contains(Wiadomosci.wiad("gui-editshop-name"))) {
            Sklepy.zapisGUI(e, nazwa);
        }
        if (nazwa.equalsIgnoreCase(Wiadomosci.wiad("gui-edithead-name"))) {
            Glowa.zapisGUI(e);
        }
    }

    @EventHandler //Wyrzucanie itemów ze specialnym nameTag
    public void wyrzucanie(PlayerDropItemEvent e) {
        // The menu item and the generator item cannot be dropped. They are recognised only by
        // display name, ignoring case.
        if (e.getItemDrop().getItemStack().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-gamemenu-item"))
                || e.getItemDrop().getItemStack().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("generator-item"))) {
            e.setCancelled(true);
        }
    }

    @EventHandler //Klikanie w GUI
    public void klikanieGUI(InventoryClickEvent e) {

        // Clicks on empty slots are ignored before any title matching.
        if (e.getCurrentItem() == null) {
            return;
        }

        String nazwa = e.getView().getTitle();
        // The checks are independent ifs, so a title matching several keys runs every matching
        // handler.
        if (nazwa.contains(Wiadomosci.wiad("gui-openshop-name"))) {
            G_Sklep.gui(e, nazwa);
        }
        if (nazwa.contains(Wiadomosci.wiad("gui-editshop-name"))) {
            Sklepy.gui(e, nazwa);
        }
        if (nazwa.equalsIgnoreCase(Wiadomosci.wiad("gui-openhead-name"))) {
            Glowa.klik(e);
        }
        Player gracz = (Player) e.getWhoClicked();
        if (nazwa.equalsIgnoreCase(Wiadomosci.wiad("gui-time-name"))) {
            // Requires the clicking player to be in a game, because aktualnaGra is dereferenced
            // directly.
            Gracze.gracz(gracz).aktualnaGra.czas.klik(e);
        }
        if (nazwa.equalsIgnoreCase(Wiadomosci.wiad("gui-gamemenu"))) {
            GlowneGui.klik(e);
        }
    }
}
