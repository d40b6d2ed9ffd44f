/*
 * Loads, adds, deletes and saves the permanent "DMC-HEADWARS" generators of an arena. Each one is
 * stored under generators.<numer> with its interval, item and location, and always uses duration
 * -1. Adding and deleting work only while the arena's game is not running, and numbers are kept
 * equal to list indices so that deleting by number and saving by number agree.
 */
package com.github.norritra.dmcheadwars.gra.generatory;

import com.github.norritra.dmcheadwars.dodatki.hologramy.DH_Hologramy;
import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.G_Gry;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GD_Tworzenie {

    public static ArrayList<GD_Generator> zaladujGeneratory(YamlConfiguration zapis, G_Gra gra) {
        // A null file gives an empty list instead of failing.
        if(zapis != null) {
            ArrayList<GD_Generator> generatory = new ArrayList<>();
            try {
                // A missing "generators" section makes this call throw, and the catch rethrows it
                // as a RuntimeException.
                for(String generator : zapis.getConfigurationSection("generators").getKeys(false)) {
                    String sciezka = "generators."+generator;

                    int coIleWypada = zapis.getInt(sciezka+".time");
                    ItemStack item = zapis.getItemStack(sciezka+".item");
                    Location lokalizacja = zapis.getLocation(sciezka+".location");

                    // Passing generatory.size() as numer numbers the generators 0, 1, 2… in file
                    // order.
                    generatory.add(new GD_Generator(gra, item, lokalizacja, coIleWypada, -1, generatory.size(), "DMC-HEADWARS"));
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            return generatory;
        }
        else {
            return new ArrayList<>();
        }
    }


    //tworzenie generatorów wieczystych
    public static String dodaj(Location lokacja, ItemStack item, int czas) {

        //item nie może być powietrzem
        if(item.getType() == Material.AIR) {
            // Rejected because an air generator would have no material to drop.
            return Wiadomosci.wiad("command-generators-error");
        }
        String swiat = lokacja.getWorld().getName();
        G_Gra gra = G_Gry.getGra(swiat);
        // Arenas whose game is running are reported the same way as arenas that do not exist.
        if(gra == null || gra.getCzyWlaczona()) {
            return Wiadomosci.wiad("game-arenanoexist");
        }
        else {
            // The size before adding equals the new generator's index, which keeps numer aligned
            // with the list.
            int rozmiar = gra.getListaGeneratorow().get("DMC-HEADWARS").size();
            // The item is cloned, so upgrades or later changes to the command's held item do not
            // affect each other.
            gra.getListaGeneratorow().get("DMC-HEADWARS").add(new GD_Generator(gra, item.clone(), lokacja, czas, -1, rozmiar, "DMC-HEADWARS"));
            return Wiadomosci.wiad("command-generators-add");
        }

    }

    public static String usun(Player gracz, int numer) {
        String swiat = gracz.getWorld().getName();
        G_Gra gra = G_Gry.getGra(swiat);
        if(gra == null || gra.getCzyWlaczona()) {
            return Wiadomosci.wiad("game-arenanoexist");
        }
        else {
            if(gra.getListaGeneratorow().get("DMC-HEADWARS").size() > numer) {

                // The hologram location is captured before removal, because the generator object
                // leaves the list on the next line.
                Location lok = gra.getListaGeneratorow().get("DMC-HEADWARS").get(numer).getLokalizacjaHologramu();
                gra.getListaGeneratorow().get("DMC-HEADWARS").remove(numer);
                // Later generators shift down by one index, so their numbers are refreshed to
                // match.
                GD_Sprawdz.odswiezNumeryGeneratorow(gra);

                DH_Hologramy.usunGenerator(lok, gra);
                return Wiadomosci.wiad("command-generators-delete");
            }
            else {
                return Wiadomosci.wiad("command-generators-error2");
            }
        }

    }


    public static void wyladuj(G_Gra gra, YamlConfiguration zapis) {
        // The old section is cleared first, so keys of deleted generators do not remain in the
        // file.
        zapis.set("generators", null);
        for(GD_Generator gen : gra.getListaGeneratorow().get("DMC-HEADWARS")) {
            gen.zapiszDoPliku(zapis);
        }
    }
}
