/*
 * Plugin entry point: on enable it stores itself in a static field, rejects unsupported server
 * versions, checks the required plugins, then registers the hw and party commands, the event
 * listener and, when present, the placeholder expansion before loading data through Ladowanie. A
 * failed check disables the plugin instead.
 */
package com.github.norritra.dmcheadwars;

import com.comphenix.protocol.ProtocolManager;
import com.github.norritra.dmcheadwars.dodatki.D_Papi;
import com.github.norritra.dmcheadwars.dodatki.D_Pluginy;
import com.github.norritra.dmcheadwars.gra.listeners.GL_Listeners;
import com.github.norritra.dmcheadwars.inne.Config;
import com.github.norritra.dmcheadwars.inne.Ladowanie;
import com.github.norritra.dmcheadwars.komendy.KO_GlownaKomenda;
import com.github.norritra.dmcheadwars.komendy.KO_PartyKomenda;
import com.github.norritra.dmcheadwars.komendy.KO_Tabowanie;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

    public static Main plugin;
    public static ProtocolManager protocolManager;
    @Override
    public void onEnable() {
        // D_Pluginy looks plugins up through Main.plugin, so this assignment has to come before
        // both checks below.
        plugin = this;

        //sprawdzanie czy wersja jest wspierana przez plugin
        if (!D_Pluginy.sprawdzCzySupportujeWersje()) {
            // The version check also stores the Bukkit version in D_Pluginy.wersja, which the
            // required-plugin check reads, so the two checks must run in this order.
            plugin.getLogger().warning("Unfortunately, this plugin only supports version 1.16, 1.17, 1.18 and 1.19!");
            plugin.getPluginLoader().disablePlugin(plugin);
            // Returning stops the commands and listeners below from being registered on a disabled
            // plugin.
            return;
        }

        //komendy
        if (D_Pluginy.sprawdzCzySaWymaganePluginy()) {
            // Bukkit's getCommand returns null for a command the plugin descriptor does not
            // declare, so hw and party must be declared there.
            plugin.getCommand("hw").setExecutor(new KO_GlownaKomenda());
            plugin.getCommand("hw").setTabCompleter(new KO_Tabowanie());
            plugin.getCommand("party").setExecutor(new KO_PartyKomenda());
            // Each command gets its own KO_Tabowanie instance of the same completer class.
            plugin.getCommand("party").setTabCompleter(new KO_Tabowanie());

            //eventy
            plugin.getServer().getPluginManager().registerEvents(new GL_Listeners(), plugin);
            // PlaceholderAPI is optional, so the expansion is registered only when that plugin is
            // loaded.
            if (plugin.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) new D_Papi().register();


            //inne
            Ladowanie.zaladuj();
            plugin.getLogger().info("Plugin was successfully turned on");
        } else {
            // ProtocolLib is demanded only on 1.16 and 1.17; on 1.18 and 1.19 Citizens and
            // FastAsyncWorldEdit alone pass the check.
            plugin.getLogger().warning("You are missing any of the required plugins. ProtocolLib (1.16, 1.17), Citizens, FastAsyncWorldEdit");
            plugin.getLogger().warning("Optional: PlayerStatueBuilderX, DecentHolograms, PlaceholderAPI");
            plugin.getPluginLoader().disablePlugin(plugin);
        }
    }

    @Override
    public void onDisable() {
        // This runs even when onEnable returned early; Config.config is set only by zaladuj, so a
        // stop that follows no load leaves the files as they were.
        if (Config.config != null) Ladowanie.wyladuj();
        plugin.getLogger().info("Plugin was successfully turned off");
    }
}
