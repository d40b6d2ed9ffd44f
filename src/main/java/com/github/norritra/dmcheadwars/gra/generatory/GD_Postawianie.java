package com.github.norritra.dmcheadwars.gra.generatory;

import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GD_Postawianie {

    public static void postawianieEvent(BlockPlaceEvent e, G_Gra gra) {
        String odpowiedz = null;

        // sprawdzanie displayname
        ItemMeta meta = e.getItemInHand().getItemMeta();
        // Only items whose display name starts with the generator prefix are treated as
        // generators; other blocks place normally with no message.
        if (meta.getDisplayName() != null && meta.getDisplayName().startsWith(Wiadomosci.wiad("generator-displayname"))) {

            odpowiedz = ustawGenerator(e, gra, meta);
        }
        else {
            // to zwykly blok
            return;
        }
        e.getPlayer().sendMessage(odpowiedz);
    }

    private static String ustawGenerator(BlockPlaceEvent e, G_Gra gra, ItemMeta itemMeta) {
        String druzyna = gra.getDruzyna(e.getPlayer());
        // An empty list stands in when the team has no entry, so the count below becomes 0.
        ArrayList<GD_Generator> lista = new ArrayList<>();
        if(gra.getListaGeneratorow().get(druzyna) != null) {
            lista = gra.getListaGeneratorow().get(druzyna);
        }

        // The team name is parsed as an integer and used as an index into the spawn list; the
        // block must lie within 10 blocks of that spawn.
        if(e.getBlock().getLocation().distance(gra.getListaSpawnow().get(Integer.parseInt(druzyna))) < 10) {

            int ilosc = 0;
            for(GD_Generator generator : lista) {
                // Removed generators (state 1) stay in the team list but do not count toward the
                // limit.
                if(generator.getStan() == 2 || generator.getStan() == 0) {
                    ilosc++;
                }
            }

            if(ilosc < gra.getIleTerazGeneratorow()) {

                List<String> lore = itemMeta.getLore();
                // Index 0 is the " " spacer from przywolaj; each line has its prefix and all
                // spaces stripped before parsing, so the material name is upper-cased to match the
                // enum.
                String aktualnyLore = lore.get(1);
                aktualnyLore = aktualnyLore.replace(Wiadomosci.wiad("game-generatorcreate-item"), "");
                aktualnyLore = aktualnyLore.replace(" ", "");
                ItemStack item = new ItemStack(Material.valueOf(aktualnyLore.toUpperCase()));

                aktualnyLore = lore.get(2);
                aktualnyLore = aktualnyLore.replace(Wiadomosci.wiad("game-generatorcreate-duration"), "");
                aktualnyLore = aktualnyLore.replace(" ", "");
                int czas = Integer.parseInt(aktualnyLore);

                aktualnyLore = lore.get(3);
                aktualnyLore = aktualnyLore.replace(Wiadomosci.wiad("game-generatorcreate-drop"), "");
                aktualnyLore = aktualnyLore.replace(" ", "");
                int coIle = Integer.parseInt(aktualnyLore);

                // Team generators all get numer 0. Renumbering applies only to the permanent list.
                // The generator adds itself to its team's list.
                new GD_Generator(gra, item, e.getBlock().getLocation(), coIle, czas,0,  druzyna);

                return Wiadomosci.wiad("game-generatorcreate");
            } else {
                // Cancelling the event keeps the generator block from being placed when the limit
                // is reached.
                e.setCancelled(true);
                return Wiadomosci.wiad("game-generatorcreate-error");
            }
        } else {
            e.setCancelled(true);
            return Wiadomosci.wiad("game-generatorcreate-error2");
        }
    }


    /**
     * The lore order here (spacer, item, duration, interval) must match the indices that
     * ustawGenerator reads.
     */
    public static String przywolaj(Player gracz, String nazwa, String wypadajacyItem, String czasTrwania, String wypadaCo, String blokNazwa) {
        // Material.valueOf throws IllegalArgumentException for a name that is not a material.
        ItemStack item = new ItemStack(Material.valueOf(blokNazwa.toUpperCase()));
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(Wiadomosci.wiad("generator-displayname")+nazwa);
        List<String> lore = new ArrayList<>();
        lore.add(" ");
        lore.add(Wiadomosci.wiad("game-generatorcreate-item")+wypadajacyItem);
        lore.add(Wiadomosci.wiad("game-generatorcreate-duration")+czasTrwania);
        lore.add(Wiadomosci.wiad("game-generatorcreate-drop")+wypadaCo);
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
        gracz.getInventory().addItem(item);
           return Wiadomosci.wiad("game-generatorcreate");

    }

    public static void usunGenerator(BlockBreakEvent e) {
        // Only team generators carry this metadata, so breaking a permanent generator's block does
        // not run this.
        if(e.getBlock().hasMetadata("Druzyna")) {
            GD_Sprawdz.sprawdzJakiGenerator(e.getBlock()).usun();
            e.getPlayer().sendMessage(Wiadomosci.wiad("game-breakgenerator"));
        }

    }
}
