// Stand-in of DecentHolograms for the console server: named holograms kept in creation order (nothing is shown).
package eu.decentsoftware.holograms.api;

import eu.decentsoftware.holograms.api.holograms.Hologram;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;

public class DHAPI {
    private static final Map<String, Hologram> HOLOGRAMY = new LinkedHashMap<>();

    /**
     * Clears every hologram. DecentHolograms' DHAPI has no such method and no wszystkie; the
     * console server uses both, to reset before each start and to list holograms.
     */
    public static void wyczysc() { HOLOGRAMY.clear(); }

    public static Map<String, Hologram> wszystkie() { return Collections.unmodifiableMap(HOLOGRAMY); }

    public static Hologram createHologram(String name, Location location, List<String> lines) {
        if (name == null || HOLOGRAMY.containsKey(name)) throw new IllegalArgumentException("Hologram with name '" + name + "' already exists!");
        Hologram h = new Hologram(name, location.clone());
        if (lines != null) h.getLinie().addAll(lines);
        HOLOGRAMY.put(name, h);
        return h;
    }

    public static void removeHologram(String name) { HOLOGRAMY.remove(name); }

    public static Hologram getHologram(String name) { return HOLOGRAMY.get(name); }

    public static void setHologramLines(Hologram hologram, List<String> lines) {
        if (hologram == null) throw new IllegalArgumentException("Hologram cannot be null!");
        hologram.getLinie().clear();
        if (lines != null) hologram.getLinie().addAll(lines);
    }

    public static void setHologramLine(Hologram hologram, int index, String content) {
        if (hologram == null) throw new IllegalArgumentException("Hologram cannot be null!");
        if (index < 0 || index >= hologram.getLinie().size()) throw new IllegalArgumentException("Line index " + index + " is out of bounds!");
        hologram.getLinie().set(index, content);
    }
}
