/*
 * Builds player-head statues in a separate world named "DMC-HEADS" and saves them as schematics
 * for pasting in games. zaladuj recreates that world and sets the shared lokacja cursor when
 * PlayerStatueBuilderX support is on; stworzGlowe then moves the cursor to a fresh slot, asks
 * PlayerStatueBuilderAPI for a statue, sends the player there, and schedules edytujGloweDoGry.
 * Thirty ticks later that task reshapes the statue's top, adds buttons and small heads, and saves
 * the area through Fawe. testGlowa pastes a saved schematic back, and sprawdzKierunek turns a yaw
 * into a compass word.
 */
package com.github.norritra.dodatki;

import com.github.norritra.Config;
import com.github.norritra.Main;
import com.github.norritra.Wiadomosci;
import com.github.norritra.dodatki.worldborder.WB_HW;
import com.github.norritra.gra.gui.Glowa;
import com.github.norritra.tworzenie.areny.A_Lobby;
import com.sk89q.worldedit.extent.clipboard.BlockArrayClipboard;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockTypes;
import com.skytechbytes.api.PlayerStatueBuilderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Skull;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Glowy {

    /**
     * Shared build cursor in DMC-HEADS; each accepted stworzGlowe call moves it, so statues do not
     * overlap.
     */
    public static Location lokacja;

    public static void zaladuj() {
        // Without PlayerStatueBuilderX support, lokacja stays unset, and stworzGlowe checks the
        // same setting before using it.
        if(Config.getBoolean("support.PlayerStatueBuilderX")) {
            Swiaty.stworzSwiatBukkit("DMC-HEADS");
            Swiaty.stworzOdNowa("DMC-HEADS");
            lokacja = new Location(
                Bukkit.getWorld("DMC-HEADS"), 0, 221, 0, -90, 0
            );
            Glowa.zaladuj();
        }
    }

    public static void stworz(String nazwaGlowy, Location lokacja) {
        try {
            // The statue is placed 3 blocks along x and 7 along z from the slot, facing east; any
            // failure from the API is rethrown unchecked.
            PlayerStatueBuilderAPI.createStatue(nazwaGlowy, lokacja.clone().add(
                3, 0, 7
            ), "East", "slim", new String[] {"wool","planks","head","terracotta","concrete"});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String stworzGlowe(Player gracz, String kogo, String zapis) {
        if(Config.getBoolean("support.PlayerStatueBuilderX")) {
            // Passes when the player has the permission or is in the same world as the lobby
            // spawn.
            if(
            (!gracz.hasPermission("hw.createhead.lobby") && gracz.getLocation().getWorld() == A_Lobby.lokacjaSpawnu.getWorld()) || gracz.hasPermission("hw.createhead.lobby")
            ) {
                // The block under the player's feet must not be any air type (names ending in
                // "AIR"), so the player must be standing on something.
                if(!gracz.getLocation().add(0, -1, 0).getBlock().getType().name().endsWith("AIR")) {
                    // Slots advance 30 blocks along z; once z passes 200 the cursor wraps to z 0
                    // in the next column 50 blocks along x. From z 180 the next call reaches 210,
                    // so it is reset to z 0 at x+50 before building.
                    lokacja.add(0, 0, 30);

                    if(lokacja.getZ() > 200) {
                        lokacja.setZ(0);
                        lokacja.setX(lokacja.getX() + 50);
                    }

                    stworz(kogo, lokacja);
                    edytujGloweDoGry(lokacja.clone(), gracz, zapis, kogo);
                    // The player is put 40 blocks above the slot in flight mode and bounded by a
                    // border of size 30 centred near the statue.
                    gracz.teleport(lokacja.clone().add(2, 40, 4));
                    gracz.setAllowFlight(true);
                    gracz.setFlying(true);
                    WB_HW.ustawGracz(gracz, lokacja.clone().add(2, 0, 4), 30);
                    return Wiadomosci.wiad("game-createhead");
                } else return Wiadomosci.wiad("game-createhead-error");
            } else return Wiadomosci.wiad("game-createhead-error2");
        } else return Wiadomosci.wiad("game-supportplugin-error");
    }

    public static void edytujGloweDoGry(Location lokacja, Player gracz, String zapis, String kogo) {
        // Runs on the server thread 30 ticks after stworz, using a copy of the cursor so later
        // slot moves do not affect it.
        new BukkitRunnable() {
            @Override
            public void run() {
                // These are just opposite corners of a one-block-thick layer at y 254, from x-3 to
                // x+6 and z-1 to z+8, which is set to air.
                BlockVector3 max = BlockVector3.at(lokacja.getX() - 3, 254, lokacja.getZ() - 1);
                BlockVector3 min = BlockVector3.at(lokacja.getX() + 6, 254, lokacja.getZ() + 8);
                Fawe.setBloki(min, max, "DMC-HEADS", BlockTypes.AIR);

                podniescSrodekGlowyO1Blok(lokacja);

                stworzPrzyciski(lokacja.clone());

                postawMiniGlowki(lokacja.clone(), kogo);
                // A zapis of "false" in any case saves under the player's name with the head flag
                // set; any other value is used as the schematic name with the flag cleared.
                if(zapis.equalsIgnoreCase("false")) zapiszDoSchematu(gracz.getName(), true, lokacja);
                else {
                    zapiszDoSchematu(zapis, false, lokacja);
                }
            }
        }.runTaskLater(Main.plugin, 30l);
    }

    private static void stworzPrzyciski(Location lokacjaTemp) {
        // Places a 2x2 square of floor buttons 34 blocks above the slot, at x offsets 1 to 2 and z
        // offsets 3 to 4; with the cursor at y 221 this is y 255.
        lokacjaTemp.add(1, 34, 3);
        przycisk(lokacjaTemp);
        lokacjaTemp.add(1, 0, 0);
        przycisk(lokacjaTemp);
        lokacjaTemp.add(0, 0, 1);
        przycisk(lokacjaTemp);
        lokacjaTemp.add(-1, 0, 0);
        przycisk(lokacjaTemp);
    }

    private static void przycisk(Location lokacjaTemp) {
        Material material = Material.STONE_BUTTON;
        // face=floor makes the button lie on top of the block below it instead of on a wall.
        BlockData daneBloku = material.createBlockData("[face=floor]");
        lokacjaTemp.getBlock().setType(material);
        lokacjaTemp.getBlock().setBlockData(daneBloku);
    }

    private static void podniescSrodekGlowyO1Blok(Location lokacja) {
        // Copies the 2x2 patch at y 253 spanning x to x+1 and z+3 to z+4, then pastes it so its
        // lowest corner lands at x+1, 254, z+3.
        BlockVector3 min = BlockVector3.at(lokacja.getX() + 1, 253, lokacja.getZ() + 3);
        BlockVector3 wklej = BlockVector3.at(lokacja.getX() + 1, 254, lokacja.getZ() + 3);
        BlockVector3 max = BlockVector3.at(lokacja.getX(), 253, lokacja.getZ() + 4);
        BlockArrayClipboard clipboard = Fawe.kopiuj(min, max, "DMC-HEADS");
        Fawe.wklej(wklej, "DMC-HEADS", clipboard);
    }

    private static void postawMiniGlowki(Location lokacjaTemp, String gracz) {
        // Puts a small head at each corner of the top, 33 blocks up: offsets (5,7), then (-2,7),
        // then (-2,0) after starting at (5,0), since each add moves the same Location.
        lokacjaTemp.add(5, 33, 0);
        stworzMiniGlowyNaGlowie(lokacjaTemp, gracz);
        lokacjaTemp.add(0, 0, 7);
        stworzMiniGlowyNaGlowie(lokacjaTemp, gracz);
        lokacjaTemp.add(-7, 0, 0);
        stworzMiniGlowyNaGlowie(lokacjaTemp, gracz);
        lokacjaTemp.add(0, 0, -7);
        stworzMiniGlowyNaGlowie(lokacjaTemp, gracz);
    }

    private static void stworzMiniGlowyNaGlowie(Location lokacja, String gracz) {
        lokacja.getBlock().setType(Material.PLAYER_HEAD);
        // The block state is a snapshot, so update() is required to write the new owner back to
        // the world.
        Skull glowa = (Skull) lokacja.getBlock().getState();
        glowa.setOwner(gracz);
        glowa.update();
    }

    private static void zapiszDoSchematu(String nazwa, boolean czyGlowa, Location lokacja) {
        // Saves a fixed y range of 243 to 256 from x-4 to x+7 and z-2 to z+9 around the slot, wide
        // enough to include the heads and buttons placed above.
        BlockVector3 min = BlockVector3.at(lokacja.getX() + 7, 243, lokacja.getZ() + 9);
        BlockVector3 max = BlockVector3.at(lokacja.getX() - 4, 256, lokacja.getZ() - 2);
        String swiat = lokacja.getWorld().getName();
        Fawe.zapiszSchemat(nazwa, min, max, swiat, czyGlowa);
    }

    public static void testGlowa(Location lokacja, int x, int y, int z, int kat, String gracz) {
        // Offsets are added to the base location; the new Location carries no yaw or pitch, since
        // rotation comes from kat.
        Location lokacjaGlowy = new Location(lokacja.getWorld(), lokacja.getX() + x, lokacja.getY() + y, lokacja.getZ() + z);
        boolean glowaGracza = false;
        // A "G-" prefix selects the head schematics; replace strips every "G-" in the name, not
        // only the leading one.
        if(gracz.startsWith("G-")) {
            gracz = gracz.replace("G-", "");
            glowaGracza = true;
        }
        Fawe.wklejSchemat(gracz, lokacjaGlowy, kat, glowaGracza);
    }

    public static String sprawdzKierunek(Location location) {
        // The yaw is first brought into 0..360, so -90 counts as 270. Yaws from 225 up to 315
        // return "east". For example, -90 gives east and 90 gives west.
        float yaw = (location.getYaw() % 360 + 360) % 360;

        if (yaw >= 0 && yaw < 45) {
            return "south";
        } else if (yaw >= 45 && yaw < 135) {
            return "west";
        } else if (yaw >= 135 && yaw < 225) {
            return "north";
        } else if (yaw >= 315 && yaw < 360) {
            return "south";
        } else {
            return "east";
        }
    }

}
