// Stand-in of Bukkit's BukkitRunnable for the console server: a task that schedules and cancels itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's, it has only the delayed and repeating sync variants, with no runTask or
 * asynchronous ones.
 */
public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized boolean isCancelled() {
        zaplanowane();
        return task.isCancelled();
    }

    public synchronized void cancel() {
        zaplanowane();
        task.cancel();
    }

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
        niezaplanowane();
        return task = Bukkit.getScheduler().runTaskLater(plugin, this, delay);
    }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        niezaplanowane();
        return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
    }

    public synchronized int getTaskId() {
        zaplanowane();
        return task.getTaskId();
    }

    private void zaplanowane() { if (task == null) throw new IllegalStateException("Not scheduled yet"); }
    private void niezaplanowane() { if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId()); }
}
