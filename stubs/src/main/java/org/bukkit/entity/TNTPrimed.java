// Stand-in of Bukkit's TNTPrimed for the console server: its fuse ticks down and then it explodes (blocks within 3, players within 4).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;

public class TNTPrimed extends Entity {
    private int fuseTicks = 80;

    public TNTPrimed(Location location) { super(EntityType.PRIMED_TNT, location); }

    public int getFuseTicks() { return fuseTicks; }
    public void setFuseTicks(int ticks) { fuseTicks = ticks; }

    @Override public void tik() {
        if (--fuseTicks > 0) return;
        remove();
        Location s = getLocation();
        World w = getWorld();
        List<Block> bloki = new ArrayList<>();
        for (int x = s.getBlockX() - 3; x <= s.getBlockX() + 3; x++)
            for (int y = s.getBlockY() - 3; y <= s.getBlockY() + 3; y++)
                for (int z = s.getBlockZ() - 3; z <= s.getBlockZ() + 3; z++) {
                    Block b = w.getBlockAt(x, y, z);
                    if (!b.getType().isAir() && s.distance(new Location(w, x + 0.5, y + 0.5, z + 0.5)) <= 3) bloki.add(b);
                }
        EntityExplodeEvent e = new EntityExplodeEvent(this, s, bloki);
        Bukkit.getPluginManager().callEvent(e);
        if (!e.isCancelled()) for (Block b : e.blockList()) b.setType(Material.AIR);
        // Each player within 4 blocks takes a fixed 10 and other entities take none, unlike the
        // server, where explosion damage falls with distance and cover.
        for (Player p : w.getPlayers())
            if (p.getLocation().distance(s) <= 4) p.obrazenia(new EntityDamageByEntityEvent(this, p, DamageCause.ENTITY_EXPLOSION, 10));
    }
}
