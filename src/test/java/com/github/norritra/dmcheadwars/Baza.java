package com.github.norritra.dmcheadwars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;

import konsola.Serwer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the console stand-in of the server in-process, with the plugin from the build output,
 * in a fresh server folder, and plays console lines on it.
 */
abstract class Baza {

    @TempDir
    File folder;
    Serwer serwer;

    Serwer start() {
        return start("1.19.4-R0.1-SNAPSHOT");
    }

    Serwer start(String wersja, String... bezPluginow) {
        if (serwer != null && !serwer.isZatrzymany()) serwer.zatrzymaj();
        serwer = Serwer.uruchom(new File("target/classes"), folder, wersja, Set.of(bezPluginow));
        return serwer;
    }

    /** Runs the lines in order and returns all they printed. */
    String w(String... linie) {
        StringBuilder wyjscie = new StringBuilder();
        for (String linia : linie) wyjscie.append(serwer.wykonaj(linia));
        return wyjscie.toString();
    }

    File plik(String nazwa) {
        return new File(folder, "plugins/dmcheadwars/" + nazwa);
    }

    void zapisz(String nazwa, String tekst) throws IOException {
        plik(nazwa).getParentFile().mkdirs();
        Files.writeString(plik(nazwa).toPath(), tekst);
    }

    /** A file the plugin ships, as built. */
    static String zasob(String nazwa) throws IOException {
        return Files.readString(new File("target/classes/" + nazwa).toPath());
    }

    /** Before a start: the bundled config.yml with support.<plugin> on. */
    void wlaczWsparcie(String plugin) throws IOException {
        zapisz("config.yml", zasob("config.yml").replace(plugin + ": false", plugin + ": true"));
    }

    static void zawiera(String tekst, String... czesci) {
        for (String c : czesci) assertTrue(tekst.contains(c), "missing \"" + c + "\" in:\n" + tekst);
    }

    @AfterEach
    void zatrzymaj() {
        if (serwer != null && !serwer.isZatrzymany()) serwer.zatrzymaj();
    }
}
