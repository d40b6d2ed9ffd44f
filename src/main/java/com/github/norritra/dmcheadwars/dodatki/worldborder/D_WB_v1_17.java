/*
 * Same per-player border as the 1.16 version, written for 1.17 R1 internals. Here the initialize
 * packet type replaces the action enum, and the connection is reached through the field b.
 */
package com.github.norritra.dmcheadwars.dodatki.worldborder;

import net.minecraft.network.protocol.game.ClientboundInitializeBorderPacket;
import net.minecraft.world.level.border.WorldBorder;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class D_WB_v1_17 implements D_WorldBorder {

    @Override
    public void ustawGracz(Player gracz, Location lokacja, int rozmiar) {
        WorldBorder wb = new WorldBorder();
        wb.world = ((CraftWorld)gracz.getWorld()).getHandle();
        wb.setCenter(lokacja.getBlockX(), lokacja.getBlockZ());
        wb.setSize(rozmiar);

        ((CraftPlayer)gracz).getHandle().b.sendPacket(new ClientboundInitializeBorderPacket(wb));
    }
}
