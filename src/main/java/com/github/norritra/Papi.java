/*
 * Registers a PlaceholderAPI expansion under the dmchw identifier that exposes one player's game
 * statistics as text.
 */
package com.github.norritra;

import com.github.norritra.dodatki.Gracze;
import com.github.norritra.gra.G_Gracz;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class Papi extends PlaceholderExpansion {

    @Override
    public String getIdentifier() {
        return "dmchw";
    }

    @Override
    public String getAuthor() {
        return "ExampleAuthor";
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }


    @Override
    public String onPlaceholderRequest(Player p, String identifier) {
        // Each known identifier, such as wins for %dmchw_wins%, returns the matching counter of
        // the G_Gracz from Gracze.gracz as a string.
        G_Gracz gracz = Gracze.gracz(p);
        if(identifier.equals("wins")){
            return ""+gracz.wygrane;
        }
        if(identifier.equals("loses")){
            return ""+gracz.przegrane;
        }
        if(identifier.equals("draws")){
            return ""+gracz.remisy;
        }
        if(identifier.equals("kills")){
            return ""+gracz.zabojstwa;
        }
        if(identifier.equals("deaths")){
            return ""+gracz.smierci;
        }
        if(identifier.equals("heads")){
            return ""+gracz.zniszczoneGlowy;
        }
        // Unknown identifiers return null, which PlaceholderAPI treats as an unhandled
        // placeholder.
        return null;
    }
}
