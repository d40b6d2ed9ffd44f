// Stand-in of Bukkit's Listener for the console server: a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {}
