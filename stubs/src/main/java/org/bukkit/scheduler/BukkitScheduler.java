// Stand-in of Bukkit's BukkitScheduler for the console server: delayed and repeating tasks, run on the console's ticks (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> zadania = new ArrayList<>();
    private long tick;
    private int nastepneId = 1;

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, -1); }

    /** Runs delay ticks from now (0: on the next tick), then every period ticks (period -1: once). */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
        if (task == null) throw new IllegalArgumentException("Task cannot be null");
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
        BukkitTask t = new BukkitTask(nastepneId++, plugin, task, tick + Math.max(0, delay), period == 0 ? 1 : Math.max(-1, period));
        zadania.add(t);
        return t;
    }

    public void cancelTask(int taskId) {
        for (BukkitTask t : zadania) if (t.id == taskId) t.anulowane = true;
        zadania.removeIf(t -> t.id == taskId);
    }

    public void cancelTasks(Plugin plugin) {
        for (BukkitTask t : new ArrayList<>(zadania)) if (t.owner == plugin) cancelTask(t.id);
    }

    public List<BukkitTask> getPendingTasks() { return new ArrayList<>(zadania); }

    /** Ticks run so far. */
    public long getTick() { return tick; }

    /** One tick: every task due runs (an exception is logged); repeating ones are scheduled again. */
    public void tik() {
        tick++;
        List<BukkitTask> due = new ArrayList<>();
        for (BukkitTask t : zadania) if (t.nastepny <= tick) due.add(t);
        due.sort(Comparator.comparingLong((BukkitTask t) -> t.nastepny).thenComparingInt(t -> t.id));
        for (BukkitTask t : due) {
            if (t.anulowane) continue;
            try {
                t.zadanie.run();
            } catch (Throwable e) {
                t.owner.getServer().getLogger().log(Level.WARNING, "Task #" + t.id + " for " + t.owner.getDescription().getFullName() + " generated an exception", e);
            }
            if (t.anulowane) continue;
            if (t.okres > 0) t.nastepny = tick + t.okres;
            else zadania.remove(t);
        }
    }
}
