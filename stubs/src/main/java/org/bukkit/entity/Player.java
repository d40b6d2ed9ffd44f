// Stand-in of Bukkit's Player for the console server: name, op and permissions, game mode, flight, health, inventory and open view, scoreboard, border; messages go to the console.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldBorder;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player extends Entity implements InventoryHolder {
    private final String name;
    private boolean op, online;
    private final Set<String> uprawnienia = new HashSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean flying, allowFlight;
    private double health = 20;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private InventoryView widok;
    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
    private WorldBorder worldBorder;
    private Player killer;

    /** name null: a player-shaped entity that is not online (an NPC), named by its custom name. */
    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    @Override public String getName() { return name != null ? name : super.getName(); }
    public String getDisplayName() { return getName(); }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }

    @Override public void sendMessage(String message) {
        if (online) for (String linia : String.valueOf(message).split("\n")) Bukkit.getServer().wypisz("[" + name + "] " + linia);
    }

    @Override public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }

    /** Ops have every permission; others those granted (with their children) and those plugin.yml gives by default. */
    @Override public boolean hasPermission(String name) { return op || Bukkit.getPluginManager().maUprawnienie(uprawnienia, name); }

    public void dodajUprawnienie(String permission) { uprawnienia.add(permission.toLowerCase(Locale.ROOT)); }

    /** Moving to another world fires PlayerChangedWorldEvent. */
    @Override public boolean teleport(Location l) {
        World skad = getWorld();
        super.teleport(l);
        if (online && skad != l.getWorld()) Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, skad));
        return true;
    }

    public GameMode getGameMode() { return gameMode; }

    /** As the server's abilities: creative and spectator may fly (spectators do), survival and adventure may not. */
    public void setGameMode(GameMode mode) {
        if (mode == null) throw new IllegalArgumentException("GameMode cannot be null");
        gameMode = mode;
        allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        flying = mode == GameMode.SPECTATOR || allowFlight && flying;
    }

    public boolean isFlying() { return flying; }

    public void setFlying(boolean value) {
        if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        flying = value;
    }

    public boolean getAllowFlight() { return allowFlight; }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        if (!flight) flying = false;
    }

    public double getHealth() { return health; }

    public void setHealth(double health) {
        if (health < 0 || health > 20) throw new IllegalArgumentException("Health must be between 0 and 20.0, but was " + health);
        this.health = health;
    }

    public Player getKiller() { return killer; }
    @Override public PlayerInventory getInventory() { return inventory; }

    /** Closes the open view first (InventoryCloseEvent). */
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        widok = new InventoryView(inventory, this.inventory, this, inventory.getTytul());
        return widok;
    }

    /** The open view, null when none is open. */
    public InventoryView getOpenInventory() { return widok; }

    public void closeInventory() {
        if (widok == null) return;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(widok));
        widok = null;
    }

    public Scoreboard getScoreboard() { return scoreboard; }

    public void setScoreboard(Scoreboard scoreboard) {
        if (scoreboard == null) throw new IllegalArgumentException("Scoreboard cannot be null");
        this.scoreboard = scoreboard;
    }

    /** The player's own border, null when the world's applies. */
    public WorldBorder getWorldBorder() { return worldBorder; }
    public void setWorldBorder(WorldBorder border) { worldBorder = border; }

    public <T extends Entity> T launchProjectile(Class<? extends T> projectile) {
        Location oko = getLocation().add(0, 1.62, 0);
        T p = getWorld().spawn(oko, projectile);
        p.setVelocity(oko.getDirection());
        return p;
    }

    /** Fires the damage event; unless cancelled the health goes down, and at 0 the player dies (killed by a damaging player). */
    public void obrazenia(EntityDamageEvent e) {
        Bukkit.getPluginManager().callEvent(e);
        if (e.isCancelled() || !online) return;
        health = Math.max(0, health - e.getDamage());
        if (health <= 0) smierc(e.getCause(), e instanceof EntityDamageByEntityEvent d && d.getDamager() instanceof Player k ? k : null);
    }

    /** PlayerDeathEvent (drops: the inventory), its death message to everyone, drops on the ground, then PlayerRespawnEvent and the respawn. */
    public void smierc(DamageCause przyczyna, Player zabojca) {
        health = 0;
        killer = zabojca;
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack i : inventory) if (i != null) drops.add(i.clone());
        String n = getName(), wiad = zabojca != null ? n + " was slain by " + zabojca.getName() : przyczyna == DamageCause.VOID ? n + " fell out of the world"
                : przyczyna == DamageCause.FALL ? n + " hit the ground too hard" : przyczyna == DamageCause.ENTITY_EXPLOSION ? n + " blew up" : n + " died";
        PlayerDeathEvent e = new PlayerDeathEvent(this, drops, wiad);
        Bukkit.getPluginManager().callEvent(e);
        if (e.getDeathMessage() != null && !e.getDeathMessage().isEmpty()) for (Player p : Bukkit.getOnlinePlayers()) p.sendMessage(e.getDeathMessage());
        for (ItemStack i : e.getDrops()) if (i != null && !i.getType().isAir()) getWorld().dropItem(getLocation(), i);
        inventory.clear();
        closeInventory();
        setVelocity(new Vector());
        PlayerRespawnEvent r = new PlayerRespawnEvent(this, Bukkit.getWorlds().get(0).getSpawnLocation());
        Bukkit.getPluginManager().callEvent(r);
        health = 20;
        killer = null;
        teleport(r.getRespawnLocation());
    }

    @Override public String toString() { return "CraftPlayer{name=" + getName() + "}"; }
}
