/*
 * Per-version contract for showing a border to one player, plus a shared default that changes a
 * world's real border.
 */
package com.github.norritra.dmcheadwars.dodatki.worldborder;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface D_WorldBorder {

    void ustawGracz(Player gracz, Location lokacja, int rozmiar);

    default void ustawSwiat(String swiat, Location srodek, int rozmiar) {
        // The world must be loaded, since getWorld returns null for an unknown name.
        Bukkit.getWorld(swiat).getWorldBorder().setCenter(srodek);
        Bukkit.getWorld(swiat).getWorldBorder().setSize(rozmiar);
    }

}
