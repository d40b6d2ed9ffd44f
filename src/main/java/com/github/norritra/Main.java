/*
 * Plugin entry point: on enable it stores itself in a static field, requires ProtocolLib, Citizens
 * and FastAsyncWorldEdit, and accepts only server versions starting with 1.16 to 1.19. Once both
 * checks pass, it wires the hw and party commands, the game listener and the optional GHolo and
 * PlaceholderAPI hooks. It then loads all files and state through Zaladuj.wszystko. A failed check
 * logs a warning and disables the plugin. On disable, Zaladuj.wyladuj saves player data and
 * removes holograms.
 */
package com.github.norritra;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.github.norritra.gra.G_Listeners;
import com.github.norritra.komendy.GlownaKomenda;
import com.github.norritra.komendy.PartyKomenda;
import com.github.norritra.komendy.Tabowanie;

import dev.geco.gholo.api.GHoloAPI;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static Main plugin;
    public static String wersja;
    public static ProtocolManager protocolManager;
    public static GHoloAPI GAPI;

    @Override
    public void onEnable() {

        // Set first, because the other classes reach the plugin through Main.plugin, Zaladuj and
        // Config among them.
        plugin = this;

        if(sprawdzCzySaWymaganePluginy()) {
            // Must be assigned before sprawdzCzySupportWersje runs, because that method reads this
            // field.
            wersja = Bukkit.getBukkitVersion();
            if(sprawdzCzySupportWersje()) {
                //definiowanie tych pluginow;
                protocolManager = ProtocolLibrary.getProtocolManager();
                //komendy
                plugin.getCommand("hw").setExecutor(new GlownaKomenda());
                plugin.getCommand("hw").setTabCompleter(new Tabowanie());
                //party
                plugin.getCommand("party").setExecutor(new PartyKomenda());
                plugin.getCommand("party").setTabCompleter(new Tabowanie());
                //listenery
                getServer().getPluginManager().registerEvents(new G_Listeners(), plugin);
                //sprawdzenie czy holo
                if(sprawdzCzyJestPlugin("GHolo")){
                    // GAPI stays null when GHolo is not installed, so any code using GAPI must
                    // allow for that.
                    GAPI= new GHoloAPI();
                }
                //sprawdzenie czy placeholderAPI
                if(sprawdzCzyJestPlugin("PlaceholderAPI")){
                    new Papi().register();
                }
                //zaladowanie wszystkiego
                Zaladuj.wszystko();


                plugin.getLogger().log(Level.INFO,"Plugin was successfully turned on");
            }
            else{
                plugin.getLogger().log(Level.WARNING,"Unfortunately, this plugin only supports version 1.16, 1.17, 1.18 and 1.19!");
                this.getPluginLoader().disablePlugin(this);
            }
        }
        else{
            plugin.getLogger().log(Level.WARNING,"You are missing any of the required plugins. ProtocolLib, Citizens2, FastAsyncWorldEdit");
            plugin.getLogger().log(Level.WARNING,"Optional: PlayerStatueBuilderX, GHolo");
            this.getPluginLoader().disablePlugin(this);
        }
    }



    private boolean sprawdzCzyJestPlugin(String nazwa){
        if(getServer().getPluginManager().getPlugin(nazwa)!=null){
            return true;
        }
        return false;
    }

    private boolean sprawdzCzySupportWersje(){
        // A plain prefix match on the Bukkit version string; any other prefix, such as 1.20, is
        // rejected.
        if(wersja.startsWith("1.17") || wersja.startsWith("1.16") || wersja.startsWith("1.18") || wersja.startsWith("1.19") ){
            return true;
        }
        return false;
    }

    private boolean sprawdzCzySaWymaganePluginy(){
        if(!sprawdzCzyJestPlugin("ProtocolLib")){
            return false;
        }
        else if(!sprawdzCzyJestPlugin("Citizens")){
            return false;
        }
        else if(!sprawdzCzyJestPlugin("FastAsyncWorldEdit")){
            return false;
        }
        return true;
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        Zaladuj.wyladuj();
        plugin.getLogger().log(Level.INFO,"Plugin was successfully turned off");
    }


}
