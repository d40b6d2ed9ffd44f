// Stand-in of Minecraft 1.17's PlayerConnection for the console server: a border packet becomes the player's (Bukkit) world border.
package net.minecraft.server.network;

import net.minecraft.network.protocol.game.ClientboundInitializeBorderPacket;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerConnection {
    private final Player player;

    public PlayerConnection(Player player) { this.player = player; }

    public void sendPacket(ClientboundInitializeBorderPacket p) {
        org.bukkit.WorldBorder b = Bukkit.createWorldBorder();
        b.setCenter(p.getCenterX(), p.getCenterZ());
        b.setSize(p.getSize());
        player.setWorldBorder(b);
    }
}
