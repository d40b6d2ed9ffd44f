// Stand-in of Bukkit's JavaPluginLoader for the console server: loads a plugin jar or classes folder and enables and disables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;

public final class JavaPluginLoader implements PluginLoader {
    private final Server server;

    public JavaPluginLoader(Server server) { this.server = server; }

    Server getServer() { return server; }

    /** Reads plugin.yml, makes the main class in its own class loader (data folder: plugins/<name> in the server folder) and calls onLoad. */
    public JavaPlugin loadPlugin(File file) throws Exception {
        // Bukkit throws InvalidPluginException wrapping a FileNotFoundException here, but this
        // stub throws IllegalArgumentException.
        if (!file.exists()) throw new IllegalArgumentException(file + " does not exist");
        PluginDescriptionFile opis = opis(file);
        Map<String, PluginCommand> komendy = new LinkedHashMap<>();
        // Bukkit puts the data folder beside the plugin file, in its parent folder, but here it is
        // always plugins/<name> under the world container.
        File dataFolder = new File(new File(server.getWorldContainer(), "plugins"), opis.getName());
        PluginClassLoader cl = new PluginClassLoader(this, getClass().getClassLoader(), opis, dataFolder, file, komendy);
        Class<?> main = Class.forName(opis.getMain(), true, cl);
        JavaPlugin p = main.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        for (Map.Entry<String, Map<String, Object>> e : opis.getCommands().entrySet()) {
            PluginCommand c = new PluginCommand(e.getKey(), p);
            Map<String, Object> w = e.getValue();
            Object a = w.get("aliases");
            List<String> aliasy = new ArrayList<>();
            if (a instanceof List<?> l) for (Object o : l) aliasy.add(o.toString());
            else if (a != null) aliasy.add(a.toString());
            c.setAliases(aliasy);
            if (w.get("usage") != null) c.setUsage(w.get("usage").toString());
            if (w.get("permission") != null) c.setPermission(w.get("permission").toString());
            if (w.get("permission-message") != null) c.setPermissionMessage(w.get("permission-message").toString());
            komendy.put(e.getKey().toLowerCase(Locale.ROOT), c);
        }
        // In Bukkit the server calls onLoad after loading, not the loader.
        p.onLoad();
        return p;
    }

    private static PluginDescriptionFile opis(File file) throws IOException {
        if (file.isDirectory()) {
            File f = new File(file, "plugin.yml");
            if (!f.exists()) throw new IllegalArgumentException("Directory does not contain plugin.yml: " + file);
            try (InputStream in = new FileInputStream(f)) {
                return new PluginDescriptionFile(in);
            }
        }
        try (JarFile jar = new JarFile(file)) {
            JarEntry e = jar.getJarEntry("plugin.yml");
            if (e == null) throw new IllegalArgumentException("Jar does not contain plugin.yml: " + file);
            try (InputStream in = jar.getInputStream(e)) {
                return new PluginDescriptionFile(in);
            }
        }
    }

    /** Registers the commands and calls onEnable; an exception is logged (the plugin stays enabled, as in Bukkit). */
    @Override public void enablePlugin(Plugin plugin) {
        // Bukkit rejects a plugin that is not a JavaPlugin with IllegalArgumentException, but here
        // the cast throws ClassCastException.
        JavaPlugin p = (JavaPlugin) plugin;
        if (p.isEnabled()) return;
        for (String n : p.getDescription().getCommands().keySet()) server.dodajKomende(p.getCommand(n));
        server.getLogger().info("Enabling " + p.getDescription().getFullName());
        try {
            p.setEnabled(true);
        } catch (Throwable t) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + p.getDescription().getFullName() + " (Is it up to date?)", t);
        }
    }

    @Override public void disablePlugin(Plugin plugin) {
        JavaPlugin p = (JavaPlugin) plugin;
        if (!p.isEnabled()) return;
        // Unlike Bukkit, no PluginDisableEvent is called.
        server.getLogger().info("Disabling " + p.getDescription().getFullName());
        try {
            p.setEnabled(false);
        } catch (Throwable t) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + p.getDescription().getFullName() + " (Is it up to date?)", t);
        }
        server.getScheduler().cancelTasks(p);
        server.getPluginManager().unregisterAll(p);
    }
}
