// Stand-in of Minecraft 1.16's PlayerConnection for the console server: a border packet becomes the player's (Bukkit) world border.
package net.minecraft.server.v1_16_R3;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerConnection {
    private final Player player;

    public PlayerConnection(Player player) { this.player = player; }

    public void sendPacket(PacketPlayOutWorldBorder p) {
        org.bukkit.WorldBorder b = player.getWorldBorder();
        if (p.akcja == PacketPlayOutWorldBorder.EnumWorldBorderAction.INITIALIZE || b == null) b = Bukkit.createWorldBorder();
        switch (p.akcja) {
            case INITIALIZE -> { b.setCenter(p.x, p.z); b.setSize(p.rozmiar); }
            case SET_CENTER -> b.setCenter(p.x, p.z);
            case SET_SIZE, LERP_SIZE -> b.setSize(p.rozmiar);
            default -> {}
        }
        player.setWorldBorder(b);
    }
}
