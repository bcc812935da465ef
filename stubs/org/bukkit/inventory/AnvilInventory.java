// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.inventory;

/**
 * The two input slots, 0 and 1 (null when empty), and the repair level cost.
 */
public class AnvilInventory {
    private final ItemStack[] items;
    private int repairCost;

    public AnvilInventory(ItemStack first, ItemStack second, int repairCost) {
        this.items = new ItemStack[] {first, second};
        this.repairCost = repairCost;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public int getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(int repairCost) {
        this.repairCost = repairCost;
    }
}
