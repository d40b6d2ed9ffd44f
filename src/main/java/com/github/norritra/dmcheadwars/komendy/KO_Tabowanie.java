/*
 * Offers tab completion for hw and, for any other command this completer is set on, the party
 * words leave, kick and list. Admin words are added for holders of hw.cmd.help, and only the first
 * argument gets suggestions.
 */
package com.github.norritra.dmcheadwars.komendy;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class KO_Tabowanie implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String alias, String[] args) {

        List<String> lista = new ArrayList<>();
        String tekst = "";

        if(command.getName().equalsIgnoreCase("hw")) {
           tekst = "join leave createhead stats lobby start";
            if(commandSender.hasPermission("hw.cmd.help")) {
                tekst += " createtype deletetype listtypes create enable disable delete list setlobby teleport setmid addspawn removespawn addgenerator removegenerator upgradegenerator createshop editshop deleteshop generator shoplist tut editheadgui";
            }
        } else {
            tekst = "leave kick list";
        }
        sprawdz(tekst, args, lista);
        return lista;
    }

    public void sprawdz(String tekst, String[] args, List<String> lista) {
        String[] komendy = tekst.split(" ");
        // A word is suggested when it contains the typed text anywhere, not just as a prefix, so
        // typing "list" offers listtypes, list and shoplist; from the second argument on the list
        // stays empty.
        if(args.length <= 1)
            for(String komenda : komendy)
                if(komenda.contains(args[0])) {
                    lista.add(komenda);
                }
    }
}
