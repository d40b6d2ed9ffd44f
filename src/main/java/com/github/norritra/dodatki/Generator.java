/*
 * Finds the generator object stored in a block's "Druzyna" metadata and removes it when a player
 * breaks that block.
 */
package com.github.norritra.dodatki;

import com.github.norritra.Main;
import com.github.norritra.Wiadomosci;
import com.github.norritra.gra.G_Generator;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.metadata.MetadataValue;

public class Generator {

    //Sprawdza jaki to jest generator
    public static G_Generator sprawdzJakiGenerator(Block blok) {
        G_Generator generator = null;
        for(MetadataValue wartosc : blok.getMetadata("Druzyna")) {
            if(wartosc.getOwningPlugin().equals(Main.plugin)) {
                generator = (G_Generator) wartosc.value();
            }
        }
        return generator;
    }

    /**
     * The broken block must carry this plugin's "Druzyna" metadata, because the looked-up
     * generator is used without a null check.
     */
    public static void usunGenerator(BlockBreakEvent e) {
        sprawdzJakiGenerator(e.getBlock()).usun();
        e.getPlayer().sendMessage(Wiadomosci.wiad("game-breakgenerator"));
    }

}
