/*
 * Keeps the upgrade table in memory, keyed "TYPE-level", and loads it from and saves it to the
 * generators file. It also handles the golden-hoe interaction on generator blocks: left click buys
 * the next level, and right click shows its price on the hologram. Purchases go through ulepsz,
 * which checks the upgrade exists, the player's team owns the generator and the payment is in the
 * inventory, then calls GD_Generator.ulepsz.
 */
package com.github.norritra.dmcheadwars.gra.generatory;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.gra.G_Gracze;
import com.github.norritra.dmcheadwars.gra.sklepy.GS_IleEkwipunek;
import com.github.norritra.dmcheadwars.inne.Pliki;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.HashMap;
import java.util.logging.Level;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class GD_Upgrade {

    /*
        Klasa, która ładuje i zapisuje ulepszenia generatorów
     */

    public static HashMap<String, GD_Ulepszenie> generatorUpgrade = new HashMap<>();


    /**
     * Entries are added to the existing map, so keys from earlier loads remain unless they are
     * overwritten.
     */
    public static void zaladuj() {
        Main.plugin.getLogger().log(Level.INFO, "I'm starting to load the generators");
        YamlConfiguration zapis = Pliki.konfiguracja("generators");
        for(String generator : zapis.getConfigurationSection("generators").getKeys(false)) {
            for(String level : zapis.getConfigurationSection("generators."+generator).getKeys(false)) {
                // Index 0 is the amount and index 1 the material name; a value without a space
                // fails on index 1.
                String[] itemString =  zapis.getString("generators."+generator+"."+level+".ITEM").split(" ");
                ItemStack item = new ItemStack(Material.valueOf(itemString[1]), Integer.valueOf(itemString[0]));
                int czas = zapis.getInt("generators."+generator+"."+level+".TIME");
                int ilosc = zapis.getInt("generators."+generator+"."+level+".AMOUNT");
                String nazwa = generator+"-"+level;
                generatorUpgrade.put(nazwa, new GD_Ulepszenie(nazwa, item, czas, ilosc));
                Main.plugin.getLogger().log(Level.INFO, "I load "+ generator + "-" + level +" G_GeneratorUpgrade{time="+czas+", amount="+ilosc+", item="+item+"}");
            }
        }
        Main.plugin.getLogger().log(Level.INFO, "I have finished charging the generators");
    }


    public static void wyladuj() {
        YamlConfiguration zapis = Pliki.konfiguracja("generators");
        // Clearing the section first means upgrades no longer in the map disappear from the file
        // on save.
        zapis.set("generators", null);
        for(String nazwa : generatorUpgrade.keySet()) {
            generatorUpgrade.get(nazwa).zapiszDoPliku(zapis);
        }
        Pliki.zapiszPlik(zapis, Pliki.plik("generators"));
    }


    public static String stworz(Player gracz, String level, String iloscItemu, String jakiItemZaUpgrade, int czas, int ilosc) {
        if(gracz.getInventory().getItemInMainHand().getType() != Material.AIR) {
            // The generator type is taken from the material of the item in the player's main hand.
            String typGeneratora = gracz.getInventory().getItemInMainHand().getType().name();
            ItemStack item = new ItemStack(Material.valueOf(jakiItemZaUpgrade), Integer.parseInt(iloscItemu));
            String nazwa = typGeneratora + "-" + level;
            // An existing key for the same type and level is overwritten.
            generatorUpgrade.put(nazwa, new GD_Ulepszenie(nazwa, item, czas, ilosc));
            return Wiadomosci.wiad("command-generatorupgrade");
        }
        else {
            return Wiadomosci.wiad("command-generators-error");
        }
    }

    public static void ulepszenieEvent(PlayerInteractEvent e) {
        if(e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if(e.getPlayer().getInventory().getItemInMainHand().getType() == Material.GOLDEN_HOE) {
                // Cancelled for any golden-hoe block click, so the hoe never acts on the block
                // even when it is not a generator.
                e.setCancelled(true);

                // Only team generators carry this metadata, so permanent generators cannot be
                // upgraded or previewed this way.
                if(e.getClickedBlock().hasMetadata("Druzyna")) {

                    GD_Generator generator = GD_Sprawdz.sprawdzJakiGenerator(e.getClickedBlock());
                    if(e.getAction() == Action.LEFT_CLICK_BLOCK) {
                        e.getPlayer().sendMessage(GD_Upgrade.ulepsz(generator, e.getPlayer()));
                    }
                    else {
                        e.getPlayer().sendMessage(generator.wyswietlUpgrade());
                    }
                }
                else {
                    e.getPlayer().sendMessage(Wiadomosci.wiad("game-upgradegenerator-error"));
                }
            }
        }

    }

    public static String ulepsz(GD_Generator generator, Player gracz) {
        // The next level's key, e.g. "IRON_INGOT-2" for an iron generator at level 1.
        String nazwa = generator.getItem().getType().name()+"-"+(generator.getLevel()+1);
        if(GD_Upgrade.generatorUpgrade.get(nazwa) != null) {
            // State 2 is set before the team and payment checks; if either fails, odswiez's
            // 10-refresh timer returns the generator to state 0 and blanks the hologram.
            generator.setStan(2);
            // ulepszać można tylko generatory własnej drużyny
            if(!generator.getDoKogoNalezy().equalsIgnoreCase(G_Gracze.getGracz(gracz).getAktualnaGra().getDruzyna(gracz))) {
                return Wiadomosci.wiad("command-generators-error2");
            }
            else {
                GD_Ulepszenie ulepszenie = GD_Upgrade.generatorUpgrade.get(nazwa);
                // The count reported by GS_IleEkwipunek.sprawdz for the payment item must reach
                // the required amount, or nothing is removed.
                if(GS_IleEkwipunek.sprawdz(ulepszenie.getItemDoZaplaty(), gracz) >= ulepszenie.getItemDoZaplaty().getAmount()) {
                    gracz.getInventory().removeItem(ulepszenie.getItemDoZaplaty());
                    // GD_Generator.ulepsz raises the level and puts the generator back to state 0,
                    // so a repeated click looks up the following level.
                    generator.ulepsz(ulepszenie.getIleItemuMaWypadac(), ulepszenie.getCoIleWypada());
                    return Wiadomosci.wiad("game-upgradegenerator");
                }
                else {
                    return Wiadomosci.wiad("game-upgradegenerator-error2");
                }
            }
        }
        else {
            return Wiadomosci.wiad("game-generatorcreate-error");
        }
    }


}
