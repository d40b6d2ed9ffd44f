/*
 * Models a single resource generator that drops a copy of its item at a fixed interval, with a
 * hologram above it. Team generators, whose owner is anything other than "DMC-HEADWARS", place a
 * display block, add themselves to their team's list in the game, and tag their block with
 * "Druzyna" metadata pointing back to this object; permanent arena generators only create a
 * hologram. odswiez is the per-tick step that counts toward drops and expiry, wyswietlUpgrade and
 * ulepsz switch between the upgrade preview and normal running, and usun tears everything down and
 * parks the generator in state 1.
 */
package com.github.norritra.dmcheadwars.gra.generatory;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.dodatki.hologramy.DH_DecentHolograms;
import com.github.norritra.dmcheadwars.dodatki.hologramy.DH_Hologramy;
import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.inne.Config;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class GD_Generator {

    private G_Gra gra;
    private final ItemStack item;
    private final Location lokalizacja;  //lokalizacja bloku generatora
    private Location lokalizacjaHologramu;
    /**
     * The constructor receives this after the drop interval, so callers must pass the interval
     * first and the duration second.
     */
    private final int czasTrwania; // -1 jeśli wieczny
    private int coIleWypada;

    private final String doKogoNalezy;
    private int stan; // 0 -> działa, 1 -> wyłączony, 2 -> wyświetlanie ulepszenia
    private int level;
    private int numer;

    /**
     * Counts odswiez calls since the last drop and resets to 0 when an item drops.
     */
    private int licznikDoWypadniecia;
    /**
     * Counts odswiez calls since creation or the last upgrade; odswiez removes the generator when
     * this reaches czasTrwania.
     */
    private int licznikDoKonca;
    /**
     * Counts odswiez calls spent in state 2, and state 0 resumes at 10.
     */
    private int licznikStanu2;

    public GD_Generator(G_Gra gra, ItemStack item, Location lokalizacja, int coIleWypada, int czasTrwania, int numer, String doKogoNalezy) {
        this.gra = gra;
        this.item = item;
        this.lokalizacja = lokalizacja;
        this.coIleWypada = coIleWypada;
        this.czasTrwania = czasTrwania;
        this.doKogoNalezy = doKogoNalezy;
        this.numer = numer;
        skonfiguruj();
    }

    private void skonfiguruj() {
        this.level = 0;
        // Cloned so that the add calls below shift only the hologram position, not the block
        // location.
        this.lokalizacjaHologramu = lokalizacja.clone();
        this.lokalizacjaHologramu = lokalizacjaHologramu.add(0, 1.5, 0);

        // For a team generator, the block 1.5 up lands in the block directly above the generator,
        // which usun later clears with add(0,1,0).
        if(!doKogoNalezy.equalsIgnoreCase("DMC-HEADWARS")) {
            lokalizacjaHologramu.getBlock().setType(Config.getMaterial(item.getType().name()));
            lokalizacjaHologramu = lokalizacjaHologramu.add(0.5,0,0.5);

            // The team's list must already be in the game's map: a missing key makes this call
            // fail with a null list.
            List<GD_Generator> listaGeneratorow = gra.getListaGeneratorow().get(doKogoNalezy);
            listaGeneratorow.add(this);

            // Stores the generator object itself, which GD_Sprawdz.sprawdzJakiGenerator reads back
            // when the block is clicked or broken.
            lokalizacja.getBlock().setMetadata("Druzyna", new FixedMetadataValue(Main.plugin, this));

            //hologram generatora
            lokalizacjaHologramu = lokalizacjaHologramu.add(0,1,0);
            DH_Hologramy.dodajPustyGenerator(lokalizacjaHologramu);

        } else {
            // Permanent generators are not added to a list here; GD_Tworzenie puts them into the
            // "DMC-HEADWARS" list itself.
            lokalizacjaHologramu = lokalizacjaHologramu.add(0,1,0);
            DH_Hologramy.dodajGenerator(lokalizacjaHologramu, item.getType().name(), this.numer, coIleWypada);
        }



    }


    public void odswiez() {
        // State 1 (after usun) skips everything, so a removed generator stops dropping and
        // counting.
        if(stan == 0 || stan == 2) {
            this.licznikDoWypadniecia++;
            this.licznikDoKonca++;

            // With czasTrwania -1 (permanent), this comparison always holds, so particles appear
            // on every call; a timed generator of 100 shows them from count 70 on.
            if(licznikDoKonca+30 >= czasTrwania) {
                lokalizacja.getWorld().spawnParticle(Particle.ENCHANTMENT_TABLE, lokalizacja, 16, 0.3f, 0.2f, 0.3f);
            }

            // A count of 1 or more never equals -1, so only timed generators reach the removal
            // branch.
            if(licznikDoKonca != czasTrwania) {
                // Time left until the next drop. With coIleWypada 5 the counter goes 1..5, giving
                // 4, 3, 2, 1, 0, and the drop happens at 0.
                int czas = coIleWypada - licznikDoWypadniecia;
                if(czas == 0) {
                    // Drops the stored ItemStack two blocks above the generator; its amount is
                    // whatever ulepsz last set.
                    lokalizacja.getWorld().dropItem(lokalizacja.clone().add(0,2,0), item);
                    licznikDoWypadniecia = 0;
                }
                // Only permanent generators display a countdown; team holograms show either
                // nothing or the upgrade text.
                if(doKogoNalezy.equalsIgnoreCase("DMC-HEADWARS")) {
                    DH_Hologramy.updateCzasu(lokalizacjaHologramu, czas);
                }
                if(stan == 2) {
                    licznikStanu2++;
                    // The upgrade text set by wyswietlUpgrade stays for 10 refreshes, and then the
                    // hologram is blanked.
                    if(licznikStanu2 == 10) {
                        stan = 0;
                        licznikStanu2 = 0;
                        hologramZwykly();
                    }
                }
                if(gra.getStanGry() == 4) {
                    usun();
                }
            }
            else {
                usun();
            }
        }
    }

    private void hologramZwykly() {
        // A single empty line is the normal hologram for team generators.
        DH_Hologramy.update(lokalizacjaHologramu, List.of(""));
    }

    public String wyswietlUpgrade() {
        // Upgrade keys have the form TYPE-level, so a DIAMOND generator at level 0 looks up
        // "DIAMOND-1".
        String nazwa = item.getType().name()+"-"+(level+1);
        if(GD_Upgrade.generatorUpgrade.containsKey(nazwa)) {
            GD_Ulepszenie ulepszenie = GD_Upgrade.generatorUpgrade.get(nazwa);
            String ulepszenieString = ulepszenie.getItemDoZaplaty().getAmount()+" "+ulepszenie.getItemDoZaplaty().getType().name();
            ArrayList<String> tekst = DH_Hologramy.tekstDoUlepszeniaGeneratora(czasTrwania, item.getType().name(), numer, ulepszenieString);
            DH_Hologramy.update(lokalizacjaHologramu, tekst);
            licznikStanu2 = 0;
            // State 2 keeps the generator running while the preview is shown, and odswiez restores
            // state 0 after 10 calls.
            stan = 2;
            return Wiadomosci.wiad("hologram-upgradegenerator-afterclick").replace("{item}", ulepszenieString);
        }
        return Wiadomosci.wiad("hologram-upgradegenerator-error");
    }

    public void usun() {
        // The hologram is removed only when DecentHolograms support is active.
        if (DH_DecentHolograms.getSupport()) DH_DecentHolograms.usun(this.lokalizacjaHologramu);
        this.lokalizacja.clone().add(0,1,0).getBlock().setType(Material.AIR);
        this.lokalizacja.getBlock().setType(Material.AIR);
        // Without the metadata, later clicks or breaks on this spot are no longer seen as a
        // generator.
        this.lokalizacja.getBlock().removeMetadata("Druzyna", Main.plugin);
        this.stan = 1;
        this.licznikDoKonca = 0;
    }


    /**
     * Called after payment in GD_Upgrade.ulepsz: this resets both counters, so a timed generator's
     * lifetime starts over.
     */
    public void ulepsz(int ilosc, int coIleWypada) {
        this.level++;
        this.stan = 0;
        hologramZwykly();
        this.licznikDoWypadniecia = 0;
        this.licznikDoKonca = 0;
        this.coIleWypada = coIleWypada;
        // Changes the amount on the shared item, so every later drop uses the new amount.
        this.item.setAmount(ilosc);
    }

    public G_Gra getGra() {
        return gra;
    }

    public ItemStack getItem() {
        return item;
    }

    public Location getLokalizacja() {
        return lokalizacja;
    }

    public Location getLokalizacjaHologramu() {
        return lokalizacjaHologramu;
    }

    public int getCzasTrwania() {
        return czasTrwania;
    }

    public int getCoIleWypada() {
        return coIleWypada;
    }

    public String getDoKogoNalezy() {
        return doKogoNalezy;
    }

    public int getStan() {
        return stan;
    }

    public int getLevel() {
        return level;
    }

    public int getNumer() {
        return numer;
    }

    public int getLicznikDoWypadniecia() {
        return licznikDoWypadniecia;
    }

    public int getLicznikDoKonca() {
        return licznikDoKonca;
    }

    public int getLicznikStanu2() {
        return licznikStanu2;
    }

    public void zapiszDoPliku(YamlConfiguration zapis) {
        // Uses numer as the YAML key, so numbers in the permanent list must be unique;
        // GD_Sprawdz.odswiezNumeryGeneratorow keeps them at 0..n-1.
        zapis.set("generators."+numer+".time", coIleWypada);
        zapis.set("generators."+numer+".item", item);
        zapis.set("generators."+numer+".location", lokalizacja);
    }

    public void setNumer(int numer) {
        this.numer = numer;
    }

    public void setStan(int stan) {
        this.stan = stan;
    }

}
