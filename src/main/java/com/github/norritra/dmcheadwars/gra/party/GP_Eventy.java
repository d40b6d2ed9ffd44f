/*
 * Sends a chat message either to the sender's party or to the players in the sender's world,
 * depending on whether it starts with "@". The sender's party is looked up in the player-to-party
 * map in KO_PartyKomenda.
 */
package com.github.norritra.dmcheadwars.gra.party;

import com.github.norritra.dmcheadwars.inne.Wiadomosci;
import com.github.norritra.dmcheadwars.komendy.KO_PartyKomenda;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class GP_Eventy {
    public static void chat(AsyncPlayerChatEvent e) {
        if (e.getMessage().startsWith("@")) {
            e.setCancelled(true);

            if(KO_PartyKomenda.listaParty.get(e.getPlayer()) != null) {
                String wiad = e.getMessage();
                // Only the first "@" is stripped, so "@@hi" reaches the party as "@hi".
                wiad = wiad.replaceFirst("@", "");
                G_Party party = KO_PartyKomenda.listaParty.get(e.getPlayer());
                party.wyslijWiadomosc(Wiadomosci.wiad("party-chat").replace("{player}", e.getPlayer().getDisplayName())
                        .replace("{message}", wiad));
            } else {
                e.getPlayer().sendMessage(Wiadomosci.wiad("party-error"));
            }
        } else {
            // Ordinary chat is limited to the sender's current world by rebuilding the recipient
            // set from that world's players.
            e.getRecipients().clear();
            for (Player gracz : e.getPlayer().getWorld().getPlayers()) {
                e.getRecipients().add(gracz);
            }
        }
    }
}
