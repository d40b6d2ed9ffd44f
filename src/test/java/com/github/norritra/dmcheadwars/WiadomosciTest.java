/*
 * Checks how messages.yml is treated at startup and that the code only uses keys the shipped file
 * defines. przygotuj does one start to create the files, stops, rewrites messages.yml and the
 * langimport setting, and starts again so the second start sees the edits. The last test scans the
 * main sources for message keys and looks each one up in the shipped resource.
 */
package com.github.norritra.dmcheadwars;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class WiadomosciTest extends Baza {

    /**
     * A marker line: finding changed text after startup shows the edited messages.yml was kept
     * rather than replaced.
     */
    static final String ZMIENIONA = "command-leave-error: 'changed text'";

    String wiadomosci() throws IOException {
        return Files.readString(plik("messages.yml").toPath());
    }

    /** Starts once to get the files, then rewrites messages.yml and sets langimport before the next start. */
    void przygotuj(String jezyk, String wiadomosci) throws IOException {
        // The first start must create messages.yml and config.yml before they can be edited. It is
        // stopped so the edits are not overwritten, and the method leaves a second server running.
        start();
        serwer.zatrzymaj();
        Files.writeString(plik("messages.yml").toPath(), wiadomosci);
        Path config = plik("config.yml").toPath();
        // The switch only takes effect if config.yml holds exactly langimport: default.
        Files.writeString(config, Files.readString(config).replace("langimport: default", "langimport: " + jezyk));
        start();
    }

    @Test
    void jezykEngPrzywracaWiadomosci() throws IOException {
        String domyslne = Files.readString(new File("target/classes/messages.yml").toPath());
        // With eng the whole file is replaced by the default text, and langimport is set back to
        // default afterwards.
        przygotuj("eng", domyslne.replaceAll("command-leave-error: .*", ZMIENIONA));
        zawiera(serwer.wyjscieStartu(), "I am setting new messages.yml..");
        assertEquals(domyslne, wiadomosci());
        String out = w("join Alice", "Alice /hw leave");
        zawiera(out, "[Alice] [HEADWARS] You are not in a game.");
        assertFalse(out.contains("changed text"), out);
        assertEquals("default", YamlConfiguration.loadConfiguration(plik("config.yml")).getString("langimport"));
    }

    @Test
    void nieznanyJezykIBrakujacyKlucz() throws IOException {
        String domyslne = Files.readString(new File("target/classes/messages.yml").toPath());
        // An unknown language leaves the edits in place. The two removed keys are added back with
        // their default text, and the changed key keeps its changed text.
        przygotuj("xx", domyslne.replaceAll("command-leave-error: .*", ZMIENIONA).replaceAll("command-stats-error: .*\n", "").replaceFirst("prefix: .*\n", ""));
        zawiera(serwer.wyjscieStartu(), "This language does not exist in the database!", "Missing message detected! (command-stats-error)", "Missing message detected! (prefix)");
        assertEquals("default", YamlConfiguration.loadConfiguration(plik("config.yml")).getString("langimport"));
        YamlConfiguration plik = YamlConfiguration.loadConfiguration(plik("messages.yml"));
        assertEquals("{prefix} &cThis player has no statistics.", plik.getString("command-stats-error"));
        assertEquals("changed text", plik.getString("command-leave-error"));
        zawiera(w("join Alice", "Alice /hw stats Nobody", "Alice /hw leave"), "[Alice] [HEADWARS] This player has no statistics.", "[Alice] changed text");
    }

    @Test
    void kazdyKluczWiadomosciJestWMessagesYml() throws IOException {
        // Both paths are relative to the working directory, one level below the project root.
        YamlConfiguration wiadomosci = YamlConfiguration.loadConfiguration(new File("../src/main/resources/messages.yml"));
        TreeSet<String> klucze = new TreeSet<>(List.of("command-arenalist-enabled", "command-arenalist-disabled"));
        // Only a literal string argument of Wiadomosci.wiad or Wiadomosci.lista matches. Keys
        // passed in any other form are not found, and the two arenalist keys are seeded above.
        Pattern wzor = Pattern.compile("Wiadomosci\\.(?:wiad|lista)\\(\"([^\"]+)\"\\)");
        try (Stream<Path> pliki = Files.walk(Path.of("../src/main/java/com/github/norritra/dmcheadwars"))) {
            for (Path p : pliki.filter(p -> p.toString().endsWith(".java")).toList()) {
                Matcher m = wzor.matcher(Files.readString(p));
                while (m.find()) klucze.add(m.group(1));
            }
        }
        // Guards against a scan that matched almost nothing, which would make the emptiness check
        // below pass vacuously.
        assertTrue(klucze.size() > 100, "found only " + klucze);
        klucze.removeIf(wiadomosci::contains);
        assertTrue(klucze.isEmpty(), "keys missing from messages.yml: " + klucze);
    }
}
