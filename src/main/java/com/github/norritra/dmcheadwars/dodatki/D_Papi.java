/*
 * PlaceholderAPI expansion under the identifier dmchw that returns a player's stored statistics as
 * text. The statistics are wins, loses, draws, kills, deaths and destroyed heads, read from the
 * G_Gracz found for that player; for example %dmchw_kills% resolves to that player's kill count.
 */
package com.github.norritra.dmcheadwars.dodatki;

import com.github.norritra.dmcheadwars.gra.G_Gracz;
import com.github.norritra.dmcheadwars.gra.G_Gracze;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class D_Papi extends PlaceholderExpansion {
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
        G_Gracz gracz = G_Gracze.getGracz(p);
        if (gracz != null) {
            if (identifier.equals("wins")) return gracz.getWygrane() + "";
            if (identifier.equals("loses")) return gracz.getPrzegrane() + "";
            if (identifier.equals("draws")) return gracz.getRemisy() + "";
            if (identifier.equals("kills")) return gracz.getZabojstwa() + "";
            if (identifier.equals("deaths")) return gracz.getSmierci() + "";
            if (identifier.equals("heads")) return gracz.getZniszczoneGlowy() + "";

        }

        // Null is returned both for an identifier not listed above and for a player with no
        // G_Gracz record.
        return null;
    }
}
