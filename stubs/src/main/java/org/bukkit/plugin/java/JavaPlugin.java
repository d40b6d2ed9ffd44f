// Stand-in of Bukkit's JavaPlugin for the console server: a plugin loaded from a jar (or classes folder) by PluginClassLoader.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginLogger;

public abstract class JavaPlugin implements Plugin {
    private JavaPluginLoader loader;
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder, file;
    private PluginClassLoader classLoader;
    private Logger logger;
    private Map<String, PluginCommand> komendy;
    private boolean enabled;

    /** Must be made by its PluginClassLoader, which hands over the server, description and folders. */
    public JavaPlugin() {
        if (!(getClass().getClassLoader() instanceof PluginClassLoader cl)) throw new IllegalStateException("JavaPlugin requires " + PluginClassLoader.class.getName());
        cl.initialize(this);
    }

    /**
     * Unlike Bukkit's init, this one sets up no config.yml file, and the class has no getConfig.
     */
    final void init(JavaPluginLoader loader, Server server, PluginDescriptionFile description, File dataFolder, File file, PluginClassLoader classLoader,
            Map<String, PluginCommand> komendy) {
        this.loader = loader;
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.file = file;
        this.classLoader = classLoader;
        this.komendy = komendy;
        this.logger = new PluginLogger(this);
    }

    @Override public final String getName() { return description.getName(); }
    @Override public final PluginDescriptionFile getDescription() { return description; }
    @Override public final boolean isEnabled() { return enabled; }
    @Override public final File getDataFolder() { return dataFolder; }
    /**
     * Bukkit's getLogger is final, but a subclass may override this one.
     */
    @Override public Logger getLogger() { return logger; }
    @Override public final Server getServer() { return server; }
    public final PluginLoader getPluginLoader() { return loader; }

    /** The plugin.yml command of this plugin, or null. */
    public PluginCommand getCommand(String name) { return komendy.get(name.toLowerCase(java.util.Locale.ROOT)); }

    final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}

    /** A file of the plugin's own jar (not of the server's class path), or null. */
    public InputStream getResource(String filename) {
        if (filename == null) throw new IllegalArgumentException("Filename cannot be null");
        try {
            URL url = classLoader.findResource(filename);
            if (url == null) return null;
            URLConnection c = url.openConnection();
            c.setUseCaches(false);
            return c.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies a file of the jar into the data folder; an existing file is kept (with a warning) unless replace. */
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        resourcePath = resourcePath.replace('\\', '/');
        File cel = new File(dataFolder, resourcePath);
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
            cel.getParentFile().mkdirs();
            if (!cel.exists() || replace) Files.copy(in, cel.toPath(), StandardCopyOption.REPLACE_EXISTING);
            else logger.log(Level.WARNING, "Could not save " + cel.getName() + " to " + cel + " because " + cel.getName() + " already exists.");
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save " + cel.getName() + " to " + cel, e);
        }
    }

    @Override public String toString() { return description.getFullName(); }
}
