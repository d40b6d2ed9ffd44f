/*
 * Wraps the Citizens API: it creates player-shaped shop NPCs with a given skin that turn to look
 * at nearby players, opens a shop when an NPC entity is clicked, destroys NPCs hurt by the void,
 * and spawns an NPC at an x/z offset from a location.
 */
package com.github.norritra.dmcheadwars.dodatki;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.gra.sklepy.GS_Sklepy;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.LookClose;
import net.citizensnpcs.trait.SkinTrait;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;

public class D_Citizens {

    public static NPC stworz(Location lokacja, String skin) {
        // The display name comes from the shop-npcname message.
        NPC npc = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, Wiadomosci.wiad("shop-npcname"));
        npc.getOrAddTrait(SkinTrait.class).setSkinName(skin);
        npc.getOrAddTrait(LookClose.class).lookClose(true);
        npc.spawn(lokacja);
        return npc;
    }

    public static boolean sprawdzCzyInterakcja(Entity npc, Player gracz, String sklep) {
        // Citizens marks its NPC entities with "NPC" metadata; any such entity opens the given
        // shop, and the shop name is passed as both of the first two arguments.
        if(npc.hasMetadata("NPC")) {
            GS_Sklepy.otworz(sklep, sklep, gracz, false);
            return true;
        }
        return false;
    }

    public static void usunLudkaWProzni(EntityDamageEvent e) {
        if (e.getEntity().hasMetadata("NPC") && e.getCause() == EntityDamageEvent.DamageCause.VOID) {
            Main.plugin.getLogger().info("I found npc in a void, I remove it..");
            NPC npc = CitizensAPI.getNPCRegistry().getNPC(e.getEntity());
            // Another plugin's NPC is not in the registry.
            if (npc != null) npc.destroy();
        }
    }

    public static NPC stworzNPCNaGlowie(Location lokacja, int x, int z, String gracz) {
        // Only x and z are shifted and y is kept: from (10, 64, 20) with x=2, z=-3 the NPC stands
        // at (12, 64, 17), wearing the skin named by gracz.
        Location lokacjaLudka = new Location(lokacja.getWorld(), lokacja.getX() + x, lokacja.getY(), lokacja.getZ() + z);
        return stworz(lokacjaLudka, gracz);
    }
}
