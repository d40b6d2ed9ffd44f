package com.github.norritra.gra;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class G_IleWEkwipunku {

    /**
     * Counts by material only, so name and meta are ignored. Slots 0-35 are the hotbar plus main
     * storage.
     */
    public static int sprawdz(ItemStack item, Player gracz) {
        PlayerInventory inventory = gracz.getInventory();
        int ilosc = 0;
        for (int i = 0; i < 36; i++) { //Sprawdza tylko plecak gracza (bez zbroi)
            if (inventory.getItem(i) == null) {
                continue; //Jeśli pozycja jest pusta to nie sprawdza dalej
            }
            if (inventory.getItem(i).getType() == item.getType()) {
                ilosc += inventory.getItem(i).getAmount();
            }
        }
        return ilosc;
    }
}
