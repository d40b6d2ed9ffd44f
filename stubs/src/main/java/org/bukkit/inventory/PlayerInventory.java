// Stand-in of Bukkit's PlayerInventory for the console server: 36 slots, the first 9 the hotbar, one of them held.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {
    private int held;

    public PlayerInventory(Player player) { super(player, 36, "Crafting"); }

    @Override public Player getHolder() { return (Player) super.getHolder(); }

    /** An AIR stack when the hand is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack i = getItem(held);
        return i != null ? i : new ItemStack(Material.AIR);
    }

    public void setItemInMainHand(ItemStack item) { setItem(held, item); }
    public int getHeldItemSlot() { return held; }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        held = slot;
    }
}
