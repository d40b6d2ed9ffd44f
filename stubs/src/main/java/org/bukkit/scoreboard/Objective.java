// Stand-in of Bukkit's Objective for the console server: a titled list of scores, shown in at most one slot of its board.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
    private final Scoreboard scoreboard;
    private final String name;
    private String displayName;
    private DisplaySlot slot;
    private final Map<String, Score> wyniki = new LinkedHashMap<>();

    Objective(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = name;
    }

    public String getName() { return name; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public DisplaySlot getDisplaySlot() { return slot; }

    /** Takes the slot from the board's other objective that had it. */
    public void setDisplaySlot(DisplaySlot slot) {
        Objective inny = slot == null ? null : scoreboard.getObjective(slot);
        if (inny != null) inny.slot = null;
        this.slot = slot;
    }

    public Score getScore(String entry) { return wyniki.computeIfAbsent(entry, e -> new Score(e)); }

    /** The scores that were set, highest first (equal ones by entry). */
    public List<Score> wyniki() {
        List<Score> l = new ArrayList<>();
        for (Score s : wyniki.values()) if (s.isScoreSet()) l.add(s);
        l.sort(Comparator.comparingInt(Score::getScore).reversed().thenComparing(Score::getEntry));
        return l;
    }
}
