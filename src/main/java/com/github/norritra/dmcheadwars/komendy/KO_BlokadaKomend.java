/*
 * Holds a whitelist of command names read from the "commands" config list; zaladuj must run before
 * blokada checks typed commands against it, or every command is compared to an empty list.
 */
package com.github.norritra.dmcheadwars.komendy;

import com.github.norritra.dmcheadwars.inne.Config;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.ArrayList;

import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class KO_BlokadaKomend {

    private static ArrayList<String> komendy = new ArrayList<>();

    public static void zaladuj () {
        komendy = Config.getList("commands");
    }

    public static void blokada (PlayerCommandPreprocessEvent e) {
        String[] slowa = e.getMessage().split(" ");
        // Every slash is stripped from the first word, so "/hw join" is checked as "hw"; players
        // with hw.commandsbypass skip the check entirely.
        if(!komendy.contains(slowa[0].replace("/", "")) && !e.getPlayer().hasPermission("hw.commandsbypass")) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(Wiadomosci.wiad("other-command-error"));
        }
    }
}
