/*
 * Sets a border for one player only through the Bukkit API, without server internals or packets.
 */
package com.github.norritra.dmcheadwars.dodatki.worldborder;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.WorldBorder;
import org.bukkit.entity.Player;

public class D_WB_v1_18 implements D_WorldBorder {

    @Override
    public void ustawGracz(Player gracz, Location lokacja, int rozmiar) {

        WorldBorder wb = Bukkit.createWorldBorder();
        wb.setCenter(lokacja.getBlockX(), lokacja.getBlockZ());
        wb.setSize(rozmiar);

        // Only this player sees the new border; the world keeps its own.
        gracz.setWorldBorder(wb);
    }
}
