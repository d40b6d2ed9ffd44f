/*
 * Counts how many items of a given material a player carries by adding up the stack amounts in
 * inventory slots 0 to 35, skipping empty slots and ignoring item meta.
 */
package com.github.norritra.dmcheadwars.gra.sklepy;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class GS_IleEkwipunek {
    public static int sprawdz(ItemStack item, Player gracz) {
        PlayerInventory inventory = gracz.getInventory();
        int ilosc = 0;

        for (int i = 0; i < 36; i++) {
            if (inventory.getItem(i) == null) {
                continue;
            }

            if (inventory.getItem(i).getType() == item.getType()) {
                ilosc += inventory.getItem(i).getAmount();
            }
        }
        return ilosc;
    }
}
