/*
 * Recreates named worlds. A loaded world of that name is unloaded without saving and its folder
 * deleted recursively. A fresh world is then created with the empty-chunk generator and game rules
 * that stop mob spawning, the daylight and weather cycles and advancement announcements, and make
 * respawn immediate.
 */
package com.github.norritra.dmcheadwars.dodatki;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.WorldCreator;

public class D_Swiaty {

    public static void stworzOdNowa(String nazwa) {
        // Only a world that is currently loaded is removed; a folder left by an unloaded world is
        // not touched here.
        if(Bukkit.getWorld(nazwa) != null){
            usunSwiatBukkit(nazwa);
        }
        stworzSwiatBukkit(nazwa);
    }

    public static void usunSwiatBukkit(String nazwa) {
        // The folder is read before unloading, because the world can no longer be looked up by
        // name afterwards.
        File folder = Bukkit.getWorld(nazwa).getWorldFolder();
        // False means the world is not saved, so nothing is written back to the folder just before
        // it is deleted. A refused unload (players still inside) keeps the loaded world's files.
        if (Bukkit.getServer().unloadWorld(nazwa, false)) usunPlikiSwiata(folder);
    }

    private static void usunPlikiSwiata(File folder) {
        if(folder.exists()) {
            File[] pliki = folder.listFiles();
            // The walk is depth-first, so every subfolder is emptied before its own delete at the
            // end; File.delete does not remove a directory that still has contents.
            for(int i=0; i<pliki.length; i++) {
                if(pliki[i].isDirectory()) {
                    usunPlikiSwiata(pliki[i]);
                } else {
                    pliki[i].delete();
                }
            }
            folder.delete();
        }
    }

    public static void stworzSwiatBukkit(String nazwa) {
        try {
            WorldCreator wc = new WorldCreator(nazwa);
            wc.generator(new D_PustySwiat());
            wc.createWorld();
            // createWorld loads the world, so getWorld finds it by name and the rules can be set
            // on it.
            Bukkit.getWorld(nazwa).setGameRule(GameRule.DO_MOB_SPAWNING, false);
            Bukkit.getWorld(nazwa).setGameRule(GameRule.DO_DAYLIGHT_CYCLE, false);
            Bukkit.getWorld(nazwa).setGameRule(GameRule.DO_WEATHER_CYCLE, false);
            Bukkit.getWorld(nazwa).setGameRule(GameRule.DO_IMMEDIATE_RESPAWN, true);
            Bukkit.getWorld(nazwa).setGameRule(GameRule.ANNOUNCE_ADVANCEMENTS, false);
            // The spawn chunks are not kept loaded while no player is near them.
            Bukkit.getWorld(nazwa).setKeepSpawnInMemory(false);
        } catch (Exception ignored) {}
    }
}
