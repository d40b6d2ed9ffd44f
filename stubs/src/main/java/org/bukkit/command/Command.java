// Stand-in of Bukkit's Command for the console server: name, aliases, usage and permission of a command.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public abstract class Command {
    private final String name;
    private List<String> aliases = new ArrayList<>();
    private String usage;
    private String permission;
    private String permissionMessage;

    protected Command(String name) {
        this.name = name;
        this.usage = "/" + name;
    }

    public String getName() { return name; }
    public List<String> getAliases() { return aliases; }
    public Command setAliases(List<String> aliases) { this.aliases = new ArrayList<>(aliases); return this; }
    public String getUsage() { return usage; }
    public Command setUsage(String usage) { this.usage = usage == null ? "" : usage; return this; }
    public String getPermission() { return permission; }
    public void setPermission(String permission) { this.permission = permission; }
    public Command setPermissionMessage(String message) { this.permissionMessage = message; return this; }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /** True when the command needs no permission or the sender has one of its ';'-separated permissions; otherwise tells the sender. */
    public boolean testPermission(CommandSender target) {
        if (permission == null || permission.isEmpty()) return true;
        for (String p : permission.split(";")) if (target.hasPermission(p)) return true;
        if (permissionMessage == null) {
            target.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
        } else if (!permissionMessage.isEmpty()) {
            for (String linia : permissionMessage.replace("<permission>", permission).split("\n")) target.sendMessage(linia);
        }
        return false;
    }

    /** Names of online players that start with the last argument. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // Names are neither sorted nor filtered by visibility here, while Bukkit drops players
        // that a player sender cannot see and sorts the rest case-insensitively.
        List<String> l = new ArrayList<>();
        if (args.length == 0) return l;
        String ostatni = args[args.length - 1].toLowerCase(Locale.ROOT);
        for (Player p : Bukkit.getOnlinePlayers()) if (p.getName().toLowerCase(Locale.ROOT).startsWith(ostatni)) l.add(p.getName());
        return l;
    }

    @Override public String toString() { return getClass().getName() + "(" + name + ")"; }
}
