// Stand-in of Bukkit's World for the console server: blocks by position (type, data, skull owner, metadata), entities, game rules, time and border.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataStore;

public class World {
    /** What the world holds at one position; dane null is air. */
    public static final class StanBloku {
        public BlockData dane;
        public String wlascicielGlowy;
        public final MetadataStore metadane = new MetadataStore();
    }

    private final String nazwa;
    private final File folder;
    private final ChunkGenerator generator;
    private final Map<Long, StanBloku> bloki = new HashMap<>();
    private final Map<GameRule<?>, Object> reguly = new HashMap<>();
    private final WorldBorder border = new WorldBorder(this);
    private Location spawn = new Location(this, 0, 80, 0);
    private long czas;
    private boolean spawnWPamieci = true;

    public World(String nazwa, File folder, ChunkGenerator generator) {
        this.nazwa = nazwa;
        this.folder = folder;
        this.generator = generator;
    }

    public String getName() { return nazwa; }
    public File getWorldFolder() { return folder; }
    public ChunkGenerator getGenerator() { return generator; }

    private static long klucz(int x, int y, int z) { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }

    /** The record at a position; with utworz false null where nothing was ever set. */
    public StanBloku stanBloku(int x, int y, int z, boolean utworz) {
        return utworz ? bloki.computeIfAbsent(klucz(x, y, z), k -> new StanBloku()) : bloki.get(klucz(x, y, z));
    }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    public Location getSpawnLocation() { return spawn.clone(); }

    public boolean setSpawnLocation(Location l) {
        if (l.getWorld() != null && l.getWorld() != this) return false;
        spawn = l.clone();
        spawn.setWorld(this);
        return true;
    }

    public long getTime() { return czas; }
    public void setTime(long time) { czas = ((time % 24000) + 24000) % 24000; }
    public WorldBorder getWorldBorder() { return border; }
    public boolean getKeepSpawnInMemory() { return spawnWPamieci; }
    public void setKeepSpawnInMemory(boolean keep) { spawnWPamieci = keep; }

    public <T> boolean setGameRule(GameRule<T> rule, T value) {
        if (rule == null || value == null) return false;
        reguly.put(rule, value);
        return true;
    }

    public <T> T getGameRuleValue(GameRule<T> rule) { return rule.getType().cast(reguly.getOrDefault(rule, rule.domyslna())); }

    public List<Entity> getEntities() {
        List<Entity> l = new ArrayList<>();
        for (Entity e : Bukkit.getServer().getByty()) if (e.isValid() && e.getWorld() == this) l.add(e);
        return l;
    }

    public List<Player> getPlayers() {
        List<Player> l = new ArrayList<>();
        for (Player p : Bukkit.getServer().getOnlinePlayers()) if (p.getWorld() == this) l.add(p);
        return l;
    }

    public Entity spawnEntity(Location l, EntityType type) {
        if (l == null) throw new IllegalArgumentException("Location cannot be null");
        Location tu = l.clone();
        tu.setWorld(this);
        Entity e = switch (type) {
            // A PLAYER type gives a nameless player here and registers it as an entity, while
            // Bukkit cannot spawn players and throws instead.
            case PLAYER -> Bukkit.getServer().nowyGracz(null, tu);
            case PRIMED_TNT -> new TNTPrimed(tu);
            case FIREBALL -> new Fireball(tu);
            case DROPPED_ITEM -> new Item(tu, new ItemStack(Material.STONE));
            default -> new Entity(type, tu);
        };
        Bukkit.getServer().dodajByt(e);
        return e;
    }

    public <T extends Entity> T spawn(Location l, Class<T> klasa) {
        for (EntityType t : EntityType.values()) if (t.getEntityClass() == klasa) return klasa.cast(spawnEntity(l, t));
        throw new IllegalArgumentException("Cannot spawn an entity for " + klasa.getName());
    }

    public Item dropItem(Location l, ItemStack item) {
        Item i = spawn(l, Item.class);
        i.setItemStack(item);
        return i;
    }

    /** Nothing is shown on a console. */
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {}

    @Override public String toString() { return "CraftWorld{name=" + nazwa + "}"; }
}
