// Stand-in of DecentHolograms for the console server: a hologram's name, place and text lines.
package eu.decentsoftware.holograms.api.holograms;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;

public class Hologram {
    private final String name;
    private final Location location;
    private final List<String> linie = new ArrayList<>();

    public Hologram(String name, Location location) { this.name = name; this.location = location; }

    public String getName() { return name; }

    public Location getLocation() { return location; }

    /** The live list of lines (DHAPI edits it). */
    public List<String> getLinie() { return linie; }
}
