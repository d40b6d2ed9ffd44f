/*
 * Loads messages.yml into a shared static configuration and formats its entries for chat. Loading
 * first applies a one-time language import set by the langimport config key. Next it copies any
 * top-level keys missing from the server's file out of the bundled default. Only then does it read
 * the file, so imported and added messages are included. Lookups replace the {prefix} and
 * {partyprefix} placeholders and translate & colour codes. zaladuj must run before any lookup,
 * because the prefixes are stored there.
 */
package com.github.norritra;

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
    static String prefix;
    static String prefixParty;

    public static void zaladuj(){
        //zmienia język
        ustawJezyk();
        //sprawdza, czy w messages.yml nie brakuje jakichs wiadomosci
        sprawdzAktualneWiadomosci();
        //zapisuje config do zmiennej
        wiadomosci=Zaladuj.zwyklaKonfiguracja("messages");
        //zapisuje prefix
        prefix=wiadomosci.getString("prefix");
        prefixParty=wiadomosci.getString("partyprefix");
    }

    /**
     * A missing key returns the key itself, unformatted, so an absent message shows its path in
     * chat instead of failing.
     */
    public static String wiad(String nazwa){
        String wiad = wiadomosci.getString(nazwa);
        if(wiad!=null){
            return sformatujWiadomosc(wiad);
        }
        return nazwa;
    }

    public static String sformatujWiadomosc(String wiad){
        wiad=wiad.replace("{prefix}", prefix);
        wiad=wiad.replace("{partyprefix}", prefixParty);
        wiad=ChatColor.translateAlternateColorCodes('&', wiad);
        return wiad;
    }

    /**
     * The key must hold a list of strings. Each entry is replaced in place with its formatted text
     * before the list is returned.
     */
    public static List<String> lista(String nazwa){
        List<String> tekst = (List<String>) wiadomosci.getList(nazwa);
        for (int i = 0; i < tekst.size(); i++) {
            String linijka = tekst.get(i);
            tekst.set(i, sformatujWiadomosc(linijka));
        }
        return tekst;
    }

    private static void ustawJezyk() {
        try {
            String lang = Config.getString("langimport");
            // A missing key or default means no import. eng rewrites messages.yml from the bundled
            // copy. Any other value, for example de, copies messages-de.yml from the jar if that
            // resource exists.
            if(lang!=null && !lang.equalsIgnoreCase("default")) {
                Main.plugin.getLogger().log(Level.INFO, "I am setting new messages.yml..");
                if (lang.equalsIgnoreCase("eng")) {
                    Main.plugin.saveResource("messages.yml", true);
                } else {
                    InputStream zasob = Main.plugin.getResource("messages-" + lang + ".yml");
                    if (zasob != null) {
                        YamlConfiguration zapisMoj = YamlConfiguration.loadConfiguration(new InputStreamReader(zasob));
                        zapisMoj.save(Zaladuj.plik("messages"));
                        Main.plugin.getLogger().log(Level.INFO, "New language set successfully!");
                    } else {
                        Main.plugin.getLogger().log(Level.INFO, "This language does not exist in the database!");
                    }
                }
            }
            // Reset to default after each attempt that completes, whether or not the language was
            // found, so the import runs again only once the key is changed.
            ZapisDoPliku.zapiszDoConfigu("langimport", "default");
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void sprawdzAktualneWiadomosci() {
        Main.plugin.getLogger().log(Level.INFO, "I check if there are any missing messages in the messages.yml");
        ArrayList<String> angielski = listaWiadomosci("Domyslne wiadomosci");
        ArrayList<String> polski = listaWiadomosci(Zaladuj.plik("messages").getAbsolutePath());
        sprawdzCzySaBraki(angielski, polski);
    }

    private static void sprawdzCzySaBraki(ArrayList<String> angielski, ArrayList<String> polski) {
        ArrayList<String> braki = new ArrayList<>();
        for(String nazwa : angielski){
            if(polski.contains(nazwa)){
                continue;
            }
            else{
                braki.add(nazwa);
            }
        }
        if(braki.size()>0) {
            dodajBraki(braki);
        }
    }

    private static void dodajBraki(ArrayList<String> braki){
        try{
            YamlConfiguration zapisMoj =  YamlConfiguration.loadConfiguration(new InputStreamReader(Main.plugin.getResource("messages.yml")));
            YamlConfiguration zapisGracza =  Zaladuj.zwyklaKonfiguracja("messages");
            for(String brak : braki){
                // The value is copied from the bundled messages.yml, so each missing key gets the
                // default wording.
                zapisGracza.set(brak, zapisMoj.get(brak));
                Main.plugin.getLogger().log(Level.INFO, "Missing message detected! ("+brak+")");
            }
            zapisGracza.save(Zaladuj.plik("messages"));
            Main.plugin.getLogger().log(Level.INFO, "I finished searching for missing messages.");
        }
        catch (IOException e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the bundled messages.yml when given the special name Domyslne wiadomosci, otherwise
     * the file at the given path, and returns its top-level keys in file order.
     */
    private static ArrayList listaWiadomosci(String nazwa) {
        try{
            ArrayList<String> listaSlowMoja = new ArrayList<>();
            InputStream plik;
            if(nazwa.equalsIgnoreCase("Domyslne wiadomosci")){
                plik = Main.plugin.getResource("messages.yml");
            }
            else{
                plik = new FileInputStream(nazwa);
            }
            Reader reader = new InputStreamReader(plik);
            int znak;
            String wyraz="";
            int stop = 0;
            // Scans one character at a time: 10 (newline) resets the line, and a line that starts
            // with 32 (space) or 35 (#) is skipped until the next newline. Characters build up
            // until 58 (colon), which records the word as a key and ignores the rest of that line.
            // For example, prefix: '&7' yields prefix, while an indented child key or a comment
            // yields nothing, so only top-level keys are compared.
            while ((znak = reader.read()) != -1){
                if(znak == 10){
                    if(stop==1){
                        stop=0;
                    }
                    wyraz="";
                }
                else {
                    if (stop == 0) {
                        if (znak != 32 && znak != 35) {
                            if(znak==58){
                                listaSlowMoja.add(wyraz);
                                stop=1;
                            }
                            else {
                                wyraz += (char) znak;
                            }
                        } else {
                            stop = 1;
                        }
                    }
                }
            }
            reader.close();


            return listaSlowMoja;
        }
        catch (IOException e){
            throw new RuntimeException(e);
        }

    }
}
