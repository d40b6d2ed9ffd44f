// Stand-in of Bukkit's PluginLogger for the console server: the plugin's records go to the server logger under the plugin's name.
package org.bukkit.plugin;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class PluginLogger extends Logger {
    private final String nazwa;

    public PluginLogger(Plugin context) {
        super(context.getClass().getCanonicalName(), null);
        nazwa = context.getName();
        setParent(context.getServer().getLogger());
    }

    @Override public void log(LogRecord r) {
        r.setLoggerName(nazwa);
        super.log(r);
    }
}
