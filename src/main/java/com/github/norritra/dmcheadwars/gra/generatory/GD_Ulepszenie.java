/*
 * Holds one upgrade level for a generator type, with the payment item, the new drop interval and
 * the new drop amount. It can write itself back into the generators YAML layout described below.
 */
package com.github.norritra.dmcheadwars.gra.generatory;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class GD_Ulepszenie {

    /*
        Słownik jest w .yml, model:

        generators:
            DIAMOND:
                1:
                    ITEM: 1 DIAMOND
                    TIME: ...
                    AMOUNT: ...

        typ generatora -> id upgrade -> item do zapłaty
                                     -> ile itemu ma wypadać
                                     -> co ile item ma wypadać
     */

    private String nazwa;
    /**
     * Its amount is both the price shown to players and the quantity removed from the inventory.
     */
    private ItemStack itemDoZaplaty;
    private int coIleWypada;
    private int ileItemuMaWypadac;

    public GD_Ulepszenie (String nazwa, ItemStack itemDoZaplaty, int coIleWypada, int ileItemuMaWypadac) {
        this.nazwa = nazwa;
        this.itemDoZaplaty = itemDoZaplaty;
        this.coIleWypada = coIleWypada;
        this.ileItemuMaWypadac = ileItemuMaWypadac;
    }

    public String getNazwa() {
        return nazwa;
    }

    public ItemStack getItemDoZaplaty() {
        return itemDoZaplaty;
    }

    public int getCoIleWypada() {
        return coIleWypada;
    }

    public int getIleItemuMaWypadac() {
        return ileItemuMaWypadac;
    }

    public void zapiszDoPliku (YamlConfiguration zapis) {
        // The name "DIAMOND-1" becomes the path generators.DIAMOND.1. ITEM is written as "<amount>
        // <MATERIAL>", the form GD_Upgrade.zaladuj splits on the space.
        zapis.set("generators."+ nazwa.replace("-", ".")+".ITEM", itemDoZaplaty.getAmount()+" "+itemDoZaplaty.getType().name());
        zapis.set("generators."+ nazwa.replace("-", ".")+".TIME", coIleWypada);
        zapis.set("generators."+ nazwa.replace("-", ".")+".AMOUNT", ileItemuMaWypadac);
    }

}
