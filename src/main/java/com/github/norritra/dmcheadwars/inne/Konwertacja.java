/*
 * Moves a 1.0 data folder to the 1.2 layout: it renames data files and folders from Polish to
 * English names, then rewrites keys inside each file by plain text substitution.
 * sprawdzKonwertacje reads config.yml's version key to decide whether to run the move, and
 * afterwards stores 1.2 so it runs only once. Config must already be loaded, because the version
 * check reads it.
 */
package com.github.norritra.dmcheadwars.inne;

import com.github.norritra.dmcheadwars.Main;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

public class Konwertacja {

    /**
     * The renames come first because every rewrite below opens files by their new English names; a
     * rename whose source is absent returns false and is ignored.
     */
    public static void konwertujPolskieNaAngielskie() {
        // zmiana plików
        Pliki.plik("typy").renameTo(Pliki.plik("types"));
        Pliki.plik("generatory").renameTo(Pliki.plik("generators"));
        Pliki.plik("sklepy").renameTo(Pliki.plik("shops"));
        Pliki.plik("gracze").renameTo(Pliki.plik("players"));
        new File(Main.plugin.getDataFolder() + "/schematy").renameTo(new File(Main.plugin.getDataFolder() + "/schematics"));
        new File(Main.plugin.getDataFolder() + "/areny").renameTo(new File(Main.plugin.getDataFolder() + "/arenas"));


        // zmiana słów w plikach
        HashMap<String, String> zamiana = new HashMap<>();
        zamiana.put("minimum:", "min:");
        zamiana.put("iloscGraczyNaDruzyne:", "playersperteam:");
        zamiana.put("iloscTeamow:", "teams:");
        zamiana.put("sklep:", "shop:");
        zamiana.put("rozmiar:", "mapsize:");
        zamiana.put("fala1:", "wave1:");
        zamiana.put("fala2:", "wave2:");
        zamiana.put("fala3:", "wave3:");
        zamiana.put("fala4:", "wave4:");
        zamiana.put("typy:", "types:");
        zmien(Pliki.plik("types"), zamiana);
        // zmiana slow w configu
        zamiana = new HashMap<>();
        zamiana.put("GHolo", "DecentHolograms");
        zmien(Pliki.plik("config"), zamiana);
        // zmiana słów w pliku z kupowaniem
        zamiana = new HashMap<>();
        zamiana.put("sklepy:", "shops:");
        zmien(Pliki.plik("shops"), zamiana);
        // zmiana slow w gui.yml
        zamiana = new HashMap<>();
        zamiana.put("glowy:", "heads:");
        zmien(Pliki.plik("gui"), zamiana);
        // zmiana slów w plikach
        zamiana = new HashMap<>();
        zamiana.put("CZAS:", "TIME:");
        zamiana.put("ILOSC:", "AMOUNT:");
        zamiana.put("generatory:", "generators:");
        zmien(Pliki.plik("generators"), zamiana);
        // zmiana slów w plikach
        zamiana.put("gracze:", "players:");
        zamiana.put("przegrane:", "loses:");
        zamiana.put("wygrane:", "wins:");
        zamiana.put("remisy:", "draws:");
        zamiana.put("zabojstwa:", "kills:");
        zamiana.put("smierci:", "deaths:");
        zamiana.put("zniszczoneGlowy:", "heads:");
        zamiana.put("ulubione:", "favorite:");
        zmien(Pliki.plik("players"), zamiana);


        zamiana = new HashMap<>();
        zamiana.put("typ:", "type:");
        zamiana.put("areny:", "");
        zamiana.put("listaSpawnow:", "spawns:");
        zamiana.put("schematSrodka:", "midschem:");
        zamiana.put("listaGeneratorow:", "generators:");
        zamiana.put("czas:", "time:");
        zamiana.put("lokalizacja:", "location:");
        zamiana.put("stan: 1", "enabled: true");
        zamiana.put("stan: 0", "enabled: false");
        zamiana.put("srodek:", "midlocation:");
        // The arenas folder must exist by now, since listFiles returns null otherwise. Each arena
        // file loses only its own "name:" key.
        File[] pliki = Pliki.getFolderZArenami().listFiles();
        for (File plikAreny : pliki) {
            String nazwa = plikAreny.getName();
            nazwa = nazwa.replace(".yml", "");
            // For an arena file named dmc-test.yml, the extra key is "dmc-test:", and it is
            // removed again before the next file.
            zamiana.put(nazwa + ":", "");
            zmien(plikAreny, zamiana);
            zamiana.remove(nazwa + ":");
        }
    }

    /**
     * Reads the whole file as UTF-8, applies each pair with replaceAll, and writes the result
     * back. Keys are therefore regular expressions, and pairs run in HashMap order, not insertion
     * order. Any IOException, including a missing file, is rethrown unchecked.
     */
    private static void zmien(File pliczek, HashMap<String, String> zamiana) {
        try {
            Path path = Path.of(pliczek.getPath());
            Charset charset = StandardCharsets.UTF_8;
            String content = new String(Files.readAllBytes(path), charset);
            for (String tekst : zamiana.keySet()) {
                content = content.replaceAll(tekst, zamiana.get(tekst));
            }
            Files.writeString(path, content, charset);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A missing version key counts as 1.0, so a config without it is migrated; any other value
     * skips the migration. Both zapisConfig calls save config.yml immediately.
     */
    public static void sprawdzKonwertacje() {
        String wersja = Config.getString("version");
        if (wersja == null) {
            wersja = "1.0";
        }
        if (wersja.equalsIgnoreCase("1.0")) {
            Main.plugin.getLogger().info("I am starting the conversion from version 1.0 to 1.2");
            konwertujPolskieNaAngielskie();
            Pliki.zapisConfig("version", "1.2");
            Pliki.zapisConfig("support.DecentHolograms", false);
            Main.plugin.getLogger().info("Conversion updated!");
        }
    }
}
