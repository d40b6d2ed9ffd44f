/*
 * Loads and serves the plugin's chat messages. zaladuj first optionally replaces messages.yml with
 * a chosen language. It then copies in any top-level keys that the bundled default has and the
 * server copy lacks, and only after that reads the file and caches both prefixes. wiad and lista
 * look up a key, substitute {prefix} and {partyprefix}, and translate '&' color codes, so they
 * depend on zaladuj having run.
 */
package com.github.norritra.dmcheadwars.inne;

import com.github.norritra.dmcheadwars.Main;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class Wiadomosci {

    static YamlConfiguration wiadomosci;
    /**
     * Filled by zaladuj; if either prefix key is missing, the replace in sformatujWiadomosc throws
     * NullPointerException.
     */
    static String prefix;
    static String partyprefix;

    public static void zaladuj() {
        ustawJezyk();
        sprawdzAktualneWiadomosci();
        wiadomosci = Pliki.konfiguracja("messages");
        prefix = wiadomosci.getString("prefix");
        partyprefix = wiadomosci.getString("partyprefix");
    }

    /**
     * An unknown key returns the key text itself, unformatted, instead of failing.
     */
    public static String wiad(String nazwa) {
        String wiad = wiadomosci.getString(nazwa);
        if (wiad != null) {
            return sformatujWiadomosc(wiad);
        } else {
            return nazwa;
        }
    }

    public static String sformatujWiadomosc(String wiad) {
        wiad = wiad.replace("{prefix}", prefix);
        wiad = wiad.replace("{partyprefix}", partyprefix);
        wiad = ChatColor.translateAlternateColorCodes('&', wiad);
        return wiad;
    }

    /**
     * Each line is formatted in place; a missing key leaves tekst null, and size() then throws
     * NullPointerException.
     */
    public static List<String> lista(String nazwa) {
        List<String> tekst = (List<String>) wiadomosci.getList(nazwa);
        for (int i = 0; i < tekst.size(); i++) {
            String linijka = tekst.get(i);
            tekst.set(i, sformatujWiadomosc(linijka));
        }
        return tekst;
    }

    /**
     * "default" leaves messages.yml alone, and "eng" overwrites it with the bundled messages.yml.
     * Any other value loads the bundled messages-<lang>.yml (for example "pl" loads
     * messages-pl.yml) and saves it as messages.yml. langimport is then reset to default, so the
     * swap happens once. A missing langimport key makes lang null, and equalsIgnoreCase then
     * throws.
     */
    private static void ustawJezyk() {
        try {
            String lang = Config.getString("langimport");
            InputStream zasob;
            if (!lang.equalsIgnoreCase("default")) {
                Main.plugin.getLogger().log(Level.INFO, "I am setting new messages.yml..");
                if (lang.equalsIgnoreCase("eng")) {
                    Main.plugin.saveResource("messages.yml", true);
                } else if ((zasob = Main.plugin.getResource("messages-" + lang + ".yml")) != null) {
                    YamlConfiguration zapisMoj = YamlConfiguration.loadConfiguration(new InputStreamReader(zasob));
                    zapisMoj.save(Pliki.plik("messages"));
                    Main.plugin.getLogger().log(Level.INFO, "New language set successfully!");
                } else {
                    Main.plugin.getLogger().log(Level.INFO, "This language does not exist in the database!");
                }
            }
            Pliki.zapisConfig("langimport", "default");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Compares only top-level keys, so a nested key added under an existing section is not
     * detected.
     */
    private static void sprawdzAktualneWiadomosci() {
        Main.plugin.getLogger().log(Level.INFO, "I check if there are any missing messages in the messages.yml");
        ArrayList domyslne = listaWiadomosci("Domyslne wiadomosci");
        ArrayList aktualne = listaWiadomosci(Pliki.plik("messages").getAbsolutePath());
        sprawdzCzySaBraki(domyslne, aktualne);
    }

    private static void sprawdzCzySaBraki(ArrayList<String> domyslne, ArrayList<String> aktualne) {
        ArrayList braki = new ArrayList();
        for (String nazwa : domyslne) {
            if (aktualne.contains(nazwa)) {
                continue;
            } else {
                braki.add(nazwa);
            }
        }
        if (braki.size() > 0) {
            dodajBraki(braki);
        }
    }

    /**
     * Each missing key is copied with its whole value, including any nested section, from the
     * bundled file; the file is saved once at the end.
     */
    private static void dodajBraki(ArrayList<String> braki) {
        try {
            YamlConfiguration zapisMoj = YamlConfiguration.loadConfiguration(new InputStreamReader(Main.plugin.getResource("messages.yml")));
            YamlConfiguration zapisGracza = Pliki.konfiguracja("messages");
            for (String brak : braki) {
                zapisGracza.set(brak, zapisMoj.get(brak));
                Main.plugin.getLogger().log(Level.INFO, "Missing message detected! (" + brak + ")");
            }
            zapisGracza.save(Pliki.plik("messages"));
            Main.plugin.getLogger().log(Level.INFO, "I finished searching for missing messages.");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // Collects the top-level keys (text before ':') of a YAML file, one per line
    private static ArrayList listaWiadomosci(String nazwa) {
        // The fixed text "Domyslne wiadomosci" selects the bundled resource, and any other
        // argument is opened as a file path. For example, "prefix: '&7'" yields "prefix", while "
        // title: x" is skipped at its first space.
        try {
            ArrayList<String> listaSlowMoja = new ArrayList<>();
            InputStream plik;
            if (nazwa.equalsIgnoreCase("Domyslne wiadomosci")) {
                plik = Main.plugin.getResource("messages.yml");
            } else {
                plik = new FileInputStream(nazwa);
            }
            Reader reader = new InputStreamReader(plik);
            int znak;
            String wyraz = "";
            int stop = 0;
            while ((znak = reader.read()) != -1) {
                // The end of a line resets the skip flag.
                if (znak == '\n') {
                    if (stop == 1) stop = 0;
                    wyraz = "";
                    continue;
                }
                if (stop == 0) {
                    // A space or '#' before any colon skips the rest of the line, so
                    // indented nested keys and comments are not collected.
                    if (znak == ' ' || znak == '#') {
                        stop = 1;
                        continue;
                    }
                    // A colon ends the key; the rest of the line is skipped.
                    if (znak == ':') {
                        listaSlowMoja.add(wyraz);
                        stop = 1;
                        continue;
                    }
                    wyraz = wyraz + (char) znak;
                }
            }
            reader.close();
            return listaSlowMoja;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
