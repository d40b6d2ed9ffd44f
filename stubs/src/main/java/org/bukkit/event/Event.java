// Stand-in of Bukkit's Event for the console server: the base of all events (cancelling is honoured only for Cancellable ones).
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public String getEventName() { return getClass().getSimpleName(); }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
