/*
 * Builds a PlayerStatueBuilderX statue of the named skin at a copy of the location shifted 3
 * blocks in +x and 7 in +z, facing East with the slim model and the five listed materials. Any
 * failure is rethrown as an unchecked exception.
 */
package com.github.norritra.dmcheadwars.dodatki;

import com.skytechbytes.api.PlayerStatueBuilderAPI;

import org.bukkit.Location;

public class D_PlayerStatueBuilder {

    public static void stworz(String nazwaGlowy, Location lokacja) {
        try {
            PlayerStatueBuilderAPI.createStatue(nazwaGlowy, lokacja.clone().add(3, 0, 7), "East", "slim", new String[]{"wool", "planks", "head", "terracotta", "concrete"});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
