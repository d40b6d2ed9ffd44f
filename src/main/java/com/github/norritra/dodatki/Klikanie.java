/*
 * Limits how often a player's clicks count in a game by comparing against the time of their last
 * accepted click.
 */
package com.github.norritra.dodatki;

import com.github.norritra.Config;
import com.github.norritra.gra.G_Gra;

import org.bukkit.entity.Player;

public class Klikanie {

    public static boolean sprawdzCzasMiedzyKliknieciem(Player gracz, G_Gra gra) {
        if(gra.antyMacro.get(gracz) != null) {
            // The limit is "antymacro" seconds; a rejected click does not reset the timer. With
            // 0.5, clicks at 0, 300 and 600 ms return true, false, true.
            if (System.currentTimeMillis() - gra.antyMacro.get(gracz) > Config.getDouble("antymacro")*1000) {
                gra.antyMacro.put(gracz, System.currentTimeMillis());
                return true;
            }
            return false;
        }
        gra.antyMacro.put(gracz, System.currentTimeMillis());
        return true;
    }

}
