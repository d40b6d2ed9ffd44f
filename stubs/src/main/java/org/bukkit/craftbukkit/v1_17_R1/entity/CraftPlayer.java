// Stand-in of CraftBukkit 1.17's CraftPlayer for the console server: a player with its NMS handle (and packet connection).
package org.bukkit.craftbukkit.v1_17_R1.entity;

import net.minecraft.server.level.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer handle = new EntityPlayer(this);

    public CraftPlayer(String name, Location location) { super(name, location); }

    public EntityPlayer getHandle() { return handle; }
}
