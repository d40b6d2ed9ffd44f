// Stand-in of Bukkit's configuration API for the console server: a section of a configuration (insertion-ordered values under dotted paths).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();
    private final String path;

    protected ConfigurationSection(String path) {
        this.path = path;
    }

    private String child(String key) {
        return path.isEmpty() ? key : path + "." + key;
    }

    // The section holding the last segment of path; with create, missing (or non-section) parents become sections.
    private ConfigurationSection parent(String path, boolean create) {
        ConfigurationSection s = this;
        for (int start = 0, dot; (dot = path.indexOf('.', start)) >= 0; start = dot + 1) {
            String key = path.substring(start, dot);
            Object v = s.map.get(key);
            if (!(v instanceof ConfigurationSection)) {
                if (!create) return null;
                v = new ConfigurationSection(s.child(key));
                s.map.put(key, v);
            }
            s = (ConfigurationSection) v;
        }
        return s;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public Object get(String path) {
        if (path.isEmpty()) return this;
        ConfigurationSection s = parent(path, false);
        return s == null ? null : s.map.get(last(path));
    }

    /** null removes the key; a ConfigurationSection or a Map is stored as a new section holding copies of its entries. */
    public void set(String path, Object value) {
        ConfigurationSection s = parent(path, value != null);
        if (s == null) return;
        String key = last(path);
        if (value == null) {
            s.map.remove(key);
        } else if (value instanceof ConfigurationSection || value instanceof Map) {
            Map<?, ?> from = value instanceof ConfigurationSection c ? c.getValues(false) : (Map<?, ?>) value;
            ConfigurationSection copy = new ConfigurationSection(s.child(key));
            for (Map.Entry<?, ?> e : from.entrySet()) copy.set(String.valueOf(e.getKey()), e.getValue());
            s.map.put(key, copy);
        } else {
            s.map.put(key, value);
        }
    }

    public ConfigurationSection createSection(String path) {
        set(path, new LinkedHashMap<>());
        return getConfigurationSection(path);
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection c ? c : null;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof ConfigurationSection c)
                for (String k : c.getKeys(true)) keys.add(e.getKey() + "." + k);
        }
        return keys;
    }

    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String k : getKeys(deep)) values.put(k, get(k));
        return values;
    }

    public String getString(String path) {
        Object v = get(path);
        return v == null ? null : String.valueOf(v);
    }

    public int getInt(String path) {
        return get(path) instanceof Number n ? n.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number n ? n.doubleValue() : 0.0;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean b && b;
    }

    /** The stored list itself (an ArrayList; another List is replaced by an ArrayList copy), or null. */
    public List<?> getList(String path) {
        Object v = get(path);
        if (!(v instanceof List)) return null;
        // Bukkit returns whatever List is stored, unmodifiable ones included, but here it is first
        // swapped for a stored ArrayList, so changes to the returned list stay in the section.
        if (!(v instanceof ArrayList)) set(path, v = new ArrayList<>((List<?>) v));
        return (List<?>) v;
    }

    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        if (get(path) instanceof List<?> l)
            for (Object o : l)
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character)
                    out.add(String.valueOf(o));
        return out;
    }

    public Location getLocation(String path) {
        return get(path) instanceof Location l ? l : null;
    }

    public ItemStack getItemStack(String path) {
        return get(path) instanceof ItemStack i ? i : null;
    }

    @Override
    public String toString() {
        return "MemorySection[path='" + path + "']";
    }
}
