// Stand-in of Bukkit's PluginClassLoader for the console server: child-first for the plugin's own classes, so each start gets fresh statics.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public final class PluginClassLoader extends URLClassLoader {
    static { ClassLoader.registerAsParallelCapable(); }

    private final JavaPluginLoader loader;
    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder, file;
    private final Map<String, PluginCommand> komendy;
    private JavaPlugin plugin;

    PluginClassLoader(JavaPluginLoader loader, ClassLoader parent, PluginDescriptionFile description, File dataFolder, File file,
            Map<String, PluginCommand> komendy) throws MalformedURLException {
        super(new URL[] {file.toURI().toURL()}, parent);
        this.loader = loader;
        this.server = loader.getServer();
        this.description = description;
        this.dataFolder = dataFolder;
        this.file = file;
        this.komendy = komendy;
    }

    /** A class in the plugin's own jar is defined here even if the parent knows it too. */
    @Override protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                try {
                    // Bukkit's loader asks the parent first, but here the plugin's own jar wins.
                    c = findClass(name);
                } catch (ClassNotFoundException e) {
                    c = super.loadClass(name, false);
                }
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    synchronized void initialize(JavaPlugin javaPlugin) {
        // Bukkit also rejects a plugin whose class came from another class loader, but this stub
        // skips that check.
        if (plugin != null) throw new IllegalArgumentException("Plugin already initialized!");
        plugin = javaPlugin;
        javaPlugin.init(loader, server, description, dataFolder, file, this, komendy);
    }
}
