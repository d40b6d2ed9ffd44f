// Stand-in of Bukkit's BukkitTask for the console server: a scheduled task, run by the scheduler on its tick.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
    final int id;
    final Plugin owner;
    final Runnable zadanie;
    final long okres;
    long nastepny;
    boolean anulowane;

    BukkitTask(int id, Plugin owner, Runnable zadanie, long nastepny, long okres) {
        this.id = id;
        this.owner = owner;
        this.zadanie = zadanie;
        this.nastepny = nastepny;
        this.okres = okres;
    }

    public int getTaskId() { return id; }
    public Plugin getOwner() { return owner; }
    public boolean isCancelled() { return anulowane; }
    public void cancel() { owner.getServer().getScheduler().cancelTask(id); }
}
