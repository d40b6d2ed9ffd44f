// Stand-in of Bukkit's Cancellable for the console server: an event the console honours when cancelled (Event holds the flag).
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
