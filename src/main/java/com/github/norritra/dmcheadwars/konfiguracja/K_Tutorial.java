/*
 * Sends tutorial pointers to a command sender, as fixed colour-coded lines or as a configured
 * message.
 */
package com.github.norritra.dmcheadwars.konfiguracja;

import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class K_Tutorial {
    public static void wiad(CommandSender sender, String tekst)
    {
        // Turns '&' colour codes such as &a into Minecraft colour codes before sending.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', tekst));
    }

    public static void glowny(CommandSender s) {
        wiad(s,"&8[&a&lDMC-HEADWARS&8] &fI am showing you the available tutorials");
        wiad(s,"&8[&a&lDMC-HEADWARS SHOPS&8] &f/hw tut shop");
        wiad(s,"&8[&a&lDMC-HEADWARS SHOPS&8] &fYoutube: https://youtu.be/P2nPD84_0Go");
        wiad(s,"&8[&a&lDMC-HEADWARS LEADERBOARD&8] &fYoutube: https://youtu.be/VZx911C03Ns");
        wiad(s,"&8[&a&lDMC-HEADWARS ARENA&8] &fYoutube: https://youtu.be/tqFvPd1asDk");
        wiad(s,"&8[&a&lDMC-HEADWARS HEADS GUI&8] &fYoutube: https://youtu.be/BbsIhXkvriI");
    }

    public static String sklep() {
        // Unlike glowny, this returns text from the message file for the caller to send.
        return Wiadomosci.wiad("command-tutorial");
    }
}
