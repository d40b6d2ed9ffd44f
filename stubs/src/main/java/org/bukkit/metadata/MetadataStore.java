// Stand-in of Bukkit's metadata store for the console server: the values of one block or entity, one per key and owning plugin.
package org.bukkit.metadata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.plugin.Plugin;

public class MetadataStore {
    private final Map<String, List<MetadataValue>> wartosci = new LinkedHashMap<>();

    /** Replaces the value the same plugin set under this key before. */
    public void setMetadata(String key, MetadataValue value) {
        if (value == null) throw new IllegalArgumentException("Value cannot be null");
        List<MetadataValue> l = wartosci.computeIfAbsent(key, k -> new ArrayList<>());
        l.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
        l.add(value);
    }

    public List<MetadataValue> getMetadata(String key) { return new ArrayList<>(wartosci.getOrDefault(key, List.of())); }
    public boolean hasMetadata(String key) { return wartosci.containsKey(key); }

    public void removeMetadata(String key, Plugin owner) {
        List<MetadataValue> l = wartosci.get(key);
        if (l == null) return;
        l.removeIf(v -> v.getOwningPlugin() == owner);
        if (l.isEmpty()) wartosci.remove(key);
    }

    public Set<String> klucze() { return wartosci.keySet(); }
}
