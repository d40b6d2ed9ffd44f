// Stand-in of PlaceholderAPI for the console server: the base of placeholder expansions.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /** Null: not handled. */
    public String onPlaceholderRequest(Player player, String params) { return null; }

    /** False when an expansion with this identifier is already registered. */
    public boolean register() { return PlaceholderAPI.zarejestruj(this); }
}
