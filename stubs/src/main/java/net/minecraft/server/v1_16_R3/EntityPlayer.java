// Stand-in of Minecraft 1.16's EntityPlayer for the console server: the NMS side of a CraftPlayer.
package net.minecraft.server.v1_16_R3;

import org.bukkit.entity.Player;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(Player player) { playerConnection = new PlayerConnection(player); }
}
