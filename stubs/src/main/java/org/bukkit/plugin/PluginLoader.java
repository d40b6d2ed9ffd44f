// Stand-in of Bukkit's PluginLoader for the console server: enables and disables plugins.
package org.bukkit.plugin;

public interface PluginLoader {
    void enablePlugin(Plugin plugin);

    /** Calls onDisable (once), then the plugin's tasks are cancelled and its listeners unregistered. */
    void disablePlugin(Plugin plugin);
}
