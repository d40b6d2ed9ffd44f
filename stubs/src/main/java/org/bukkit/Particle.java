// Stand-in of Bukkit's Particle for the console server: the particle the plugin shows (nothing is drawn).
package org.bukkit;

public enum Particle { ENCHANTMENT_TABLE }
