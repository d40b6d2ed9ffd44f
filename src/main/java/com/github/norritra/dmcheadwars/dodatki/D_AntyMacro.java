/*
 * Rate-limits button presses: right-clicking a block whose material name ends in _BUTTON gives the
 * player one iron ingot, but only when more than the configured antymacro seconds have passed
 * since that player's last reward. The last reward time per player lives in a static map keyed by
 * Player.
 */
package com.github.norritra.dmcheadwars.dodatki;

import com.github.norritra.dmcheadwars.inne.Config;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class D_AntyMacro {

    static HashMap<Player, Long> antyMacroLista = new HashMap<>();
    private static boolean sprawdzCzasMiedzyKliknieciem(Player gracz) {
        if (antyMacroLista.get(gracz) == null) {
            antyMacroLista.put(gracz, System.currentTimeMillis());
            return true;
        }

        else if (System.currentTimeMillis() - antyMacroLista.get(gracz) > Config.getDouble("antymacro") * 1000) {
            antyMacroLista.put(gracz, System.currentTimeMillis());
            return true;
        }
        return false;
    }

    public static void event(PlayerInteractEvent e) {
        if (e.getClickedBlock().getType().name().endsWith("_BUTTON") && e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (sprawdzCzasMiedzyKliknieciem(e.getPlayer())) {
                e.getPlayer().getInventory().addItem(new ItemStack(Material.IRON_INGOT));
            }
        }
    }
}
