// Stand-in of a Minecraft server for the console server: loads the plugin as a server does and turns console lines into players' actions and the server's events.
package konsola;

import eu.decentsoftware.holograms.api.DHAPI;
import eu.decentsoftware.holograms.api.holograms.Hologram;
import java.io.File;
import java.io.IOException;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import me.clip.placeholderapi.PlaceholderAPI;
import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldBorder;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLogger;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

public class Serwer {
    /** The stand-in plugins, all present unless left out. */
    public static final List<String> ZASTEPCZE_PLUGINY = List.of("Citizens", "FastAsyncWorldEdit", "ProtocolLib", "PlaceholderAPI", "DecentHolograms", "PlayerStatueBuilderX");

    /** A stand-in plugin: only its name and presence matter. */
    static final class ZastepczyPlugin implements Plugin {
        private final PluginDescriptionFile opis;
        private final Server server;
        private final Logger logger;

        ZastepczyPlugin(String nazwa, Server server) {
            this.opis = new PluginDescriptionFile(nazwa, "stand-in", Serwer.class.getName());
            this.server = server;
            this.logger = new PluginLogger(this);
        }

        @Override public String getName() { return opis.getName(); }
        @Override public PluginDescriptionFile getDescription() { return opis; }
        @Override public boolean isEnabled() { return true; }
        @Override public File getDataFolder() { return new File(new File(server.getWorldContainer(), "plugins"), getName()); }
        @Override public Logger getLogger() { return logger; }
        @Override public Server getServer() { return server; }
    }

    /** A wrong console line; its message is printed. */
    private static final class Blad extends RuntimeException {
        Blad(String wiadomosc) { super(wiadomosc); }
    }

    private final Server server;
    private final StringBuilder bufor = new StringBuilder();
    private JavaPlugin plugin;
    private String wyjscieStartu = "";
    private boolean zatrzymany;

    private Serwer(File folder, String wersja) { server = new Server(wersja, folder, this::dopisz); }

    /**
     * Starts a server in folder (made if missing) with the Bukkit version wersja (e.g. "1.19.4-R0.1-SNAPSHOT"), the stand-in plugins except
     * bezPluginow, a world "world" (spawn 0,80,0) and the plugin (a jar or a classes folder with plugin.yml), enabled. What it printed is in
     * wyjscieStartu(); a plugin that fails to load or enable is logged, not thrown.
     */
    public static Serwer uruchom(File plugin, File folder, String wersja, Set<String> bezPluginow) {
        Bukkit.wyczysc();
        CitizensAPI.wyczysc();
        DHAPI.wyczysc();
        PlaceholderAPI.wyczysc();
        folder.mkdirs();
        Serwer s = new Serwer(folder, wersja);
        Bukkit.setServer(s.server);
        s.server.getLogger().info("Starting the console server, version " + wersja);
        s.server.createWorld(new WorldCreator("world"));
        for (String n : ZASTEPCZE_PLUGINY) if (!bezPluginow.contains(n)) s.server.getPluginManager().dodajPlugin(new ZastepczyPlugin(n, s.server));
        try {
            s.plugin = new JavaPluginLoader(s.server).loadPlugin(plugin);
            s.server.getPluginManager().dodajPlugin(s.plugin);
            s.server.getPluginManager().enablePlugin(s.plugin);
        } catch (Throwable t) {
            s.server.getLogger().log(Level.SEVERE, "Could not load '" + plugin + "'", t);
        }
        s.wyjscieStartu = s.bufor.toString();
        s.bufor.setLength(0);
        return s;
    }

    /** Everything printed while starting. */
    public String wyjscieStartu() { return wyjscieStartu; }

    public Server getServer() { return server; }

    /** The loaded plugin (null if it could not be loaded). */
    public JavaPlugin getPlugin() { return plugin; }

    public boolean isZatrzymany() { return zatrzymany; }

    /** Every console line ends here: on standard output and in what wykonaj returns. */
    private void dopisz(String linia) {
        System.out.println(linia);
        bufor.append(linia).append('\n');
    }

    /** Line by line, without colour codes. */
    private void wypisz(String tekst) { server.wypisz(tekst); }

    /** Disables the plugin (onDisable, if it is enabled); then the server is gone (Bukkit.getServer() is null). */
    public void zatrzymaj() {
        if (zatrzymany) return;
        zatrzymany = true;
        server.getLogger().info("Stopping the server");
        if (plugin != null) {
            server.getPluginManager().disablePlugin(plugin);
            try {
                ((URLClassLoader) plugin.getClass().getClassLoader()).close();
            } catch (IOException e) {
                server.getLogger().log(Level.WARNING, "Could not close the plugin's class loader", e);
            }
        }
        if (Bukkit.getServer() == server) Bukkit.wyczysc();
    }

    /** Runs one console line; prints and returns what was printed during it (one line each, ending in a newline). */
    public String wykonaj(String linia) {
        bufor.setLength(0);
        try {
            if (zatrzymany) throw new Blad("The server is stopped");
            wykonajLinie(linia.replace("\r", ""));
        } catch (Blad b) {
            wypisz(b.getMessage());
        } catch (Throwable t) {
            server.getLogger().log(Level.SEVERE, "Error while running the line: " + linia, t);
        }
        String w = bufor.toString();
        bufor.setLength(0);
        return w;
    }

    private void wykonajLinie(String linia) {
        String l = linia.stripLeading();
        if (l.isBlank() || l.startsWith("#")) return;
        String[] t = l.trim().split("\\s+");
        switch (t[0]) {
            case "join" -> {
                wymagane(t, 2, "join NAME [op]");
                if (server.getPlayerExact(t[1]) != null) throw new Blad(t[1] + " is already online");
                // Only PlayerJoinEvent is fired, and its join message is not used. A real server
                // fires pre-login events and PlayerLoginEvent first, then broadcasts the join
                // message.
                wywolaj(new PlayerJoinEvent(server.dolacz(t[1], t.length > 2 && t[2].equalsIgnoreCase("op"))));
            }
            case "quit" -> {
                Player p = gracz(t, "quit NAME");
                // The event's quit message is neither sent nor printed, unlike on a real server,
                // which broadcasts it.
                wywolaj(new PlayerQuitEvent(p));
                p.closeInventory();
                server.usunGracza(p);
            }
            case "perm" -> {
                wymagane(t, 3, "perm NAME PERMISSION");
                gracz(t, "").dodajUprawnienie(t[2]);
            }
            case "tick" -> {
                int n = t.length > 1 ? liczba(t[1]) : 1;
                for (int i = 0; i < n && !zatrzymany; i++) server.tik();
            }
            case "stop" -> zatrzymaj();
            case "block" -> {
                wymagane(t, 5, "block WORLD X Y Z");
                World w = swiat(t[1]);
                Block b = w.getBlockAt(liczba(t[2]), liczba(t[3]), liczba(t[4]));
                World.StanBloku s = w.stanBloku(b.getX(), b.getY(), b.getZ(), false);
                wypisz("block " + w.getName() + " " + b.getX() + " " + b.getY() + " " + b.getZ() + ": type=" + b.getType() + " data=" + b.getBlockData().getAsString()
                        + " meta=" + (s == null ? "[]" : s.metadane.klucze()) + " owner=" + (s == null ? null : s.wlascicielGlowy));
            }
            case "holograms" -> {
                if (DHAPI.wszystkie().isEmpty()) wypisz("no holograms");
                for (Hologram h : DHAPI.wszystkie().values()) wypisz("hologram " + h.getName() + " " + miejsce(h.getLocation()) + " lines=" + h.getLinie());
            }
            case "npcs" -> {
                boolean zadne = true;
                for (NPC n : CitizensAPI.getNPCRegistry()) {
                    zadne = false;
                    wypisz("npc " + n.getId() + " " + n.getName() + " spawned=" + n.isSpawned() + (n.isSpawned() ? " " + miejsce(n.getEntity().getLocation()) : ""));
                }
                if (zadne) wypisz("no npcs");
            }
            case "papi" -> {
                wymagane(t, 3, "papi NAME TEXT");
                if (server.getPluginManager().getPlugin("PlaceholderAPI") == null) throw new Blad("PlaceholderAPI is not on this server");
                wypisz(PlaceholderAPI.setPlaceholders(gracz(t, ""), reszta(l, 2)));
            }
            default -> akcja(gracz(t, "NAME ACTION ..."), t, l);
        }
    }

    private void akcja(Player p, String[] t, String l) {
        wymagane(t, 2, "NAME ACTION ...");
        PlayerInventory inv = p.getInventory();
        int reka = inv.getHeldItemSlot();
        if (t[1].startsWith("/")) {
            komenda(p, reszta(l, 1));
            return;
        }
        switch (t[1]) {
            case "tab" -> tab(p, reszta(l, 2));
            case "chat" -> {
                // The event is fired on the calling thread with the async flag false, and every
                // online player is a recipient. On a real server, player chat comes in off the
                // main thread with the flag true.
                AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(false, p, reszta(l, 2), new LinkedHashSet<>(server.getOnlinePlayers()));
                wywolaj(e);
                if (!e.isCancelled()) for (Player r : e.getRecipients()) r.sendMessage(String.format(e.getFormat(), p.getDisplayName(), e.getMessage()));
            }
            case "give" -> {
                wymagane(t, 3, "NAME give MATERIAL [AMOUNT]");
                Material m = Material.matchMaterial(t[2]);
                if (m == null || m.isAir()) throw new Blad("Unknown material: " + t[2]);
                if (!inv.addItem(new ItemStack(m, t.length > 3 ? liczba(t[3]) : 1)).isEmpty()) wypisz(p.getName() + "'s inventory is full");
            }
            case "rename", "lore" -> {
                ItemStack r = trzymany(p);
                ItemMeta m = r.getItemMeta();
                if (t[1].equals("rename")) m.setDisplayName(ChatColor.translateAlternateColorCodes('&', reszta(l, 2)));
                else {
                    List<String> lore = m.hasLore() ? m.getLore() : new ArrayList<>();
                    lore.add(reszta(l, 2));
                    m.setLore(lore);
                }
                r.setItemMeta(m);
            }
            case "hold" -> {
                wymagane(t, 3, "NAME hold SLOT");
                inv.setHeldItemSlot(liczba(t[2]));
            }
            case "tp" -> {
                wymagane(t, 6, "NAME tp WORLD X Y Z [YAW]");
                p.teleport(new Location(swiat(t[2]), ulamek(t[3]), ulamek(t[4]), ulamek(t[5]), t.length > 6 ? (float) ulamek(t[6]) : 0, 0));
            }
            case "place" -> {
                ItemStack r = trzymany(p);
                if (!r.getType().isBlock()) throw new Blad(r.getType() + " is not a block");
                Block b = blok(p, t, "NAME place X Y Z");
                BlockState stary = b.getState();
                // The block is set wherever the coordinates point. There is no reach, adjacency or
                // replaceability check, as a real server makes. Cancelling the event restores the
                // old state.
                b.setType(r.getType());
                BlockPlaceEvent e = new BlockPlaceEvent(b, stary, r, p);
                wywolaj(e);
                if (e.isCancelled()) stary.update(true);
                else if (p.getGameMode() != GameMode.CREATIVE) {
                    r.setAmount(r.getAmount() - 1);
                    if (r.getAmount() <= 0 && inv.getItem(reka) == r) inv.setItem(reka, null);
                }
            }
            case "break" -> {
                Block b = blok(p, t, "NAME break X Y Z");
                if (b.getType().isAir()) throw new Blad("There is no block at " + b.getX() + " " + b.getY() + " " + b.getZ());
                BlockBreakEvent e = new BlockBreakEvent(b, p);
                wywolaj(e);
                // The block turns into air with no drops and no experience, whatever the event
                // asks for. A real server drops the block's items for a player in survival.
                if (!e.isCancelled()) b.setType(Material.AIR);
            }
            case "left", "right" -> {
                Block b = t.length > 2 ? blok(p, t, "NAME left|right [X Y Z]") : null;
                boolean lewy = t[1].equals("left");
                Action a = b != null ? (lewy ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK) : lewy ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR;
                // Fired once, with the held slot's item. A real server can fire an interact event
                // for each hand.
                wywolaj(new PlayerInteractEvent(p, a, inv.getItem(reka), b));
            }
            case "use" -> {
                wymagane(t, 3, "NAME use TARGET");
                wywolaj(new PlayerInteractEntityEvent(p, cel(t[2])));
            }
            case "hit" -> {
                wymagane(t, 3, "NAME hit TARGET [DAMAGE]");
                Entity c = cel(t[2]);
                EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(p, c, DamageCause.ENTITY_ATTACK, t.length > 3 ? ulamek(t[3]) : 1);
                if (c instanceof Player g && g.isOnline()) g.obrazenia(e);
                else wywolaj(e);
            }
            case "damage" -> {
                wymagane(t, 3, "NAME damage fall|void [DAMAGE]");
                DamageCause c = switch (t[2]) {
                    case "fall" -> DamageCause.FALL;
                    case "void" -> DamageCause.VOID;
                    default -> throw new Blad("Usage: NAME damage fall|void [DAMAGE]");
                };
                p.obrazenia(new EntityDamageEvent(p, c, t.length > 3 ? ulamek(t[3]) : 1));
            }
            case "die" -> p.smierc(null, null);
            case "click" -> {
                wymagane(t, 3, "NAME click SLOT [left|right|shift]");
                InventoryView v = widok(p);
                int slot = liczba(t[2]);
                if (slot < 0 || slot >= v.getTopInventory().getSize()) throw new Blad("No slot " + slot + " in the open view");
                ClickType k = switch (t.length > 3 ? t[3] : "left") {
                    case "left" -> ClickType.LEFT;
                    case "right" -> ClickType.RIGHT;
                    case "shift" -> ClickType.SHIFT_LEFT;
                    default -> throw new Blad("Usage: NAME click SLOT [left|right|shift]");
                };
                InventoryClickEvent e = new InventoryClickEvent(v, slot, k);
                wywolaj(e);
                // The held hotbar item and the clicked slot swap places whatever the click type. A
                // real server moves items through the cursor, and right and shift clicks act
                // differently.
                if (!e.isCancelled() && p.getOpenInventory() == v) {
                    ItemStack wSlocie = v.getTopInventory().getItem(slot);
                    v.getTopInventory().setItem(slot, inv.getItem(reka));
                    inv.setItem(reka, wSlocie);
                }
            }
            case "close" -> p.closeInventory();
            case "drop" -> {
                ItemStack r = trzymany(p);
                inv.setItem(reka, null);
                // The whole held stack is dropped, like a real server's drop-all key; dropping a
                // single item is not offered.
                Item i = p.getWorld().dropItem(p.getLocation(), r);
                PlayerDropItemEvent e = new PlayerDropItemEvent(p, i);
                wywolaj(e);
                if (e.isCancelled()) {
                    i.remove();
                    if (inv.getItem(reka) == null) inv.setItem(reka, i.getItemStack());
                    else inv.addItem(i.getItemStack());
                }
            }
            case "craft" -> wywolaj(new CraftItemEvent(p));
            case "stand" -> wywolaj(new PlayerArmorStandManipulateEvent(p));
            case "inv" -> {
                wypisz(p.getName() + " inventory, held slot " + reka + ":");
                sloty(inv);
            }
            case "view" -> {
                InventoryView v = widok(p);
                wypisz(p.getName() + " view \"" + v.getTitle() + "\" (" + v.getTopInventory().getSize() + " slots):");
                sloty(v.getTopInventory());
            }
            case "board" -> {
                Objective o = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
                if (o == null) throw new Blad(p.getName() + " has no sidebar");
                wypisz(p.getName() + " board \"" + o.getDisplayName() + "\":");
                for (Score s : o.wyniki()) wypisz("  " + s.getScore() + " " + s.getEntry());
            }
            case "info" -> {
                Location m = p.getLocation();
                WorldBorder b = p.getWorldBorder() != null ? p.getWorldBorder() : p.getWorld().getWorldBorder();
                wypisz(p.getName() + " " + miejsce(m) + " yaw=" + m.getYaw() + " pitch=" + m.getPitch() + " gamemode=" + p.getGameMode() + " flying=" + p.isFlying()
                        + " allowflight=" + p.getAllowFlight() + " health=" + p.getHealth() + " velocity=" + p.getVelocity() + " border=" + b.getCenter().getX() + ","
                        + b.getCenter().getZ() + " bordersize=" + b.getSize() + " ownborder=" + (p.getWorldBorder() != null) + " op=" + p.isOp());
            }
            default -> throw new Blad("Unknown action: " + t[1]);
        }
    }

    /** PlayerCommandPreprocessEvent, then (unless cancelled) the command's executor; an exception is logged as Bukkit does. */
    private void komenda(Player p, String tekst) {
        server.getLogger().info(p.getName() + " issued server command: " + tekst);
        PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, tekst);
        wywolaj(e);
        if (e.isCancelled()) return;
        String[] cz = e.getMessage().replaceFirst("^/", "").split(" ");
        // Only plugin commands are found. Built-in server commands such as /help get the
        // unknown-command message here.
        PluginCommand c = server.getPluginCommand(cz[0]);
        if (c == null) {
            p.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            c.execute(p, cz[0], Arrays.copyOfRange(cz, 1, cz.length));
        } catch (Throwable t) {
            server.getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + cz[0] + "' in plugin " + c.getPlugin().getDescription().getFullName(), t);
            p.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
    }

    /** Prints the completions; without a space after the command, the matching command names. */
    private void tab(Player p, String tekst) {
        String[] cz = tekst.replaceFirst("^/", "").split(" ", -1);
        if (cz.length == 1) {
            List<String> l = new ArrayList<>();
            for (String n : server.getNazwyKomend()) if (n.startsWith(cz[0].toLowerCase(Locale.ROOT))) l.add("/" + n);
            wypisz(l.toString());
            return;
        }
        PluginCommand c = server.getPluginCommand(cz[0]);
        if (c == null) throw new Blad("Unknown command: " + cz[0]);
        try {
            wypisz(String.valueOf(c.tabComplete(p, cz[0], Arrays.copyOfRange(cz, 1, cz.length))));
        } catch (Throwable t) {
            server.getLogger().log(Level.SEVERE, "Unhandled exception during tab completion for command '" + tekst + "' in plugin " + c.getPlugin().getDescription().getFullName(), t);
        }
    }

    private void wywolaj(Event e) { server.getPluginManager().callEvent(e); }

    private void sloty(Inventory inv) {
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack s = inv.getItem(i);
            if (s == null) continue;
            ItemMeta m = s.getItemMeta();
            wypisz("  " + i + ": " + s.getType() + " x" + s.getAmount() + (m.hasDisplayName() ? " \"" + m.getDisplayName() + "\"" : "") + (m.hasLore() ? " lore=" + m.getLore() : ""));
        }
    }

    private static String miejsce(Location l) {
        return "world=" + (l.getWorld() == null ? null : l.getWorld().getName()) + " x=" + l.getX() + " y=" + l.getY() + " z=" + l.getZ();
    }

    private Player gracz(String[] t, String uzycie) {
        wymagane(t, 2, uzycie);
        String n = t[0].equals("quit") || t[0].equals("perm") || t[0].equals("papi") ? t[1] : t[0];
        Player p = server.getPlayerExact(n);
        if (p == null) throw new Blad("Unknown player: " + n);
        return p;
    }

    /** A player's name or npc:<id> of a spawned Citizens NPC. */
    private Entity cel(String nazwa) {
        if (nazwa.startsWith("npc:")) {
            NPC n = CitizensAPI.getNPCRegistry().getById(liczba(nazwa.substring(4)));
            if (n == null || !n.isSpawned()) throw new Blad("No spawned NPC " + nazwa);
            return n.getEntity();
        }
        Player p = server.getPlayerExact(nazwa);
        if (p == null) throw new Blad("Unknown player: " + nazwa);
        return p;
    }

    private World swiat(String nazwa) {
        World w = server.getWorld(nazwa);
        if (w == null) throw new Blad("Unknown world: " + nazwa);
        return w;
    }

    private Block blok(Player p, String[] t, String uzycie) {
        wymagane(t, 5, uzycie);
        return p.getWorld().getBlockAt(liczba(t[2]), liczba(t[3]), liczba(t[4]));
    }

    private static ItemStack trzymany(Player p) {
        ItemStack r = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
        if (r == null) throw new Blad(p.getName() + " holds nothing");
        return r;
    }

    private static InventoryView widok(Player p) {
        if (p.getOpenInventory() == null) throw new Blad(p.getName() + " has no open inventory");
        return p.getOpenInventory();
    }

    private static void wymagane(String[] t, int ile, String uzycie) { if (t.length < ile) throw new Blad("Usage: " + uzycie); }

    private static int liczba(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Blad("Not a whole number: " + s);
        }
    }

    private static double ulamek(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Blad("Not a number: " + s);
        }
    }

    /** The text after the first n words and one space after them (the rest is kept as typed). */
    private static String reszta(String l, int n) {
        int i = 0;
        for (int k = 0; k < n; k++) {
            while (i < l.length() && Character.isWhitespace(l.charAt(i))) i++;
            while (i < l.length() && !Character.isWhitespace(l.charAt(i))) i++;
        }
        return i < l.length() ? l.substring(i + 1) : "";
    }
}
