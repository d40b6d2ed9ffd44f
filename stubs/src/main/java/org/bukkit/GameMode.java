// Stand-in of Bukkit's GameMode for the console server: a player's game mode.
package org.bukkit;

public enum GameMode { CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR }
