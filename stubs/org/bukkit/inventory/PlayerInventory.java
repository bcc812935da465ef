// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Armour slots (null when empty) and the off hand (AIR when empty), set by the host.
 */
public class PlayerInventory {
    public ItemStack helmet;
    public ItemStack chestplate;
    public ItemStack leggings;
    public ItemStack boots;
    public ItemStack offHand;

    public ItemStack getHelmet() {
        return helmet;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public ItemStack getBoots() {
        return boots;
    }

    public ItemStack getItemInOffHand() {
        return offHand == null ? new ItemStack(Material.AIR) : offHand;
    }
}
