// Stand-in of Bukkit's ItemStack for the console server: type, amount and meta (display name, lore), stored in YAML as a map.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable, ConfigurationSerializable {
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getMaxStackSize() { return type.getMaxStackSize(); }
    public boolean hasItemMeta() { return meta != null; }

    /** A copy (a blank one when the stack has none); null for air. */
    public ItemMeta getItemMeta() { return type.isAir() ? null : meta == null ? new ItemMeta() : meta.clone(); }

    /** Stores a copy; a blank meta is the same as none. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null || itemMeta.pusty() ? null : itemMeta.clone();
        return true;
    }

    /** Same type and meta; the amount does not count. */
    public boolean isSimilar(ItemStack o) { return o != null && (o == this || o.type == type && Objects.equals(o.meta, meta)); }

    @Override public boolean equals(Object o) { return o instanceof ItemStack s && s.amount == amount && isSimilar(s); }
    @Override public int hashCode() { return (type.hashCode() * 31 + amount) * 31 + Objects.hashCode(meta); }

    @Override public ItemStack clone() {
        try {
            ItemStack s = (ItemStack) super.clone();
            if (meta != null) s.meta = meta.clone();
            return s;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override public String toString() { return "ItemStack{" + type.name() + " x " + amount + (meta != null ? ", " + meta : "") + "}"; }

    /** v, type, amount (when not 1), meta (when it has one). */
    @Override public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("v", 3120);
        m.put("type", type.name());
        if (amount != 1) m.put("amount", amount);
        if (meta != null) m.put("meta", meta.clone());
        return m;
    }

    /** "meta" may be an ItemMeta (deserialized bottom-up) or still a map. */
    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> args) {
        Material m = Material.matchMaterial(String.valueOf(args.get("type")));
        if (m == null) throw new IllegalArgumentException("Unknown item type: " + args.get("type"));
        ItemStack s = new ItemStack(m, args.get("amount") instanceof Number n ? n.intValue() : 1);
        Object meta = args.get("meta");
        if (meta instanceof Map) meta = ItemMeta.deserialize((Map<String, Object>) meta);
        if (meta instanceof ItemMeta im) s.setItemMeta(im);
        return s;
    }
}
