/*
 * Helper lookups for generators: resolves a block to its generator through metadata, and renumbers
 * the permanent "DMC-HEADWARS" generators to match their list positions.
 */
package com.github.norritra.dmcheadwars.gra.generatory;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.gra.G_Gra;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.metadata.MetadataValue;

public class GD_Sprawdz {

    public static GD_Generator sprawdzJakiGenerator(Block blok) {
        List<MetadataValue> wartosci = blok.getMetadata("Druzyna");
        GD_Generator generator = null;
        // If more than one value is present, the last one from this plugin wins; null is returned
        // when there is none.
        for(MetadataValue wartosc : wartosci) {
            if(wartosc.getOwningPlugin().equals(Main.plugin)) {
                generator = (GD_Generator) wartosc.value();
            }
        }
        return generator;
    }

    public static void odswiezNumeryGeneratorow(G_Gra gra) {
        // w przypadku usunięcia generatora, zmieni sie mapowanie numerów generatorów => numer powinien przypisywany się do miejsca w ArrayListzie
        ArrayList<GD_Generator> listaGeneratorow = gra.getListaGeneratorow().get("DMC-HEADWARS");
        int i = 0;
        for(GD_Generator gen : listaGeneratorow) {
            gen.setNumer(i);
            i++;
        }
    }


}
