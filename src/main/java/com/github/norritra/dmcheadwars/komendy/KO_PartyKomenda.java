/*
 * Handles the party command: a player already in a party can leave, kick, list members or invite
 * someone by name, while a player in no party joins the named player's party or starts a new one
 * with them. listaParty maps players to their G_Party and is shared with the static opusc, which
 * other code can call to take a player out of their party.
 */
package com.github.norritra.dmcheadwars.komendy;

import com.github.norritra.dmcheadwars.gra.party.G_Party;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// Komenda party
public class KO_PartyKomenda implements CommandExecutor {
    public static HashMap<Player, G_Party> listaParty = new HashMap<>();
    
    /**
     * Does nothing for a player with no party; otherwise leaves with the same false flag as the
     * leave subcommand.
     */
    public static void opusc (Player gracz) {
        if(listaParty.get(gracz) != null) listaParty.get(gracz).opusc(gracz, false);
    }
    

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        
        if(args.length == 0) {
            sender.sendMessage(Wiadomosci.wiad("command-party-help"));
            return true;
        }
        
        Player gracz = (Player) sender;
        G_Party party = null;
        if(listaParty.get(gracz) != null) party = listaParty.get(gracz);
            
        // Inside a party the first word is a subcommand; any word other than leave, kick or list
        // is treated as a player name to invite.
        if(party != null) {
             if(args[0].equalsIgnoreCase("leave")) {
                 party.opusc(gracz, false);
                 return true;
             } else if(args[0].equalsIgnoreCase("kick")) {
                 if(args.length >= 2) {
                     sender.sendMessage(party.wyrzuc(gracz, args[1]));
                     return true;
                 }
                 sender.sendMessage(Wiadomosci.wiad("command-party-kickmember-usage"));
                 return true;
             } else if(args[0].equalsIgnoreCase("list")) {
                 sender.sendMessage(party.lista());
                 return true;
             }
            sender.sendMessage(party.zapros(gracz, args[0]));
            return true;
        } else {
            Player czlonekTeamu = sprawdzCzyJestGracz(args[0]);
            // The named player must be online and not the sender; the sender then joins that
            // player's party if one exists, otherwise a new G_Party is built from the sender and
            // the typed name and stored under the sender.
            if(czlonekTeamu != gracz && czlonekTeamu != null) {
                if(listaParty.get(czlonekTeamu) != null) {
                    sender.sendMessage(listaParty.get(czlonekTeamu).dolacz(gracz));
                    return true;
                } else {
                    // No reply is sent from here; any message is left to the G_Party constructor.
                    listaParty.put(gracz, new G_Party(gracz, args[0]));
                    return true;
                }
            }
            gracz.sendMessage(Wiadomosci.wiad("command-party-error"));
            return true;
        }         
    }
    
    /**
     * Bukkit.getPlayer returns null when no online player matches; the catch also turns any thrown
     * exception into null.
     */
    public static Player sprawdzCzyJestGracz(String graczS) {
        try {
            return Bukkit.getPlayer(graczS);
        } catch(Exception e) {
            return null;
        }
    }
}
