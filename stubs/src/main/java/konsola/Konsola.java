// Stand-in of a Minecraft server's console for the console server: reads lines from standard input and runs them on a Serwer.
package konsola;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Konsola {
    /** [--version V] [--without Name1,Name2] [--folder DIR] PLUGIN_JAR_OR_CLASSES; ends on "stop" or at the end of input. */
    public static void main(String[] args) throws Exception {
        String wersja = "1.19.4-R0.1-SNAPSHOT", folder = "run", plugin = null;
        Set<String> bez = new HashSet<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--version" -> wersja = args[++i];
                case "--without" -> bez.addAll(Arrays.asList(args[++i].split(",")));
                case "--folder" -> folder = args[++i];
                default -> plugin = args[i];
            }
        }
        if (plugin == null) {
            System.err.println("Usage: java -jar stubs.jar [--version V] [--without Name1,Name2] [--folder DIR] PLUGIN_JAR_OR_CLASSES");
            System.exit(2);
        }
        Serwer s = Serwer.uruchom(new File(plugin), new File(folder), wersja, bez);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String linia; !s.isZatrzymany() && (linia = in.readLine()) != null; ) {
            if (linia.isBlank() || linia.strip().startsWith("#")) continue;
            System.out.println("> " + linia);
            s.wykonaj(linia);
        }
        s.zatrzymaj();
        System.exit(0);
    }
}
