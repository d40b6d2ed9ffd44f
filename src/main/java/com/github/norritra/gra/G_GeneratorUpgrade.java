/*
 * Keeps the upgrade table generatorUpgrade, keyed "MATERIAL-level", where each value is a list of
 * cost ItemStack, drop interval and drop amount. zaladuj rebuilds it from the "generatory" config,
 * and stworz adds one level both to that file and to the map. ulepsz applies the next level to a
 * generator once ownership and payment pass. zaladuj must run before the other two, since until
 * then the map is null.
 */
package com.github.norritra.gra;

import com.github.norritra.Main;
import com.github.norritra.Wiadomosci;
import com.github.norritra.Zaladuj;
import com.github.norritra.ZapisDoPliku;
import com.github.norritra.dodatki.Gracze;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class G_GeneratorUpgrade {
    /**
     * List order is fixed: index 0 cost, 1 interval (CZAS), 2 amount (ILOSC).
     */
    public static HashMap <String, ArrayList> generatorUpgrade;

    public static void zaladuj(){
        generatorUpgrade=new HashMap<>();
        Main.plugin.getLogger().log(Level.INFO,"I'm starting to load the generators");
        YamlConfiguration zapis = Zaladuj.zwyklaKonfiguracja("generatory");
        // Reads generatory.<material>.<level> sections, each with ITEM, CZAS and ILOSC.
        for (String generator : zapis.getConfigurationSection("generatory").getKeys(false)) {
            for (String level : zapis.getConfigurationSection("generatory." + generator).getKeys(false)) {
                // ITEM is "amount material"; "16 iron_ingot" becomes 16 IRON_INGOT.
                String[] itemString = (ZapisDoPliku.wyjmijStringaZPliku("generatory", generator, zapis, level + ".ITEM")).split(" ");
                ItemStack item = new ItemStack(Material.valueOf(itemString[1].toUpperCase()), Integer.valueOf(itemString[0]));
                int czas = ZapisDoPliku.wyjmijIntaZPliku("generatory", generator, zapis, level + ".CZAS");
                int ilosc = ZapisDoPliku.wyjmijIntaZPliku("generatory", generator, zapis, level + ".ILOSC");
                ArrayList nowyGen = new ArrayList();
                nowyGen.add(item);
                nowyGen.add(czas);
                nowyGen.add(ilosc);
                generatorUpgrade.put(generator + "-" + level, nowyGen);
                Main.plugin.getLogger().log(Level.INFO, "I load " + generator + "-" + level + " " + "G_GeneratorUpgrade{" +
                        "time=" + czas +
                        ", amount=" + ilosc +
                        ", item=" + item +
                        '}');
            }
        }
        Main.plugin.getLogger().log(Level.INFO,"I have finished charging the generators");
    }

    public static String stworz(Player gracz, String level, String iloscItemu, String item, int czas, int ilosc) {
        if (gracz.getInventory().getItemInMainHand().getType()!=Material.AIR){

            // The held item's material names the generator type, matching the dropped material of
            // the generators it upgrades.
            String upgrade = gracz.getInventory().getItemInMainHand().getType().name();
            // Written in the same "amount material" form zaladuj parses.
            ZapisDoPliku.zapiszMapeDoPliku("generatory", upgrade + "." + level, "ITEM", iloscItemu + " " + item);
            ZapisDoPliku.zapiszMapeDoPliku("generatory", upgrade + "." + level, "CZAS", czas);
            ZapisDoPliku.zapiszMapeDoPliku("generatory", upgrade + "." + level, "ILOSC", ilosc);
            ArrayList nowyGen = new ArrayList();
            nowyGen.add(new ItemStack(Material.valueOf(item.toUpperCase()), Integer.valueOf(iloscItemu)));
            nowyGen.add(czas);
            nowyGen.add(ilosc);
            // Also updated in memory, so the new level applies without reloading.
            generatorUpgrade.put(upgrade + "-" + level, nowyGen);
            return Wiadomosci.wiad("command-generatorupgrade");
        }else{
            return Wiadomosci.wiad("command-generators-error");
        }
    }

    public static String ulepsz(G_Generator generator, Player gracz){
        // A level 0 generator looks up MATERIAL-1.
        if (generatorUpgrade.get(generator.item.getType() + "-" + (generator.level + 1)) != null) {
            // The owner string must equal the player's team number as text, so "DMC-HEADWARS"
            // generators never pass; the player must be in a game.
            if (generator.doKogoNalezyGenerator.equalsIgnoreCase("" + Gracze.gracz(gracz).aktualnaGra.druzyny2.get(gracz))) {
                ArrayList nowyGen = generatorUpgrade.get(generator.item.getType() + "-" + (generator.level + 1));
                ItemStack itemDoZaplaty = (ItemStack) nowyGen.get(0);
                // Payment succeeds only when the counted amount reaches the cost stack's amount.
                if (G_IleWEkwipunku.sprawdz(itemDoZaplaty, gracz) >= itemDoZaplaty.getAmount()) {
                    gracz.getInventory().removeItem(itemDoZaplaty);
                    int coIleWypada = (int) nowyGen.get(1);
                    int ilosc = (int) nowyGen.get(2);
                    // dodajlevel runs first and resets the counters; the new amount and interval
                    // then apply from the next drop.
                    generator.dodajlevel();
                    generator.item.setAmount(ilosc);
                    generator.coIleWypada = coIleWypada;
                    return Wiadomosci.wiad("game-upgradegenerator");
                } else {
                    return Wiadomosci.wiad("game-upgradegenerator-error2");
                }
            }else{
                return Wiadomosci.wiad("command-generators-error2");
            }
        }else{
            return Wiadomosci.wiad("game-generatorcreate-error");
        }
    }
}
