// Stand-in of Bukkit's PluginDescriptionFile for the console server: name, version, main class, commands and permissions of plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads only name, version, main, commands and permissions; Bukkit also reads depend, authors,
 * api-version and more, throws the checked InvalidDescriptionException rather than
 * IllegalArgumentException, and returns permissions as Permission objects.
 */
public final class PluginDescriptionFile {
    private final String name, version, main;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> permissions = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Object o = new Yaml().load(stream);
        if (!(o instanceof Map)) throw new IllegalArgumentException("plugin.yml is not a map");
        Map<String, Object> m = (Map<String, Object>) o;
        name = wymagane(m, "name").replace(' ', '_');
        if (!name.matches("[A-Za-z0-9 _.-]+")) throw new IllegalArgumentException("name '" + name + "' contains invalid characters.");
        version = wymagane(m, "version");
        main = wymagane(m, "main");
        for (String k : new String[] {"commands", "permissions"}) {
            if (!(m.get(k) instanceof Map<?, ?> mapa)) continue;
            for (Map.Entry<?, ?> e : mapa.entrySet())
                (k.equals("commands") ? commands : permissions).put(e.getKey().toString(), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : Map.of());
        }
    }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        name = pluginName;
        version = pluginVersion;
        main = mainClass;
    }

    private static String wymagane(Map<String, Object> m, String klucz) {
        if (m.get(klucz) == null) throw new IllegalArgumentException(klucz + " is not defined");
        return m.get(klucz).toString();
    }

    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getMain() { return main; }
    public String getFullName() { return name + " v" + version; }
    public Map<String, Map<String, Object>> getCommands() { return commands; }
    /** Permission name to its plugin.yml node (default, children). */
    public Map<String, Map<String, Object>> getPermissions() { return permissions; }
}
