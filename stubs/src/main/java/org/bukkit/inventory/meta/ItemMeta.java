// Stand-in of Bukkit's ItemMeta for the console server: display name and lore, stored in YAML as a map.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * Unlike Bukkit, where ItemMeta is an interface that also carries enchantments, item flags and
 * more, this class keeps only a display name and lore, and equals compares just those.
 */
public class ItemMeta implements Cloneable, ConfigurationSerializable {
    private String displayName;
    private List<String> lore;

    public boolean hasDisplayName() { return displayName != null; }
    /** "" when unset, as the server answers. */
    public String getDisplayName() { return displayName == null ? "" : displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public boolean hasLore() { return lore != null; }
    /** A copy, null when unset. */
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }

    /** Neither a display name nor lore. */
    public boolean pusty() { return displayName == null && lore == null; }

    @Override public ItemMeta clone() {
        try {
            ItemMeta m = (ItemMeta) super.clone();
            m.lore = lore == null ? null : new ArrayList<>(lore);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override public boolean equals(Object o) { return o instanceof ItemMeta m && Objects.equals(m.displayName, displayName) && Objects.equals(m.lore, lore); }
    @Override public int hashCode() { return Objects.hash(displayName, lore); }
    @Override public String toString() { return "UNSPECIFIC_META:" + serialize(); }

    /** meta-type, display-name and lore (each when set). */
    @Override public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("meta-type", "UNSPECIFIC");
        if (displayName != null) m.put("display-name", displayName);
        if (lore != null) m.put("lore", new ArrayList<>(lore));
        return m;
    }

    public static ItemMeta deserialize(Map<String, Object> args) {
        ItemMeta m = new ItemMeta();
        if (args.get("display-name") != null) m.displayName = args.get("display-name").toString();
        if (args.get("lore") instanceof List<?> l) {
            List<String> linie = new ArrayList<>();
            for (Object o : l) linie.add(String.valueOf(o));
            m.setLore(linie);
        }
        return m;
    }
}
