/*
 * Static helpers called from the event listener that cancel armor-stand manipulation, crafting and
 * dropping of two named items, but only while the acting player has a current game. Each one looks
 * the game up through G_Gracze and leaves the event alone when that game is null.
 */
package com.github.norritra.dmcheadwars.gra.listeners;

import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.G_Gracze;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class GL_CancelEvent {

    private static G_Gra getAktualnaGra(Player gracz){
     return   G_Gracze.getGracz(gracz).getAktualnaGra();
    }

    public static void stojak(PlayerArmorStandManipulateEvent e){
        if(getAktualnaGra(e.getPlayer()) != null){
            e.setCancelled(true);
        }
    }
    public static void craftowanie(CraftItemEvent e){
        if(getAktualnaGra((Player) e.getWhoClicked()) != null){
            e.setCancelled(true);
        }
    }

    public static void wyrzucanie(PlayerDropItemEvent e){
        // A drop is cancelled only when the item's display name matches, ignoring case, the
        // configured game-menu item text or the generator item text.
        if(getAktualnaGra(e.getPlayer()) != null &&
                (e.getItemDrop().getItemStack().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-gamemenu-item")) ||
                e.getItemDrop().getItemStack().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("generator-item")))){

            e.setCancelled(true);
        }
    }


}
