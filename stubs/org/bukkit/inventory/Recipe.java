// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
