/*
 * A placed item generator belonging to one game and an owner string, which is a team number or
 * "DMC-HEADWARS". The constructor places its block and hologram. Each odswiez call advances two
 * counters: one drops the item every coIleWypada calls, the other removes the generator after
 * czasTrwania calls or when the game reaches stanGry 4. stan selects behaviour: 0 runs normally, 1
 * stops updates, 2 shows the upgrade cost for a few calls. G_GeneratorUpgrade calls
 * wyswietlItemyDoNastepnegoUpgrade and dodajlevel and writes item amount and coIleWypada directly.
 */
package com.github.norritra.gra;

import com.github.norritra.Config;
import com.github.norritra.Main;
import com.github.norritra.Wiadomosci;
import com.github.norritra.dodatki.Hologramy;
import com.github.norritra.tworzenie.areny.A_Hologramy;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class G_Generator {
    G_Gra gra;
    /**
     * The reference is final but G_GeneratorUpgrade changes its amount, which changes the stack
     * size of every later drop.
     */
    final ItemStack item;
    final Location lokacja;
    Location lokacjaGen;
    /**
     * Drop interval counted in odswiez calls.
     */
    int coIleWypada;
    int licznik;
    /**
     * Calls since placement or the last upgrade; reaching czasTrwania removes the generator.
     */
    int licznikDoKonca;
    final int czasTrwania;
    final int numer;
    final String doKogoNalezyGenerator;

    //0 - normalnie
    //1 - wyłączony
    //2 - wyświetlanie kosztu ulepszenia
    int stan;
    int level;
    /**
     * Counts odswiez calls spent in state 2 so the cost display can expire.
     */
    int licznikStanu2;

    public G_Generator(G_Gra gra, ItemStack item, Location lokacja, int coIleWypada, int czasTrwania, int numer, String doKogoNalezyGenerator){
        this.gra=gra;
        this.item=item;
        this.lokacja =lokacja;
        this.coIleWypada=coIleWypada;
        this.czasTrwania=czasTrwania;
        this.numer=numer;
        this.doKogoNalezyGenerator =doKogoNalezyGenerator;
        skonfiguruj();
    }

    @Override
    public String toString() {
        return "G_Generator{" +
                ", item=" + item +
                ", lokacja=" + lokacja +
                ", coIleWypada=" + coIleWypada +
                ", licznik=" + licznik +
                ", czasTrwania=" + czasTrwania +
                ", numer=" + numer +
                ", doKogoNalezyGenerator='" + doKogoNalezyGenerator + '\'' +
                '}';
    }

    private void skonfiguruj(){
        level=0;
        // Cloned so lokacja stays the base block. For a base at y 64, lokacjaGen starts at 65.5;
        // the block there (y 65) is the one usun later clears, and the hologram ends at 66.5,
        // centred by the 0.5 offsets unless the owner is "DMC-HEADWARS".
        lokacjaGen =lokacja.clone().add(0,1.5,0);
        if (!doKogoNalezyGenerator.equalsIgnoreCase("DMC-HEADWARS")) {
            lokacjaGen.getBlock().setType(Config.getMaterial(item.getType().name()));
            // Stores this object under "Druzyna" on the base block; G_GeneratorPostawianie.event
            // requires that key before treating a click as a generator click.
            lokacja.getBlock().setMetadata("Druzyna", new FixedMetadataValue(Main.plugin, this));
            lokacjaGen.add(0.5, 0, 0.5);
        }
        lokacjaGen.add(0,1,0);
        // Timer holograms are used when "tempholograms" is on or the owner is "DMC-HEADWARS";
        // otherwise a plain hologram is added.
        if (!Config.getBoolean("tempholograms") && !doKogoNalezyGenerator.equalsIgnoreCase("DMC-HEADWARS")) {
            A_Hologramy.dodajGenerator(lokacjaGen);
        } else {
            A_Hologramy.dodajGenerator(lokacjaGen, item.getType().name(), numer, coIleWypada);
        }
    }

    public void odswiez(){
        if (stan==0 || stan==2) {
            licznik++;
            licznikDoKonca++;
            // Particles start 30 calls before the end, e.g. from licznikDoKonca 70 when
            // czasTrwania is 100.
            if (licznikDoKonca+30 >= czasTrwania) lokacja.getWorld().spawnParticle(Particle.ENCHANTMENT_TABLE, lokacja, 16, 0.3f, 0.2f, 0.3f);
            if (licznikDoKonca != czasTrwania) {
                // Calls left until the next drop; with coIleWypada 5, licznik reaches 5, czas
                // becomes 0 and the item drops.
                int czas = coIleWypada - licznik;
                if (stan == 2) {
                    licznikStanu2++;
                    // After six calls in state 2 the hologram returns to its normal text; during
                    // them the timer text is not refreshed.
                    if (licznikStanu2 > 5){
                        stan=0;
                        powrotDoStanu0Hologramu();
                    }
                } else if (Config.getBoolean("tempholograms") || doKogoNalezyGenerator.equalsIgnoreCase("DMC-HEADWARS")) {
                    Hologramy.updateCzas(lokacjaGen, czas);
                }
                if (czas <= 0) {
                    // Drops 2 blocks above the base.
                    lokacja.getWorld().dropItem(lokacja.clone().add(0, 2, 0), item);
                    licznik = 0;
                }
                if (gra.stanGry==4){
                    usun();
                }
            } else {
                usun();
            }
        }
    }

    public void usun() {
        Hologramy.usun(lokacjaGen);
        lokacja.clone().add(0, 1, 0).getBlock().setType(Material.AIR);
        lokacja.getBlock().setType(Material.AIR);
        // State 1 makes odswiez do nothing, so a removed generator stops dropping but stays in its
        // team list.
        stan = 1;
        licznikDoKonca=0;
    }

    public void powrotDoStanu0Hologramu(){
        if (Config.getBoolean("tempholograms")) {
            List<String> tekst = A_Hologramy.tekstDoGeneratora(czasTrwania, item.getType().name(), numer);
            Hologramy.update(lokacjaGen, tekst);
        }else{
            Hologramy.update(lokacjaGen, new ArrayList<>());
        }
    }

    public String wyswietlItemyDoNastepnegoUpgrade(){
        // Upgrade keys are material plus next level, e.g. IRON_INGOT-1 for a level 0 generator.
        if (G_GeneratorUpgrade.generatorUpgrade.get(item.getType()+"-"+(level+1))!=null){
            ArrayList nowyGen = G_GeneratorUpgrade.generatorUpgrade.get(item.getType()+"-"+(level+1));
            ItemStack itemDoZaplaty = (ItemStack) nowyGen.get(0);
            List<String> tekst = A_Hologramy.tekstDoUlepszeniaGeneratora(czasTrwania, item.getType().name(), numer, itemDoZaplaty);
            Hologramy.update(lokacjaGen, tekst);
            licznikStanu2=0;
            // Enters state 2 so odswiez keeps the cost text visible for a few calls.
            stan=2;
            return Wiadomosci.wiad("hologram-upgradegenerator-afterclick").replace("{item}",itemDoZaplaty.getAmount()+" "+itemDoZaplaty.getType().name());
        }else{
            return Wiadomosci.wiad("hologram-upgradegenerator-error");
        }

    }

    /**
     * Resetting both counters restarts the drop timer and the full lifetime after an upgrade.
     */
    public void dodajlevel(){
        level++;
        stan=0;
        powrotDoStanu0Hologramu();
        licznik =0;
        licznikDoKonca=0;
    }
}
