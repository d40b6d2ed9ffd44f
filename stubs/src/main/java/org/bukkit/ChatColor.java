// Stand-in of Bukkit's ChatColor for the console server: the colour codes, their translation from '&' and their removal.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'),
    GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'),
    ITALIC('o'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';
    private static final Pattern KODY = Pattern.compile("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]");
    private final char kod;

    ChatColor(char kod) { this.kod = kod; }

    @Override public String toString() { return new String(new char[] {COLOR_CHAR, kod}); }

    public static String stripColor(String input) { return input == null ? null : KODY.matcher(input).replaceAll(""); }

    /** altColorChar followed by a code character becomes the section sign and that code (lower case). */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] z = text.toCharArray();
        for (int i = 0; i < z.length - 1; i++) {
            if (z[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(z[i + 1]) > -1) {
                z[i] = COLOR_CHAR;
                z[i + 1] = Character.toLowerCase(z[i + 1]);
            }
        }
        return new String(z);
    }
}
