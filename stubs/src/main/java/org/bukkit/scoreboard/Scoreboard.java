// Stand-in of Bukkit's Scoreboard for the console server: objectives by name and by display slot.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Objective> cele = new LinkedHashMap<>();

    public Objective registerNewObjective(String name, String criteria) {
        if (cele.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Objective o = new Objective(this, name);
        cele.put(name, o);
        return o;
    }

    public Objective getObjective(String name) { return cele.get(name); }

    public Objective getObjective(DisplaySlot slot) {
        for (Objective o : cele.values()) if (o.getDisplaySlot() == slot) return o;
        return null;
    }
}
