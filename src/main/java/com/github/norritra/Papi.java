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


    /**
     * Maps each identifier to one of the player's counters, e.g. "wins" to wygrane, as text. Any
     * other identifier gives null.
     */
    @Override
    public String onPlaceholderRequest(Player gracz, String identifier) {
        G_Gracz gGracz = Gracze.gracz(gracz);
        if(identifier.equals("wins")){
            return ""+gGracz.wygrane;
        }
        if(identifier.equals("loses")){
            return ""+gGracz.przegrane;
        }
        if(identifier.equals("draws")){
            return ""+gGracz.remisy;
        }
        if(identifier.equals("kills")){
            return ""+gGracz.zabojstwa;
        }
        if(identifier.equals("deaths")){
            return ""+gGracz.smierci;
        }
        if(identifier.equals("heads")){
            return ""+gGracz.zniszczoneGlowy;
        }
        return null;
    }
}
