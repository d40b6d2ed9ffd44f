package com.github.norritra.dodatki;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.WorldCreator;

public class Swiaty {

    /*
        Odtwarza świat
     */
    public static void stworzOdNowa(String nazwa){
        // A loaded world is unloaded and deleted; for a world that is not loaded only its folder
        // is deleted. Then a new world is created under this name.
        if (Bukkit.getWorld(nazwa)!=null) usunSwiatBukkit(nazwa);
        else usunPlikiSwiata(new File(Bukkit.getWorldContainer(), nazwa));
        stworzSwiatBukkit(nazwa);
    }

    /*
        Usuwa świat
     */
    public static void usunSwiatBukkit(String nazwa){

        // The folder is read before unloading, because getWorld returns null once the world is
        // unloaded.
        File folder = Bukkit.getWorld(nazwa).getWorldFolder();
        // false skips saving, so nothing is written back into the folder that is about to be
        // deleted. A refused unload (players still inside) keeps the loaded world's files.
        if (Bukkit.getServer().unloadWorld(nazwa,false)) usunPlikiSwiata(folder);
    }

    /*
        Usuwa pliki świata
     */
    private static void usunPlikiSwiata(File folder){

        if (folder.exists()){

            File[] pliki = folder.listFiles();

            // Depth first: a directory's contents go before the directory, since File.delete fails
            // on a non-empty directory.
            for (int i=0; i< pliki.length; i++){
                if (pliki[i].isDirectory()){
                    usunPlikiSwiata(pliki[i]);
                }else{
                    pliki[i].delete();
                }
            }
            folder.delete();
        }
    }

    /*
        Tworzy świat
     */
    public static void stworzSwiatBukkit(String nazwa){
        try {
            WorldCreator wc = new WorldCreator(nazwa);
            wc.generator(new GeneratorPustegoSwiata());

            // Game rules are set only after createWorld, so that getWorld finds the world. Any
            // exception ends the method with no message.
            wc.createWorld();
            Bukkit.getWorld(nazwa).setGameRule(GameRule.DO_MOB_SPAWNING, false);
            Bukkit.getWorld(nazwa).setGameRule(GameRule.DO_DAYLIGHT_CYCLE, false);
            Bukkit.getWorld(nazwa).setGameRule(GameRule.DO_WEATHER_CYCLE, false);
            Bukkit.getWorld(nazwa).setGameRule(GameRule.DO_IMMEDIATE_RESPAWN, true);
            Bukkit.getWorld(nazwa).setGameRule(GameRule.ANNOUNCE_ADVANCEMENTS, false);
            Bukkit.getWorld(nazwa).setKeepSpawnInMemory(false);
        }catch (Exception e){
        }

    }
}
