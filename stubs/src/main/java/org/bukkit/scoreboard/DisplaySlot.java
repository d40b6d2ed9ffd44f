// Stand-in of Bukkit's DisplaySlot for the console server: where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot { BELOW_NAME, PLAYER_LIST, SIDEBAR }
