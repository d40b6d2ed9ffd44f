// Stand-in of PlaceholderAPI for the console server: the expansion registry and %identifier_params% replacement.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
    private static final Map<String, PlaceholderExpansion> EXPANSIONS = new HashMap<>();

    public static void wyczysc() { EXPANSIONS.clear(); }

    /** False when the identifier is taken. */
    public static boolean zarejestruj(PlaceholderExpansion e) {
        return EXPANSIONS.putIfAbsent(e.getIdentifier().toLowerCase(Locale.ROOT), e) == null;
    }

    /** Replaces each %identifier_params% of a registered expansion by its answer; null answers and unknown ones stay as they were. */
    public static String setPlaceholders(Player player, String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (true) {
            int a = text.indexOf('%', i), b = a < 0 ? -1 : text.indexOf('%', a + 1);
            if (b < 0) return sb.append(text, i, text.length()).toString();
            String p = text.substring(a + 1, b), wynik = null;
            int u = p.indexOf('_');
            PlaceholderExpansion e = u > 0 ? EXPANSIONS.get(p.substring(0, u).toLowerCase(Locale.ROOT)) : null;
            if (e != null) wynik = e.onPlaceholderRequest(player, p.substring(u + 1));
            if (wynik != null) { sb.append(text, i, a).append(wynik); i = b + 1; }
            else { sb.append(text, i, a + 1); i = a + 1; }
        }
    }
}
