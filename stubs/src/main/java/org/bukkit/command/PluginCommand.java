// Stand-in of Bukkit's PluginCommand for the console server: a plugin.yml command with its executor and tab completer.
package org.bukkit.command;

import java.util.List;
import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owningPlugin;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owningPlugin = owner;
    }

    public Plugin getPlugin() { return owningPlugin; }
    public CommandExecutor getExecutor() { return executor; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public TabCompleter getTabCompleter() { return completer; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

    /** Checks the permission, runs the executor and shows the usage when it returns false. */
    @Override public boolean execute(CommandSender sender, String label, String[] args) {
        if (!owningPlugin.isEnabled())
            throw new IllegalStateException("Cannot execute command '" + label + "' in plugin " + owningPlugin.getDescription().getFullName() + " - plugin is disabled.");
        if (!testPermission(sender)) return true;
        boolean ok = executor != null && executor.onCommand(sender, this, label, args);
        if (!ok && !getUsage().isEmpty()) for (String linia : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(linia);
        return ok;
    }

    /** The completer's list (or the executor's, if it completes); player names when there is none or it answers null. */
    @Override public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        TabCompleter t = completer != null ? completer : executor instanceof TabCompleter e ? e : null;
        List<String> l = t == null ? null : t.onTabComplete(sender, this, alias, args);
        return l != null ? l : super.tabComplete(sender, alias, args);
    }
}
