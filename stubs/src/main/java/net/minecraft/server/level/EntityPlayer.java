// Stand-in of Minecraft 1.17's EntityPlayer for the console server: the NMS side of a CraftPlayer (b is its connection).
package net.minecraft.server.level;

import net.minecraft.server.network.PlayerConnection;
import org.bukkit.entity.Player;

public class EntityPlayer {
    public final PlayerConnection b;

    public EntityPlayer(Player player) { b = new PlayerConnection(player); }
}
