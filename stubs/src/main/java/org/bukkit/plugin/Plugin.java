// Stand-in of Bukkit's Plugin for the console server: what the server and the other plugins see of a plugin.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    boolean isEnabled();

    File getDataFolder();

    Logger getLogger();

    Server getServer();
}
