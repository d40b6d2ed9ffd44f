/*
 * Shows a border to one player only, using 1.16 R3 server internals. A standalone WorldBorder is
 * built and sent to that player's connection as a packet, so the world's real border and other
 * players are unaffected.
 */
package com.github.norritra.dmcheadwars.dodatki.worldborder;

import net.minecraft.server.v1_16_R3.PacketPlayOutWorldBorder;
import net.minecraft.server.v1_16_R3.WorldBorder;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class D_WB_v1_16 implements D_WorldBorder {

    @Override
    public void ustawGracz(Player gracz, Location lokacja, int rozmiar) {
        WorldBorder wb = new WorldBorder();
        // The standalone border is attached to the handle of the player's current world.
        wb.world = ((CraftWorld)gracz.getWorld()).getHandle();
        wb.setCenter(lokacja.getBlockX(), lokacja.getBlockZ());
        wb.setSize(rozmiar);

        // INITIALIZE sends the center and size together; for example, rozmiar 50 at block x 100, z
        // -20 gives a 50-block square centred there.
        PacketPlayOutWorldBorder pakiet = new PacketPlayOutWorldBorder(wb, PacketPlayOutWorldBorder.EnumWorldBorderAction.INITIALIZE);

        ((CraftPlayer)gracz).getHandle().playerConnection.sendPacket(pakiet);
    }
}
