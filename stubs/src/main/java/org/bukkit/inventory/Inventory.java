// Stand-in of Bukkit's Inventory for the console server: slots of item stacks (a stored stack is a copy; getItem gives the stored one).
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class Inventory implements Iterable<ItemStack> {
    private final InventoryHolder holder;
    private final ItemStack[] sloty;
    private final String tytul;

    public Inventory(InventoryHolder holder, int size, String tytul) {
        this.holder = holder;
        this.sloty = new ItemStack[size];
        this.tytul = tytul;
    }

    public InventoryHolder getHolder() { return holder; }
    public int getSize() { return sloty.length; }
    /** The title a view of this inventory shows. */
    public String getTytul() { return tytul; }
    public ItemStack getItem(int index) { return sloty[index]; }

    /** Null, air or an empty stack empties the slot. */
    public void setItem(int index, ItemStack item) {
        sloty[index] = item == null || item.getType().isAir() || item.getAmount() <= 0 ? null : item.clone();
    }

    public ItemStack[] getContents() { return sloty.clone(); }
    public void clear() { Arrays.fill(sloty, null); }

    /** Fills similar stacks up to their maximum, then empty slots; what does not fit comes back by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> reszta = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack it = items[i];
            if (it == null) throw new IllegalArgumentException("Item cannot be null");
            int ile = it.getAmount(), max = it.getMaxStackSize();
            for (int s = 0; s < sloty.length && ile > 0; s++) {
                if (sloty[s] != null && sloty[s].isSimilar(it) && sloty[s].getAmount() < max) {
                    int d = Math.min(ile, max - sloty[s].getAmount());
                    sloty[s].setAmount(sloty[s].getAmount() + d);
                    ile -= d;
                }
            }
            for (int s = 0; s < sloty.length && ile > 0; s++) {
                if (sloty[s] == null) {
                    sloty[s] = it.clone();
                    sloty[s].setAmount(Math.min(ile, max));
                    ile -= sloty[s].getAmount();
                }
            }
            if (ile > 0) reszta.put(i, kopia(it, ile));
        }
        return reszta;
    }

    /** Takes each stack's amount from the similar stacks, first slots first; what was missing comes back by argument index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> reszta = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack it = items[i];
            if (it == null) throw new IllegalArgumentException("Item cannot be null");
            int ile = it.getAmount();
            for (int s = 0; s < sloty.length && ile > 0; s++) {
                if (sloty[s] != null && sloty[s].isSimilar(it)) {
                    int a = sloty[s].getAmount();
                    if (a <= ile) sloty[s] = null;
                    else sloty[s].setAmount(a - ile);
                    ile -= Math.min(a, ile);
                }
            }
            if (ile > 0) reszta.put(i, kopia(it, ile));
        }
        return reszta;
    }

    private static ItemStack kopia(ItemStack it, int ile) {
        ItemStack k = it.clone();
        k.setAmount(ile);
        return k;
    }

    /** Every slot in order, empty ones as null. */
    @Override public Iterator<ItemStack> iterator() { return Arrays.asList(sloty).iterator(); }
}
