package com.github.norritra.dmcheadwars;

import java.io.File;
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

    @AfterEach
    void zatrzymaj() {
        if (serwer != null && !serwer.isZatrzymany()) serwer.zatrzymaj();
    }
}
