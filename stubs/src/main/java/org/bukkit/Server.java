// Stand-in of Bukkit's Server for the console server: holds the worlds, players, entities, commands, plugins and scheduler, and prints to the console.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    private final String wersja;
    private final File folder;
    private final Consumer<String> wyjscie;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final Map<String, World> swiaty = new LinkedHashMap<>();
    private final Map<String, Player> gracze = new LinkedHashMap<>();
    private final List<Entity> byty = new ArrayList<>();
    private final Map<String, PluginCommand> komendy = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private int nastepneId = 1;

    /** wyjscie gets every console line (colour codes already stripped). Log records of the "Minecraft" logger and the plugin loggers go there too. */
    public Server(String wersja, File folder, Consumer<String> wyjscie) {
        this.wersja = wersja;
        this.folder = folder;
        this.wyjscie = wyjscie;
        for (Handler h : logger.getHandlers()) logger.removeHandler(h);
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override public void publish(LogRecord r) { wypisz(formatuj(r)); }
            @Override public void flush() {}
            @Override public void close() {}
        });
    }

    /** "[source] LEVEL message" (no level for INFO), then the exception and its causes, 6 frames each. */
    private static String formatuj(LogRecord r) {
        String zrodlo = r.getLoggerName() == null || r.getLoggerName().equals("Minecraft") ? "Server" : r.getLoggerName();
        String wiad = r.getMessage() == null ? "" : r.getParameters() == null ? r.getMessage() : java.text.MessageFormat.format(r.getMessage(), r.getParameters());
        StringBuilder sb = new StringBuilder("[").append(zrodlo).append("] ");
        if (r.getLevel() != Level.INFO) sb.append(r.getLevel().getName()).append(' ');
        sb.append(wiad);
        for (Throwable t = r.getThrown(); t != null; t = t.getCause()) {
            sb.append(t == r.getThrown() ? "\n  " : "\n  Caused by: ").append(t);
            StackTraceElement[] s = t.getStackTrace();
            for (int i = 0; i < Math.min(6, s.length); i++) sb.append("\n    at ").append(s[i]);
            if (t.getCause() == t) break;
        }
        return sb.toString();
    }

    /** Prints to the console, line by line, without colour codes. */
    public void wypisz(String tekst) {
        for (String linia : String.valueOf(tekst).split("\n")) wyjscie.accept(ChatColor.stripColor(linia));
    }

    public String getBukkitVersion() { return wersja; }
    public Logger getLogger() { return logger; }
    public File getWorldContainer() { return folder; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    // worlds
    public List<World> getWorlds() { return new ArrayList<>(swiaty.values()); }
    public World getWorld(String name) { return name == null ? null : swiaty.get(name.toLowerCase(Locale.ROOT)); }

    /** Loads the world if it is not loaded yet: its folder is made under the server folder (blocks are not saved). */
    public World createWorld(WorldCreator creator) {
        World w = getWorld(creator.name());
        if (w != null) return w;
        File f = new File(folder, creator.name());
        f.mkdirs();
        String n = creator.name();
        w = wersja.startsWith("1.16") ? new org.bukkit.craftbukkit.v1_16_R3.CraftWorld(n, f, creator.generator())
                : wersja.startsWith("1.17") ? new org.bukkit.craftbukkit.v1_17_R1.CraftWorld(n, f, creator.generator()) : new World(n, f, creator.generator());
        swiaty.put(n.toLowerCase(Locale.ROOT), w);
        logger.info("Preparing level \"" + n + "\"");
        return w;
    }

    /** Refused (false) for the first world and for a world with players in it; its other entities go with it. */
    public boolean unloadWorld(String name, boolean save) {
        World w = getWorld(name);
        return w != null && unloadWorld(w, save);
    }

    public boolean unloadWorld(World w, boolean save) {
        if (w == null || getWorlds().indexOf(w) <= 0 || !w.getPlayers().isEmpty()) return false;
        for (Entity e : w.getEntities()) e.remove();
        swiaty.remove(w.getName().toLowerCase(Locale.ROOT));
        return true;
    }

    // players and entities
    public Collection<Player> getOnlinePlayers() { return new ArrayList<>(gracze.values()); }

    public Player getPlayerExact(String name) { return name == null ? null : gracze.get(name.toLowerCase(Locale.ROOT)); }

    /** As Bukkit: the exact name, else the online player whose name starts with it and is closest in length. */
    public Player getPlayer(String name) {
        Player p = getPlayerExact(name);
        if (p != null || name == null) return p;
        String n = name.toLowerCase(Locale.ROOT);
        int roznica = Integer.MAX_VALUE;
        for (Player g : gracze.values()) {
            if (g.getName().toLowerCase(Locale.ROOT).startsWith(n) && g.getName().length() - n.length() < roznica) {
                p = g;
                roznica = g.getName().length() - n.length();
            }
        }
        return p;
    }

    /** A new player (of this version's CraftPlayer class where the plugin casts to it); online ones are added by dolacz. */
    public Player nowyGracz(String name, Location l) {
        return wersja.startsWith("1.16") ? new org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer(name, l)
                : wersja.startsWith("1.17") ? new org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer(name, l) : new Player(name, l);
    }

    /** The player joins at the spawn of the first world. */
    public Player dolacz(String name, boolean op) {
        Player p = nowyGracz(name, getWorlds().get(0).getSpawnLocation());
        p.setOp(op);
        p.setOnline(true);
        gracze.put(name.toLowerCase(Locale.ROOT), p);
        dodajByt(p);
        return p;
    }

    public void usunGracza(Player p) {
        p.setOnline(false);
        gracze.remove(p.getName().toLowerCase(Locale.ROOT));
        p.remove();
    }

    public int noweId() { return nastepneId++; }
    public void dodajByt(Entity e) { byty.add(e); }
    public void usunByt(Entity e) { byty.remove(e); }
    public List<Entity> getByty() { return new ArrayList<>(byty); }

    /** One server tick: the scheduler's tasks, then every entity (TNT fuses). */
    public void tik() {
        scheduler.tik();
        for (Entity e : getByty()) if (e.isValid()) e.tik();
    }

    // commands
    public PluginCommand getPluginCommand(String name) { return name == null ? null : komendy.get(name.toLowerCase(Locale.ROOT)); }

    /** Registers the command under its name and aliases (names already taken stay with their first owner). */
    public void dodajKomende(PluginCommand c) {
        komendy.putIfAbsent(c.getName().toLowerCase(Locale.ROOT), c);
        for (String a : c.getAliases()) komendy.putIfAbsent(a.toLowerCase(Locale.ROOT), c);
    }

    public List<String> getNazwyKomend() { return new ArrayList<>(komendy.keySet()); }

    // factories
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0 || size < 9 || size > 54)
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 slots (got " + size + ")");
        return new Inventory(owner, size, title);
    }

    public WorldBorder createWorldBorder() { return new WorldBorder(null); }

    public BlockData createBlockData(Material m) { return createBlockData(m, null); }

    /** "minecraft:stone_button[face=floor]", "stone_button" or "STONE". */
    public BlockData createBlockData(String data) {
        if (data == null) throw new IllegalArgumentException("Data cannot be null");
        int i = data.indexOf('[');
        Material m = Material.matchMaterial(i < 0 ? data : data.substring(0, i));
        if (m == null) throw new IllegalArgumentException("Could not parse data: " + data);
        return createBlockData(m, i < 0 ? null : data.substring(i));
    }

    public BlockData createBlockData(Material m, String data) {
        if (m == null || !m.isBlock()) throw new IllegalArgumentException("Cannot create BlockData for " + m);
        if (data == null || data.isEmpty()) return m.createBlockData();
        if (!data.startsWith("[")) {
            BlockData d = createBlockData(data);
            if (d.getMaterial() != m) throw new IllegalArgumentException("Could not parse data: " + data);
            return d;
        }
        if (!data.endsWith("]")) throw new IllegalArgumentException("Could not parse data: " + data);
        return new BlockData(m, data);
    }
}
