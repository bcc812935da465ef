// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.event.enchantment;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this stub has no enchanter, block, cancellation or cost setter.
 */
public class EnchantItemEvent extends Event {
    private final ItemStack item;
    private final int level;
    private final Map<Enchantment, Integer> enchants;

    public EnchantItemEvent(ItemStack item, int level, Map<Enchantment, Integer> enchants) {
        this.item = item;
        this.level = level;
        this.enchants = enchants;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getExpLevelCost() {
        return level;
    }

    public Map<Enchantment, Integer> getEnchantsToAdd() {
        return enchants;
    }
}
